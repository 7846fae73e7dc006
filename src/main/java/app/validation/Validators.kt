package app.validation

import app.common.AuthState
import app.login.ErrorState
import app.login.ValidResult
import java.util.regex.Pattern

/** Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9. */
fun validateMobile(mobile: String): AuthState = when {
    mobile.isBlank() -> ErrorState("请输入手机号")
    mobile.length != 11 -> ErrorState("手机号格式不正确")
    !Pattern.compile("^1[3-9]\\d{9}$").matcher(mobile).matches() -> ErrorState("手机号格式不正确")
    else -> ValidResult
}

fun validatePassword(password: String): AuthState = when {
    password.isBlank() -> ErrorState("请输入密码")
    password.length < 6 -> ErrorState("密码长度不能少于6位")
    else -> ValidResult
}

fun validateVerificationCode(code: String): AuthState = when {
    code.isBlank() -> ErrorState("请输入验证码")
    else -> ValidResult
}
