// Stand-in for the app's server, which can't be had here: an in-memory replacement that
// answers the app's `api/...` requests on a local port with the {code, msg, time, data}
// envelope its models read (code 1 = success, 401 = the token is not accepted). Accounts,
// tokens and SMS codes live in memory. SMS sending is a stand-in: the code is kept where a
// test or the start example reads it (lastSmsCode). Run alone: `main` prints its address.
package com.gartavo.ealive.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class StubServer {
    class Account(val id: Int, var username: String, val mobile: String, var password: String, var score: Int = 100) {
        val createTime = System.currentTimeMillis() / 1000
    }

    /** What one request brought: its form or JSON fields, files, and the account its token names. */
    class Call(val path: String, val fields: Map<String, String>, val files: Map<String, ByteArray>, val user: Account?) {
        fun field(name: String) = fields[name].orEmpty()
    }

    class Reply(val code: Int, val msg: String, val data: JsonElement = JsonNull, val status: Int = 200)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val ids = AtomicInteger(1)
    val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Account>()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val routes = HashMap<String, (Call) -> Reply>()
    /** Files the server holds (uploads, generated audio), served at `files/<name>`. */
    val stored = ConcurrentHashMap<String, ByteArray>()

    /** Keeps bytes as a served file and returns its absolute URL. */
    fun store(name: String, bytes: ByteArray): String {
        stored[name] = bytes
        return url + "files/" + name
    }

    /** Every path asked for, in order, so a test can see what the app called. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The app's data (talents, voices, records, ...): see StubData. */
    val data: StubData

    init {
        userRoutes()
        data = StubData(this)
        server.createContext("/") { handle(it) }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    fun route(path: String, handler: (Call) -> Reply) {
        routes[path] = handler
    }

    /** The last code "sent" to this mobile for this event (register, resetpwd, ...). */
    fun lastSmsCode(mobile: String, event: String): String? = smsCodes["$mobile/$event"]

    /** Makes a token no longer accepted, as the server does when a session ends elsewhere. */
    fun revokeTokens() = tokens.clear()

    fun ok(data: JsonElement = JsonNull, msg: String = "ok") = Reply(1, msg, data)

    fun fail(msg: String) = Reply(0, msg)

    private fun userRoutes() {
        route("api/sms/send") { c ->
            val mobile = c.field("mobile")
            if (!Regex("^1\\d{10}$").matches(mobile)) return@route fail("手机号不正确")
            val code = (100000..999999).random().toString()
            smsCodes["$mobile/${c.field("event")}"] = code
            ok(msg = "发送成功")
        }
        route("api/user/register") { c ->
            val mobile = c.field("mobile")
            when {
                accounts.containsKey(mobile) -> fail("手机号已存在")
                c.field("password").length < 6 -> fail("密码长度不正确")
                smsCodes.remove("$mobile/register") != c.field("code") -> fail("验证码不正确")
                else -> {
                    val account = Account(ids.getAndIncrement(), c.field("username").ifEmpty { mobile }, mobile, c.field("password"))
                    accounts[mobile] = account
                    ok(userInfo(account, newToken(account)), "注册成功")
                }
            }
        }
        route("api/user/login") { c ->
            val account = accounts.values.firstOrNull { it.mobile == c.field("account") || it.username == c.field("account") }
            when {
                account == null -> fail("账户不存在")
                account.password != c.field("password") -> fail("密码不正确")
                else -> ok(userInfo(account, newToken(account)), "登录成功")
            }
        }
        route("api/user/logout") { c ->
            tokens.values.removeAll { it === c.user }
            ok(msg = "退出成功")
        }
        route("api/ealive.user/resetpwd") { c ->
            val account = accounts[c.field("mobile")]
            when {
                account == null -> fail("账户不存在")
                smsCodes.remove("${account.mobile}/resetpwd") != c.field("captcha") -> fail("验证码不正确")
                else -> {
                    account.password = c.field("newpassword")
                    ok(msg = "重置密码成功")
                }
            }
        }
        route("api/ealive.user/info") { c -> ok(userInfo(c.user!!, null).getValue("userinfo")) }
    }

    fun newToken(account: Account): String = UUID.randomUUID().toString().also { tokens[it] = account }

    /** The `userinfo` object the app's NetworkUser reads; token is the session's, if one is given. */
    fun userInfo(a: Account, token: String?): JsonObject = buildJsonObject {
        put("userinfo", buildJsonObject {
            put("id", a.id); put("site_id", 1); put("username", a.username); put("nickname", a.username)
            put("mobile", a.mobile); put("avatar", ""); put("score", a.score)
            put("token", token ?: tokens.entries.firstOrNull { it.value === a }?.key.orEmpty())
            put("user_id", a.id); put("createtime", a.createTime); put("expiretime", a.createTime + 2592000)
            put("expires_in", 2592000)
        })
    }

    /** Paths that answer without a session; every other path wants an accepted token. */
    private val open = setOf("api/sms/send", "api/user/register", "api/user/login", "api/ealive.user/resetpwd")

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        requests += path
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val fields = HashMap<String, String>()
        val files = HashMap<String, ByteArray>()
        ex.requestURI.rawQuery?.let { fields += form(it) }
        when {
            type.startsWith("application/x-www-form-urlencoded") -> fields += form(String(body))
            type.startsWith("application/json") -> (Json.parseToJsonElement(String(body)) as? JsonObject)?.forEach { (k, v) ->
                if (v !is JsonNull) fields[k] = if (v is JsonPrimitive) v.content else v.toString()
            }
            type.startsWith("multipart/form-data") -> multipart(body, type.substringAfter("boundary=").trim('"'), fields, files)
        }
        val token = ex.requestHeaders.getFirst("token") ?: fields["token"]
            ?: ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = token?.let { tokens[it] }
        stored[path.removePrefix("files/")]?.takeIf { path.startsWith("files/") }?.let {
            send(ex, 200, it, "application/octet-stream")
            return
        }
        val handler = routes[path]
        val reply = when {
            handler == null -> Reply(0, "no such api: $path", status = 404)
            user == null && path !in open -> Reply(401, "请登录后操作", status = 401)
            else -> runCatching { handler(Call(path, fields, files, user)) }.getOrElse { Reply(0, it.toString()) }
        }
        val envelope = buildJsonObject {
            put("code", reply.code); put("msg", reply.msg); put("time", System.currentTimeMillis() / 1000)
            put("data", reply.data)
        }
        send(ex, reply.status, envelope.toString().toByteArray(), "application/json; charset=utf-8")
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(s: String): Map<String, String> = s.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun multipart(body: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableMap<String, ByteArray>) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            if (head.contains("filename=")) files[name] = content.toByteArray(Charsets.ISO_8859_1)
            else fields[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = StubServer().start()
            println("stub server at ${stub.url}")
        }
    }
}
