package com.gartavo.ealive

import app.datastore.AuthSessionStore
import com.gartavo.ealive.stub.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tests here start signed out, on Login; a phone the stub knows. */
abstract class SignedOut : SignedIn() {
    protected val phone = "13800138000"
    protected val home = "前往直播设置"

    protected fun token() = runBlocking { AuthSessionStore(app).tokenFlow.first() }

    protected fun startOnLogin() = start(signedIn = false).also { see("忘记密码") }

    protected fun account(password: String = "secret1") {
        stub.accounts[phone] = StubServer.Account(7, phone, phone, password)
    }

    protected fun login(password: String) {
        Ui.type(0, phone); Ui.type(1, password); Ui.toggle(); tap("登录")
    }

    /** Fills phone and password, asks for a code, types the one the stub sent and submits with [button]. */
    protected fun codeForm(event: String, password: String, button: String) {
        Ui.type(0, phone); Ui.type(1, password); tap("发送验证码")
        Ui.waitUntil(60000) { frames(); Ui.texts().any { it.matches(Regex("\\d+s")) } }
        Ui.type(2, stub.lastSmsCode(phone, event)!!)
        tap(button)
    }
}

@RunWith(RobolectricTestRunner::class)
class RegisterTest : SignedOut() {
    /** A new phone registers with the code the stub sent, then logs in to Home. */
    @Test
    fun newPhoneRegistersAndLogsIn() {
        startOnLogin()
        tap("没有账号？立即注册"); see("发送验证码")
        Ui.toggle()
        codeForm("register", "secret1", "注册")
        see("忘记密码")
        assertEquals("secret1", stub.accounts[phone]!!.password)
        login("secret1")
        see(home)
        assertTrue(token()!!.isNotEmpty())
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginChecksTest : SignedOut() {
    /** A wrong password shows the server's message; an empty register form shows the form's message and sends nothing; back leads to login, then out of the app, never to a tab. */
    @Test
    fun wrongPasswordThenEmptyField() {
        account()
        val activity = startOnLogin()
        assertFalse(Ui.shows("返回")) // no bar leads back past the login gate
        login("wrong12")
        see("密码不正确")
        assertEquals("", token().orEmpty())
        tap("没有账号？立即注册"); see("发送验证码")
        tap("注册")
        Ui.waitUntil(60000) { frames(); Ui.texts().count { it == "请输入手机号" } >= 2 } // the field's hint and the message
        assertTrue(stub.requests.none { it == "api/user/register" })
        back(activity); see("忘记密码")
        back(activity)
        assertTrue(activity.isFinishing)
        assertFalse(Ui.shows(home) || Ui.shows("我的"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest : SignedOut() {
    /** A password reset with the SMS code, then a login with the new one. */
    @Test
    fun resetPasswordLogsIn() {
        account("oldpass")
        startOnLogin()
        tap("忘记密码"); see("重置密码")
        codeForm("resetpwd", "newpass", "重置密码")
        see("忘记密码")
        login("newpass")
        see(home)
    }
}

@RunWith(RobolectricTestRunner::class)
class LogoutTest : SignedOut() {
    /** Log out from the User tab ends the session on the server and here, and shows Login. */
    @Test
    fun logoutReturnsToLogin() {
        account()
        startOnLogin()
        login("secret1")
        see(home)
        tap("我的"); see("退出登录")
        tap("退出登录")
        see("忘记密码")
        assertTrue("api/user/logout" in stub.requests)
        assertEquals("", token())
    }
}

@RunWith(RobolectricTestRunner::class)
class RevokedTokenTest : SignedOut() {
    /** A token the server no longer accepts clears the session and shows Login. */
    @Test
    fun revokedTokenClearsSession() {
        start(); see(home)
        stub.revokeTokens()
        tap("我的")
        see("忘记密码")
        assertEquals("", token())
    }
}
