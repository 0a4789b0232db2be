// Stands in for the app's own API server (oneShell/api/... under Urls.BASE_URL) and the quote host's stock.php (reached as an HTTP proxy).
package com.evdarex.ebayfinance.server

import com.google.gson.*
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.*
import java.util.zip.GZIPInputStream

class AppServer(port: Int = 0, seedFile: File = File(System.getProperty("server.seed", "stubs/server/seed.json"))) {
    private val files = File(seedFile.absoluteFile.parentFile, "files")
    private val seed = JsonParser().parse(seedFile.readText()).asJsonObject
    private val api = seed.getAsJsonObject("api")
    private val quotes = seed.getAsJsonObject("quotes")
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val rnd = Random()
    private val codes = HashMap<String, String>()
    private val users = HashMap<String, User>()
    private val tokens = HashMap<String, User>()
    private val comments = ArrayList<JsonObject>()
    private val pending = LinkedHashMap<String, Pair<User, JsonObject>>()
    private var seq = 1000
    val feedback = ArrayList<String>()
    val port get() = http.address.port
    val baseUrl get() = "http://127.0.0.1:$port/"

    class User(val info: JsonObject) {
        val collected = LinkedHashSet<String>(); val liked = HashSet<String>(); val bought = HashSet<String>()
        val stocks = LinkedHashSet<String>(); val signs = ArrayList<JsonObject>(); val shellLog = ArrayList<JsonObject>()
        val exchanges = ArrayList<JsonObject>(); val recharges = ArrayList<JsonObject>(); val orders = ArrayList<JsonObject>(); val consultations = ArrayList<Map<String, String>>()
        var money = 0.0; var shells = 0; var tradePwd: String? = null
    }

    init {
        http.createContext("/") { ex ->
            val file = File(files, ex.requestURI.path)
            // A file's HEAD gives its length, as a file host does (the downloader asks for it before it fetches).
            if (!ex.requestURI.path.contains("..") && file.isFile && ex.requestMethod == "HEAD") { ex.responseHeaders.add("Content-Length", file.length().toString()); ex.sendResponseHeaders(200, -1); ex.close(); return@createContext }
            if (!ex.requestURI.path.contains("..") && file.isFile) { ex.sendResponseHeaders(200, file.length()); ex.responseBody.use { it.write(file.readBytes()) }; return@createContext }
            val out = try { synchronized(this) { handle(ex) } } catch (e: Exception) { e.printStackTrace(); env(500, e.toString(), null).toString() }
            val bytes = out.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { http.start() }
    fun stop() = http.stop(0)
    /** The last SMS code sent to a phone (what the user would read from the SMS). */
    @Synchronized fun code(phone: String) = codes[phone]
    /** Marks an Alipay/WeChat order or top-up as paid, as the payment provider's notice would. */
    @Synchronized fun setPaid(orderId: String) { pending.remove(orderId)?.let { (u, o) -> settle(u, o) } }
    /** The ids of the orders and top-ups sent to Alipay/WeChat that await the provider's notice, newest first. */
    @Synchronized fun unpaid() = pending.keys.reversed()
    /** Sets the K-line bars (objects with date in epoch seconds, open, high, low, close, volume; newest first) of a symbol and line (day ...). */
    @Synchronized fun setBars(symbol: String, line: String, bars: JsonArray) = quote(symbol).getAsJsonObject("kline").add(line, bars)
    @Synchronized fun setTrend(symbol: String, timeLine: JsonObject) = quote(symbol).add("trend", timeLine)
    /** Sets the finance report (object with DM_01, BGQ_02, MGSY_04 ...) of a symbol. */
    @Synchronized fun setFinance(symbol: String, finance: JsonObject) = quote(symbol).add("finance", finance)

    private fun quote(s: String) = (quotes.getAsJsonObject(s) ?: JsonObject().also { quotes.add(s, it) }).also { if (!it.has("kline")) it.add("kline", JsonObject()) }

    private fun handle(ex: HttpExchange): String {
        val p = LinkedHashMap<String, String>()
        form(ex.requestURI.rawQuery, p)
        var body = ex.requestBody.readBytes()
        if (body.size > 2 && body[0] == 0x1f.toByte() && body[1] == 0x8b.toByte()) body = GZIPInputStream(ByteArrayInputStream(body)).readBytes()
        if (ex.requestHeaders.getFirst("Content-Type")?.contains("urlencoded") == true) form(String(body), p)
        val path = ex.requestURI.path
        if (path.endsWith("/stock.php")) return stock(p)
        val key = path.substringAfter("oneShell/api/")
        val u = tokens[p["token"]]
        if (u == null && key !in OPEN) return env(-2, "登录已失效,请重新登录", null).toString()
        return call(key, p, u).also { mark(it.get("data"), u) }.toString()
    }

    private fun call(key: String, p: Map<String, String>, u: User?): JsonObject {
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        val id = p["id"] ?: ""
        return when (key) {
            "basic/verify" -> if (p["phone"].isNullOrEmpty()) fail("请输入手机号") else { codes[p["phone"]!!] = String.format("%06d", rnd.nextInt(1000000)).also { println("SMS to ${p["phone"]}: $it") }; ok("发送成功", null) }
            "basic/login" -> if (p["phone"].isNullOrEmpty() || codes[p["phone"]] != p["code"]) fail("验证码错误")
                else login(users.getOrPut(p["phone"]!!) { newUser(p["phone"]!!, p["phone"]!!) })
            "basic/wxLogin" -> login(users.getOrPut("wx:" + p["wxUid"]) { newUser("", p["nickName"] ?: "").also { it.info.addProperty("portrait", p["portrait"]) } })
            "basic/logout" -> { tokens.remove(p["token"]); ok("退出成功", null) }
            "basic/getUserSig" -> ok(obj("userSig", "sig-" + u!!.info["userId"].asString))
            "basic/addGoods" -> { u!!.liked.add(id); ok("点赞成功", null) }
            "basic/addOrDelCollection" -> if (u!!.collected.remove(id)) ok("取消收藏", null) else { u.collected.add(id); ok("收藏成功", null) }
            "basic/addConsultation" -> { u!!.consultations.add(p); ok("提交成功", null) }
            "basic/uploadFile" -> { val k = "upload/${seq++}.jpg"; ok(obj("key", k, "url", baseUrl + k)) }
            "basic/payment" -> pay(u!!, p)
            "info/userInfo" -> ok(u!!.info)
            "info/upDateUser" -> { p.forEach { (k, v) -> if (k in PROFILE) u!!.info.add(k, prim(v)) }; ok(u!!.info) }
            "info/feedback" -> { feedback.add(p["opinion"] ?: ""); ok("提交成功", null) }
            "info/signIn" -> if (u!!.info["isSign"].asInt == 1) fail("今日已签到") else {
                u.info.addProperty("isSign", 1); u.shells += SIGN_SHELLS
                u.signs.add(0, obj("shells", SIGN_SHELLS, "signInTime", now, "nowDay", now.take(10)))
                u.shellLog.add(0, obj("shellNum", SIGN_SHELLS, "time", now, "type", 0))
                ok(obj("shells", SIGN_SHELLS, "days", u.signs.size, "nowDay", now.take(10)))
            }
            "info/signInDetails" -> ok(obj("days", u!!.signs.size, "isSign", u.info["isSign"].asInt, "shellRecord", arr(u.signs.take(3)),
                "signInRole", api["basic/signInRole"]?.asString ?: ""))
            "info/signInRecord" -> ok(list(obj("shellRecord", arr(u!!.signs)), p))
            "info/shellBalance" -> ok(obj("shellBalance", u!!.shells))
            "info/shellRecord" -> ok(list(obj("shellRecord", arr(u!!.shellLog)), p))
            "info/shellExchangeRecord" -> ok(list(obj("shellExchangeRecord", arr(u!!.exchanges)), p))
            "info/shellExchange" -> {
                val g = find("shoppId", p["goodsId"]) ?: return fail("商品不存在")
                val need = g["needShellNum"].asInt
                if (u!!.shells < need) fail("贝壳不足") else {
                    u.shells -= need; u.bought.add(g["courseId"].asString)
                    u.exchanges.add(0, obj("courseName", g["courseName"].asString, "shellNum", need, "time", now))
                    u.shellLog.add(0, obj("shellNum", need, "time", now, "type", 2)); ok("兑换成功", null)
                }
            }
            "info/myMoney" -> ok(obj("money", u!!.money, "notMoney", 0))
            "info/payMoney" -> { val o = obj("rechargeId", "R" + seq++, "money", p["money"]!!.toDouble(), "payType", p["payType"]!!.toInt())
                pending[o["rechargeId"].asString] = u!! to o; ok(paySign(o["rechargeId"].asString)) }
            "info/recharge" -> ok(list(obj("num", u!!.recharges.size, "recharge", arr(u.recharges)), p))
            "info/verificationCode" -> if (codes[p["phone"]] != p["code"]) fail("验证码错误") else ok("验证成功", null)
            "info/newPhone" -> if (codes[p["phone"]] != p["code"]) fail("验证码错误") else {
                users.remove(u!!.info["phone"].asString); u.info.addProperty("phone", p["phone"]); users[p["phone"]!!] = u; ok("绑定成功", null)
            }
            "info/setPassword" -> if (codes[p["phone"]] != p["code"]) fail("验证码错误") else {
                u!!.tradePwd = p["password"]; u.info.addProperty("isPassword", 1); ok("设置成功", null)
            }
            "info/collection" -> ok(collection(u!!, p))
            "study/studyCurriculum" -> ok(list(obj("studyCurriculum", studyCourses(u!!, p["type"]?.toIntOrNull() ?: 0)), p))
            "study/setMeal" -> ok(list(obj("setMeal", JsonArray().apply { u!!.bought.mapNotNull { find("bigShotId", it) }.forEach { b -> add(obj("bigShotId", b["bigShotId"].asString,
                "bigShotBrief", pick(b, "lecturerBrief"), "endTime", endTime(u, b["bigShotId"].asString), "isBigShotVip", 1, "lecturerName", pick(b, "lecturerName"),
                "picUrl", pick(b, "bigShotPicUrl"), "setMealTitle", pick(b, "bigShotTitle"))) } }), p))
            "course/courseCatalog" -> ok(list(template(key, p)!!.asJsonObject, p).also { c -> c.getAsJsonArray("courseFMorPDF").forEach { it.asJsonObject.addProperty("fmOrPdfKey", baseUrl + it.asJsonObject["fmOrPdfKey"].asString) } })
            "info/order" -> { val t = p["type"]?.toInt() ?: 0
                val mine = arr(u!!.orders.filter { t == 0 || it["orderStatus"].asInt == t - 1 })
                ok(list(obj("countNum", mine.size(), "myOrder", mine), p)) }
            "info/orderDet" -> u!!.orders.firstOrNull { it["orderId"].asString == p["orderId"] }?.let { ok(it.deepCopy()) } ?: fail("订单不存在")
            "info/delOrCloseOrder" -> { val o = u!!.orders.firstOrNull { it["orderId"].asString == p["orderId"] } ?: return fail("订单不存在")
                if (p["type"] == "0") o.addProperty("orderStatus", 3) else u.orders.remove(o); ok("操作成功", null) }
            "course/submOrder" -> ok(obj("orderId", u!!.orders.firstOrNull { it["orderId"].asString == p["orderId"] && it["orderStatus"].asInt == 0 }?.get("orderId")?.asString ?: order(u, p)))
            "self/stock" -> if (u!!.stocks.isEmpty()) fail("暂无自选股") else ok(list(obj("stockList", JsonArray().apply { u.stocks.forEach { add(obj("stockId", it, "stockNo", it)) } }), p))
            "self/addOrdelStock" -> { val s = p["stockNo"] ?: ""; if (u!!.stocks.remove(s)) ok("删除自选成功", null) else { u.stocks.add(s); ok("添加自选成功", null) } }
            "bigShot/comment" -> { val to = users.values.firstOrNull { it.info["userId"].asString == p["userId"] }
                comments.add(obj("viewpointId", p["viewpointId"], "commentId", "C" + seq++, "commentText", p["commentText"], "commentTime", now,
                    "commentUser", u!!.info["nickName"].asString, "commentUserId", u.info["userId"].asString, "commentUserPicUrl", u.info["portrait"].asString,
                    "beCommentUserId", p["userId"] ?: "", "beCommentUser", to?.info?.get("nickName")?.asString)); ok("评论成功", null) }
            "bigShot/commentList" -> { val all = arr(comments.reversed()).apply { addAll(template(key, p)!!.asJsonObject["commentList"].asJsonArray) }
                val l = obj("commentList", all, "totoal", 0); l.addProperty("totoal", filter(all, p).size); ok(list(l, p)) }
            else -> template(key, p)?.let { t -> ok(if (t.isJsonArray) one(t.asJsonArray, p) ?: return fail("记录不存在") else if (t.isJsonObject) list(t.asJsonObject, p) else t) } ?: fail("接口不存在: $key")
        }
    }

    private fun newUser(phone: String, name: String) = User(obj("inviteCode", "I" + seq, "isPassword", 0, "isSpuerVip", 0, "isSign", 0, "nickName", name,
        "userId", "U" + seq++, "phone", phone, "portrait", "", "sex", 0, "vipEndTime", ""))

    private fun login(u: User): JsonObject { val t = UUID.randomUUID().toString(); tokens[t] = u; return ok(obj("token", t, "userId", u.info["userId"].asString)) }

    private fun order(u: User, p: Map<String, String>): String {
        val id = p["id"] ?: ""; val type = p["type"]?.toInt() ?: 0; val period = p["period"]?.toInt() ?: 0
        val pay = template("course/payment", p)?.let { one(it.asJsonArray, p) }?.asJsonObject
        val tier = pay?.getAsJsonArray("moneys")?.map { it.asJsonObject }?.let { m -> m.firstOrNull { it["time"].asInt == period } ?: m.firstOrNull() }
        val item = find(ID_KEYS, id)
        val oid = "O" + seq++
        u.orders.add(0, obj("orderId", oid, "orderNum", "NO" + System.currentTimeMillis() + seq, "commodityType", type, "courseOrbigShotId", id,
            "courseOrBigShotName", pay?.get("title")?.asString ?: "", "brief", pay?.get("brief")?.asString ?: "", "picUrl", pay?.get("picUrl")?.asString ?: "",
            "lecturerName", pay?.get("name")?.asString ?: "", "courseTypeId", item?.get("courseTypeId")?.asString ?: "0", "isBigShotVip", if (type == 1) "1" else "0",
            "isLive", item?.get("isLive")?.asInt ?: 0, "money", tier?.get("salePrice")?.asDouble ?: 0.0, "period", period, "orderStatus", 0,
            "createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()), "payTime", "", "shop_type", type))
        return oid
    }

    private fun pay(u: User, p: Map<String, String>): JsonObject {
        val o = u.orders.firstOrNull { it["orderId"].asString == p["orderId"] } ?: return fail("订单不存在")
        if (o["orderStatus"].asInt != 0) return fail("订单状态异常")
        if (p["payMethod"] != "4") { pending[o["orderId"].asString] = u to o; return ok(paySign(o["orderId"].asString)) }
        if (u.tradePwd == null) return fail("请先设置交易密码")
        if (u.tradePwd != p["password"]) return fail("交易密码错误")
        if (u.money < o["money"].asDouble) return fail("余额不足")
        u.money -= o["money"].asDouble; settle(u, o); return ok("支付成功", obj("orderId", o["orderId"].asString))
    }

    private fun settle(u: User, o: JsonObject) {
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        if (o.has("rechargeId")) { u.money += o["money"].asDouble; u.recharges.add(0, obj("money", o["money"].asInt, "tradeTime", now, "tradeType", o["payType"].asInt)); return }
        o.addProperty("orderStatus", 1); o.addProperty("payTime", now); u.bought.add(o["courseOrbigShotId"].asString)
        if (o["commodityType"].asInt == 2) u.info.addProperty("isSpuerVip", 1)
    }

    private fun paySign(id: String) = obj("wxPaySign", obj("orderId", id, "prepayid", "wx$id").toString(), "aliPaySign", "out_trade_no=$id")

    private fun collection(u: User, p: Map<String, String>): JsonObject {
        val course = JsonArray(); val view = JsonArray()
        u.collected.reversed().forEach { id -> val it = find(ID_KEYS, id) ?: return@forEach
            if (it.has("viewpointId")) view.add(obj("viewpointId", id, "viewpointTitle", pick(it, "viewpointTitle", "title"), "viewpointBrief", pick(it, "viewpointBrief", "brief"),
                "viewpointName", pick(it, "lecturerName"), "portrait", pick(it, "headPicUrl", "portraitPicUrl")))
            else course.add(obj("courseId", id, "courseName", pick(it, "courseTitle", "liveTitle", "title", "courseName"), "courseBrief", pick(it, "courseBrief", "brief", "liveBrief"),
                "courseTypeId", if (it.has("liveId")) 1000 else it["courseTypeId"]?.asInt ?: 0, "lecturerName", pick(it, "lecturerName"), "picUrl", pick(it, "coursePicUrl", "livePicUrl", "LivePicUrl", "picUrl")))
        }
        return list(if (p["type"] == "1") obj("myCourseCollection", JsonArray(), "myViewpointCollection", view) else obj("myCourseCollection", course, "myViewpointCollection", JsonArray()), p)
    }

    // The user's bought or exchanged courses and lives; type 1 asks for lives (courseTypeId 1000), 2..4 for the course category named 视频, FM, 秘籍.
    private fun studyCourses(u: User, type: Int) = JsonArray().apply {
        val category = listOf("视频", "FM", "秘籍").getOrNull(type - 2)?.let { n -> api["course/classification"].asJsonObject["classification"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["name"].asString == n }?.get("id")?.asString }
        u.bought.forEach { id -> val live = find("liveId", id); val c = live ?: find("courseId", id) ?: return@forEach
            val typeId = if (live != null) "1000" else c["courseTypeId"]?.asString ?: "0"
            if (type == 0 || (type == 1 && live != null) || typeId == category) add(obj("courseId", id, "courseTitle", pick(c, "courseTitle", "liveTitle", "title"),
                "courseBrief", pick(c, "courseBrief", "brief", "liveBrief"), "courseTypeId", typeId, "endTime", endTime(u, id), "isLower", 0, "isBigShotVip", 0,
                "lecturerName", pick(c, "lecturerName"), "picUrl", pick(c, "coursePicUrl", "livePicUrl", "LivePicUrl", "picUrl"))) }
    }

    // The end of a paid order's period (payTime plus period days), or "" for what was exchanged with shells.
    private fun endTime(u: User, id: String) = u.orders.firstOrNull { it["courseOrbigShotId"].asString == id && it["orderStatus"].asInt == 1 }?.let { o ->
        SimpleDateFormat("yyyy-MM-dd").let { f -> f.format(Date(f.parse(o["payTime"].asString).time + o["period"].asLong * 86400000L)) } } ?: ""

    // The reply template of a path: "path?param=value" for one of the request's params, else "path".
    private fun template(key: String, p: Map<String, String>) = (p.entries.map { "$key?${it.key}=${it.value}" } + key).firstNotNullOfOrNull { api[it] }?.deepCopy()

    // A template that is an array is a table of records: the reply is the first one matching the request's params (none: not found).
    private fun one(a: JsonArray, p: Map<String, String>) = filter(a, p).firstOrNull()

    // The array fields of a reply are filtered by matching params, searched by keyword and paged by page/pageSize.
    private fun list(o: JsonObject, p: Map<String, String>): JsonObject {
        val size = p["pageSize"]?.toIntOrNull() ?: Int.MAX_VALUE; val page = p["page"]?.toIntOrNull() ?: 1
        for ((k, v) in o.entrySet().toList()) if (v.isJsonArray) {
            val f = filter(v.asJsonArray, p)
            o.add(k, JsonArray().apply { f.drop(((page - 1).coerceAtLeast(0).toLong() * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(size).forEach { add(it) } })
        }
        return o
    }

    private fun filter(a: JsonArray, p: Map<String, String>): List<JsonElement> {
        val kw = p["keyword"] ?: p["serch"]
        return a.filter { e -> !e.isJsonObject || e.asJsonObject.let { o ->
            p.all { (k, v) -> k in PAGING || !o.has(k) || !o[k].isJsonPrimitive || o[k].asString == v } &&
                (kw.isNullOrEmpty() || o.entrySet().any { it.value.isJsonPrimitive && it.value.asString.contains(kw, true) }) } }
    }

    private fun find(keys: Any, id: String?): JsonObject? {
        fun walk(e: JsonElement?): JsonObject? = when {
            e == null -> null
            e.isJsonArray -> e.asJsonArray.firstNotNullOfOrNull { walk(it) }
            e.isJsonObject -> e.asJsonObject.let { o -> if ((if (keys is String) listOf(keys) else ID_KEYS).any { o[it]?.takeIf { it.isJsonPrimitive }?.asString == id }) o
                else o.entrySet().firstNotNullOfOrNull { walk(it.value) } }
            else -> null
        }
        return walk(api)
    }

    // Shows the user's own collections, likes and purchases in any record of a reply.
    private fun mark(e: JsonElement?, u: User?) {
        if (u == null || e == null) return
        if (e.isJsonArray) e.asJsonArray.forEach { mark(it, u) }
        if (!e.isJsonObject) return
        val o = e.asJsonObject
        ID_KEYS.mapNotNull { o[it]?.takeIf { it.isJsonPrimitive }?.asString }.firstOrNull()?.let { id ->
            if (o.has("isCollection")) o.addProperty("isCollection", if (id in u.collected) 1 else 0)
            if (id in u.liked) for (k in listOf("isGood", "isLike", "isGoods")) if (o.has(k) && o[k].asInt == 0) {
                o.addProperty(k, 1); for (n in listOf("goods", "goodNum", "goodsNum")) if (o.has(n)) o.addProperty(n, o[n].asInt + 1)
            }
            if (id in u.bought && o.has("isBuy")) o.addProperty("isBuy", 1)
        }
        o.entrySet().forEach { if (!it.value.isJsonPrimitive) mark(it.value, u) }
    }

    private fun stock(p: Map<String, String>): String {
        val sym = p["symbol"] ?: ""
        val r: JsonElement? = when (p["type"]) {
            "kline" -> quotes.getAsJsonObject(sym)?.getAsJsonObject("kline")?.getAsJsonArray(p["line"] ?: "day")?.let { b ->
                JsonArray().apply { b.take(p["num"]?.toIntOrNull() ?: b.size()).forEach { add(it) } } }
            "trend" -> quotes.getAsJsonObject(sym)?.let { q -> if (p["date"] == null) q.getAsJsonObject("trend")
                else q.entrySet().firstOrNull { it.key.startsWith("trend") && day(it.value.asJsonObject) == DAY.format(Date(p["date"]!!.toLong() * 1000)) }?.value }
            "finance" -> quotes.getAsJsonObject(sym)?.get("finance")?.let { JsonArray().apply { add(it) } }
            "pinyin" -> JsonArray().apply { filter(seed.getAsJsonArray("shares"), p).filter { s -> (p["market"] ?: "").split(",").any { s.asJsonObject["Symbol"].asString.startsWith(it) } }
                .take(p["limit"]?.toIntOrNull() ?: 10).forEach { add(it) } }
            "stock" -> {
                val all = quotes.entrySet().mapNotNull { it.value.asJsonObject["stock"]?.asJsonObject }
                val l = if (p["market"] != null) all.filter { s -> p["market"]!!.split(",").any { s["Symbol"].asString.startsWith(it) } } else all.filter { it["Symbol"].asString in sym.split(",") }
                val s = (p["sort"] ?: "").split(" ")
                val sorted = if (s[0].isEmpty()) l else l.sortedBy { it[s[0]]?.asDouble ?: 0.0 }.let { if (s.getOrNull(1) == "desc") it.reversed() else it }
                JsonArray().apply { sorted.take(p["limit"]?.toIntOrNull() ?: sorted.size).forEach { add(it) } }
            }
            else -> null
        }
        return (r ?: obj("info", "无数据")).toString()
    }

    // The trading day (China time) of a time-share session: that of its first point.
    private fun day(t: JsonObject) = t.getAsJsonArray("Data")?.firstOrNull()?.let { DAY.format(Date(it.asJsonObject["Date"].asLong * 1000)) }

    companion object {
        val OPEN = setOf("basic/pic", "basic/verify", "basic/login", "basic/wxLogin", "basic/checkVersion", "basic/getConfiguration")
        val PAGING = setOf("page", "pageSize", "token", "keyword", "serch", "type", "market", "limit")
        val PROFILE = setOf("nickName", "sex", "portrait")
        val ID_KEYS = listOf("viewpointId", "classicRecordId", "liveId", "courseId", "recommendCourseId", "shopId", "superId", "bigShotId")
        const val SIGN_SHELLS = 5
        val DAY = SimpleDateFormat("yyyyMMdd").apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") }

        fun ok(data: JsonElement?) = env(0, "成功", data)
        fun ok(msg: String, data: JsonElement?) = env(0, msg, data)
        fun fail(msg: String) = env(1, msg, null)
        fun env(status: Int, msg: String, data: JsonElement?) = JsonObject().apply { addProperty("msg", msg); addProperty("status", status); add("data", data ?: JsonPrimitive("")) }
        fun arr(l: Iterable<JsonElement>) = JsonArray().apply { l.forEach { add(it.deepCopy()) } }
        fun prim(v: String): JsonElement = v.toIntOrNull()?.let { JsonPrimitive(it) } ?: JsonPrimitive(v)
        fun pick(o: JsonObject, vararg k: String) = k.firstNotNullOfOrNull { o[it]?.takeIf { it.isJsonPrimitive }?.asString } ?: ""
        fun obj(vararg kv: Any?) = JsonObject().apply {
            for (i in kv.indices step 2) add(kv[i] as String, when (val v = kv[i + 1]) { null -> JsonNull.INSTANCE; is JsonElement -> v; is Number -> JsonPrimitive(v); else -> JsonPrimitive(v.toString()) })
        }
        fun form(s: String?, into: MutableMap<String, String>) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** Starts the stand-in: args [port] [seed file]; point the app at http://127.0.0.1:port/ and http.proxyHost/Port at it. */
        @JvmStatic fun main(args: Array<String>) {
            val s = AppServer(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/server/seed.json")).start()
            println("AppServer on ${s.baseUrl}")
        }
    }
}
