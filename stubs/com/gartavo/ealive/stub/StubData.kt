// Stand-in for the app's server (continued): talents, segments, voices, voice clones, credit
// records, activation codes, feedback, app version, uploads, diagnostic logs, live chat, the
// live platforms' scripts and the web-command queue, all in memory. AI text, TTS audio and
// voice cloning are plain stand-ins: text is built from what was sent, and every voice is a
// short generated WAV tone served from this server. Activation codes are a purchase: every
// code is refused unless a test's own call registered it first (registerCard).
package com.gartavo.ealive.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class Talent(val id: Int, val owner: Int, var fields: JsonObject)
class Segment(val id: Int, val talentId: Int, var content: String, var sequence: Int, var delay: Int?, var goodsIndex: Int = 0, var audio: String = "")
class Voice(val id: Int, val owner: Int?, var name: String, var refText: String, var refVoiceSrc: String, var demoUrl: String, val cloneType: String = "")
class Record(val id: Int, val memo: String, val score: Int, val date: String)

/** Builds the app's data on top of [StubServer]'s transport; tests reach every store directly. */
class StubData(val server: StubServer) {
    private val ids = AtomicInteger(1)
    val talents = ConcurrentHashMap<Int, Talent>()
    val segments = ConcurrentHashMap<Int, Segment>()
    val voices = ConcurrentHashMap<Int, Voice>()
    val records = ConcurrentHashMap<Int, MutableList<Record>>()
    private val cards = ConcurrentHashMap<String, Int>()
    val feedback = ConcurrentLinkedQueue<Map<String, String>>()
    val diagLogs = ConcurrentLinkedQueue<Pair<String, ByteArray>>()
    val chats = ConcurrentLinkedQueue<Map<String, String>>()
    /** What each generateContent call brought (raw_content, images as a JSON array). */
    val generated = ConcurrentLinkedQueue<Map<String, String>>()
    /** While a test holds this, generateContent answers only once it opens (AI writing takes a while). */
    @Volatile var generateGate: java.util.concurrent.CountDownLatch? = null
    val trained = ConcurrentLinkedQueue<Int>()
    val activated = ConcurrentLinkedQueue<Int>()
    val commands = ConcurrentLinkedQueue<Pair<Int, String>>()
    val commandResults = ConcurrentHashMap<Int, String>()
    var webCommandsEnabled = true
    /** The latest app version the server offers (null: none newer). */
    var appVersion: JsonObject? = null

    init {
        with(server) {
            voices(); talents(); segments(); user(); live()
        }
        listOf("温柔女声", "沉稳男声").forEach { name ->
            val id = ids.getAndIncrement()
            voices[id] = Voice(id, null, name, "", "", server.store("voice$id.wav", tone(440 + id * 40)))
        }
    }

    /** Lets one activation code through, once, adding [score] credit: only a test's own call does this. */
    fun registerCard(code: String, score: Int) { cards[code] = score }

    fun queueCommand(js: String): Int = ids.getAndIncrement().also { commands += it to js }

    /** A 0.3 s 8 kHz mono WAV tone: the stand-in for every TTS and cloned voice. */
    fun tone(hz: Int): ByteArray {
        val n = 2400
        val b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(n * 2)
        for (i in 0 until n) b.putShort((Math.sin(2 * Math.PI * hz * i / 8000) * 8000).toInt().toShort())
        return b.array()
    }

    private fun date() = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())

    private fun addRecord(user: Int, memo: String, score: Int) {
        records.getOrPut(user) { mutableListOf() }.add(0, Record(ids.getAndIncrement(), memo, score, date()))
    }

    private fun StubServer.user() {
        route("api/ealive.user/changepwd") { c ->
            val u = c.user!!
            when {
                u.password != c.field("oldpassword") -> fail("旧密码不正确")
                c.field("newpassword") != c.field("renewpassword") -> fail("两次输入的密码不一致")
                else -> { u.password = c.field("newpassword"); ok(msg = "修改密码成功") }
            }
        }
        route("api/ealive.user/activateCard") { c ->
            val score = cards.remove(c.field("card_number")) ?: return@route fail("卡密无效")
            c.user!!.score += score
            addRecord(c.user.id, "卡密兑换", score)
            ok(msg = "兑换成功")
        }
        route("api/ealive.score_record/index") { c ->
            val all = records[c.user!!.id].orEmpty()
            val page = c.field("page").toIntOrNull() ?: 1
            ok(buildJsonArray {
                all.drop((page - 1) * 10).take(10).forEach { r ->
                    add(buildJsonObject { put("id", r.id); put("memo", r.memo); put("date", r.date); put("score", r.score) })
                }
            })
        }
        route("api/ealive.feedback/submit") { c -> feedback += c.fields; ok(msg = "提交成功") }
        route("api/ealive.app_version/latest") { _ -> ok(appVersion ?: JsonObject(emptyMap())) }
        route("api/common/upload") { c ->
            val bytes = c.files.values.firstOrNull() ?: return@route fail("没有文件")
            val name = "upload${ids.getAndIncrement()}"
            val url = server.store(name, bytes)
            ok(buildJsonObject { put("url", "/files/$name"); put("fullurl", url) })
        }
        route("api/ealive.diag_log/upload") { c ->
            diagLogs += c.field("date") to (c.files.values.firstOrNull() ?: ByteArray(0))
            ok()
        }
    }

    private fun voiceJson(v: Voice) = buildJsonObject {
        put("id", v.id); put("name", v.name); put("avatar", ""); put("voice", v.name); put("demo_url", v.demoUrl)
        // An uploaded reference (a path on this server) is answered as a full address.
        put("ref_voice_src", if (v.refVoiceSrc.startsWith("/")) server.url + v.refVoiceSrc.drop(1) else v.refVoiceSrc); put("ref_text", v.refText); put("is_active", 1); put("createtime", 0L)
    }

    private fun StubServer.voices() {
        route("api/ealive.voice_character/index") { _ -> ok(JsonArray(voices.values.sortedBy { it.id }.map { voiceJson(it) })) }
        route("api/ealive.voice_character/getCloneVoices") { c ->
            ok(JsonArray(voices.values.filter { it.owner == c.user!!.id }.sortedBy { it.id }.map { voiceJson(it) }))
        }
        route("api/ealive.voice_character/previewCloneVoice") { c ->
            if (server.stored[c.field("ref_voice_src").removePrefix("/files/")] == null) return@route fail("请先上传参考音频")
            val demo = server.store("demo${ids.getAndIncrement()}.wav", tone(300 + c.field("ref_text").length))
            ok(buildJsonObject {
                put("demo_url", demo); put("trial_token", "trial-" + demo.hashCode())
                put("ref_voice_src", c.field("ref_voice_src")); put("clone_type", c.field("clone_type"))
            })
        }
        route("api/ealive.voice_character/saveCloneVoice") { c ->
            if (!c.field("trial_token").startsWith("trial-")) return@route fail("请先试听")
            val id = ids.getAndIncrement()
            voices[id] = Voice(id, c.user!!.id, c.field("title"), c.field("ref_text"), c.field("ref_voice_src"),
                server.store("voice$id.wav", tone(300 + id)), c.field("clone_type"))
            ok(msg = "保存成功")
        }
        route("api/ealive.voice_character/updateRefText") { c ->
            val v = voices[c.field("id").toInt()]?.takeIf { it.owner == c.user!!.id } ?: return@route fail("音色不存在")
            v.refText = c.field("ref_text")
            ok()
        }
        route("api/ealive.voice_character/deleteCloneVoice") { c ->
            voices.values.removeIf { it.id == c.field("id").toIntOrNull() && it.owner == c.user!!.id }
            ok(msg = "删除成功")
        }
    }

    private fun talentJson(t: Talent) = JsonObject(t.fields + ("id" to JsonPrimitive(t.id)))

    private fun owned(c: StubServer.Call, id: String): Talent? = talents[id.toIntOrNull() ?: -1]?.takeIf { it.owner == c.user!!.id }

    private fun StubServer.talents() {
        route("api/ealive.talent/index") { c -> ok(JsonArray(talents.values.filter { it.owner == c.user!!.id }.sortedBy { it.id }.map { talentJson(it) })) }
        route("api/ealive.talent/detail") { c -> owned(c, c.field("id"))?.let { ok(talentJson(it)) } ?: fail("主播模型不存在") }
        route("api/ealive.talent/create") { c ->
            val lines = Json.parseToJsonElement(c.field("content_lines")) as JsonArray
            val id = ids.getAndIncrement()
            talents[id] = Talent(id, c.user!!.id, buildJsonObject {
                put("title", c.field("title")); put("voice_character_id", c.field("voice_character_id").toIntOrNull() ?: 0)
                put("faq", JsonArray(emptyList())); put("guide", JsonArray(emptyList())); put("popup", JsonArray(emptyList()))
                put("reference_material", JsonArray(emptyList())); put("writer_status", "done")
            })
            lines.forEachIndexed { i, l -> newSegment(id, l.jsonPrimitive.content, i + 1) }
            ok(buildJsonObject { put("id", id) })
        }
        route("api/ealive.talent/edit") { c ->
            val t = owned(c, c.field("id")) ?: return@route fail("主播模型不存在")
            // Lists and numbers come back as JSON; any other text stays a string.
            val json = c.fields.mapValues { (_, v) ->
                runCatching { Json.parseToJsonElement(v) }.getOrNull()
                    ?.takeIf { it !is JsonPrimitive || it.doubleOrNull != null || it.booleanOrNull != null } ?: JsonPrimitive(v)
            }
            t.fields = JsonObject(t.fields + json - "id")
            ok()
        }
        route("api/ealive.talent/delete") { c ->
            val t = owned(c, c.field("id")) ?: return@route fail("主播模型不存在")
            talents.remove(t.id); segments.values.removeIf { it.talentId == t.id }
            ok(msg = "删除成功")
        }
        route("api/ealive.talent/activateTalent") { c -> owned(c, c.field("talent_id"))?.let { activated += it.id; ok() } ?: fail("主播模型不存在") }
        route("api/ealive.talent/generateContent") { c ->
            val raw = c.field("raw_content")
            generated += c.fields
            generateGate?.await(30, java.util.concurrent.TimeUnit.SECONDS)
            val text = (1..30).joinToString("\n") { "第${it}句：$raw" }
            ok(buildJsonObject { put("content", text) })
        }
    }

    /** A talent of [owner]'s with these script lines, as the create route makes one: a test's own data. */
    fun addTalent(owner: Int, title: String, lines: List<String>, voice: Int = voices.keys.min()): Talent {
        val id = ids.getAndIncrement()
        return Talent(id, owner, buildJsonObject {
            put("title", title); put("voice_character_id", voice)
            put("faq", JsonArray(emptyList())); put("guide", JsonArray(emptyList())); put("popup", JsonArray(emptyList()))
            put("reference_material", JsonArray(emptyList())); put("writer_status", "done")
        }).also { t -> talents[id] = t; lines.forEachIndexed { i, l -> newSegment(id, l, i + 1) } }
    }

    private fun newSegment(talentId: Int, content: String, sequence: Int): Segment {
        val id = ids.getAndIncrement()
        return Segment(id, talentId, content, sequence, null).also { segments[id] = it; voiceOf(it) }
    }

    /** TTS stand-in: (re)generates the segment's audio as a tone derived from its text. */
    private fun voiceOf(s: Segment) {
        s.audio = server.store("seg${s.id}-${s.content.hashCode()}.wav", tone(200 + Math.floorMod(s.content.hashCode(), 400)))
    }

    private fun segmentJson(s: Segment) = buildJsonObject {
        put("id", s.id); put("talent_id", s.talentId); put("content", s.content); put("audio_src", s.audio)
        put("status", 1); put("goods_index", s.goodsIndex); put("sequence", s.sequence); s.delay?.let { put("delay", it) }
    }

    private fun segmentList(talentId: Int): JsonElement =
        JsonArray(segments.values.filter { it.talentId == talentId }.sortedBy { it.sequence }.map { segmentJson(it) })

    private fun StubServer.segments() {
        route("api/ealive.segment/index") { c -> owned(c, c.field("talent_id"))?.let { ok(segmentList(it.id)) } ?: fail("主播模型不存在") }
        route("api/ealive.segment/getVariants") { c -> owned(c, c.field("talent_id"))?.let { ok(segmentList(it.id)) } ?: fail("主播模型不存在") }
        route("api/ealive.segment/confirmVariants") { c -> owned(c, c.field("talent_id"))?.let { ok() } ?: fail("主播模型不存在") }
        route("api/ealive.segment/add") { c ->
            val t = owned(c, c.field("talent_id")) ?: return@route fail("主播模型不存在")
            newSegment(t.id, c.field("content"), (segments.values.filter { it.talentId == t.id }.maxOfOrNull { it.sequence } ?: 0) + 1)
            ok(segmentList(t.id))
        }
        route("api/ealive.segment/edit") { c ->
            val s = segments[c.field("id").toInt()]?.takeIf { owned(c, it.talentId.toString()) != null } ?: return@route fail("台词不存在")
            s.content = c.field("content"); s.goodsIndex = c.field("goods_index").toIntOrNull() ?: 0
            s.delay = c.fields["delay"]?.toIntOrNull(); voiceOf(s)
            ok(segmentList(s.talentId))
        }
        route("api/ealive.segment/delete") { c ->
            val s = segments[c.field("id").toInt()]?.takeIf { owned(c, it.talentId.toString()) != null } ?: return@route fail("台词不存在")
            segments.remove(s.id)
            ok(segmentList(s.talentId))
        }
        route("api/ealive.segment/deleteById") { c ->
            val s = segments[c.field("id").toInt()]?.takeIf { owned(c, it.talentId.toString()) != null } ?: return@route fail("台词不存在")
            voiceOf(s)
            ok()
        }
        route("api/ealive.segment/batchUpdateDelays") { c ->
            val t = owned(c, c.field("talent_id")) ?: return@route fail("主播模型不存在")
            val step = c.field("line_step").toInt(); val min = c.field("min_delay").toInt(); val max = c.field("max_delay").toInt()
            segments.values.filter { it.talentId == t.id }.sortedBy { it.sequence }.forEachIndexed { i, s ->
                s.delay = if ((i + 1) % step == 0) (min..max).random() else null
            }
            ok(segmentList(t.id))
        }
        route("api/ealive.segment/train") { c ->
            val t = owned(c, c.field("talent_id")) ?: return@route fail("主播模型不存在")
            trained += t.id
            segments.values.filter { it.talentId == t.id }.forEach { voiceOf(it) }
            ok(msg = "训练已提交")
        }
    }

    private fun StubServer.live() {
        route("api/ealive.chat/onMessage") { c ->
            chats += c.fields
            val reply = "感谢${c.field("name")}的提问：${c.field("content")}"
            ok(buildJsonObject {
                put("reply_content", reply)
                put("audio_src", server.store("reply${ids.getAndIncrement()}.wav", tone(500)))
            })
        }
        route("api/ealive.platform/script") { c ->
            val p = c.field("platform")
            ok(buildJsonObject {
                put("platform_js", "window.__ealive_platform = '$p';")
                put("url", server.url + "live/$p")
            })
        }
        route("api/ealive.web_command/poll") { _ ->
            val next = if (webCommandsEnabled) commands.poll() else null
            ok(buildJsonObject {
                put("enabled", webCommandsEnabled)
                next?.let { (id, js) -> put("command", buildJsonObject { put("id", id); put("js", js) }) }
            })
        }
        route("api/ealive.web_command/result") { c -> commandResults[c.field("id").toInt()] = c.field("result"); ok() }
        route("api/ealive.web_command/snapshot") { _ -> ok() }
    }
}
