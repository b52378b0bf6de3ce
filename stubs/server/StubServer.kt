// STAND-IN for the app's own HTTP server, which is not here. It answers the 8 calls of the
// server protocol (routed on the path's last segments and the REQ header, whatever the host) and
// computes every answer from the draw history in stubs/server/draws.csv, a synthetic history made
// for this stand-in (not real draws). start() binds 127.0.0.1 on a free port and has TlsFront
// pass on to it the app's unchanged OkHttp requests for https://api.lotto-app.example/api/...;
// stop() closes it, and the app's requests then find no server.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/** One draw of the history: five white balls (ascending), the Mega Ball (pb) and the multiplier (ppx). */
data class Draw(val num: Int, val drawDt: String, val whites: List<Int>, val pb: Int, val ppx: Int)

class StubServer(dataFile: File = File("stubs/server/draws.csv")) {
    /** The history, NUM ascending. */
    val draws: List<Draw> = readDraws(dataFile)

    /** The clock NextDrawing counts from (UTC); a test may fix it. */
    var clock: Clock = Clock.systemUTC()

    private var server: HttpServer? = null
    private val gson = GsonBuilder().serializeNulls().create()

    /** The bound port; valid after start(). */
    val port: Int
        get() = checkNotNull(server) { "StubServer is not started" }.address.port

    fun start(): StubServer {
        check(server == null) { "StubServer is already started" }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        TlsFront.route(s.address.port)
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        TlsFront.route(null)
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private fun handle(ex: HttpExchange) {
        try {
            // Any unknown path/REQ, bad header or failure answers the plain body ERROR.
            val json = try { answer(ex.requestURI.path ?: "", ex.requestHeaders) } catch (e: Exception) { null }
            val text = if (json == null) "ERROR" else gson.toJson(json)
            val bytes = text.toByteArray(Charsets.UTF_8)
            ex.responseHeaders.set("Content-Type", if (json == null) "text/plain; charset=utf-8" else "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } finally {
            ex.close()
        }
    }

    /** Only the path's ".../<endpoint>/do" counts. */
    private fun answer(path: String, h: Headers): JsonObject? {
        val segs = path.trimEnd('/').split('/')
        val endpoint = if (segs.size >= 2 && segs.last() == "do") segs[segs.size - 2] else return null
        return when (endpoint to h.getFirst("REQ")) {
            "USMM_Home6589411" to "MM_HomeMain" -> home()
            "USMM_Home6589411" to "MM_HOME8452153" -> fullSet(h).let { (w, pb) -> items(setAnal(w, pb)) }
            "USMM_Anal3287953" to "MM_Anal6211589" -> fullSet(h).let { (w, pb) -> items(hitPrice(w, pb)) }
            "USMM_AI6522897" to "MM_AI7456221" -> partialPick(h).let { (w, pb) ->
                items((1..70).filter { it !in w }.map { anal(it, false, w, pb) })
            }
            "USMM_AI6522897" to "MM_AI4521687" -> partialPick(h).let { (w, pb) ->
                items((1..25).filter { it != pb }.map { anal(it, true, w, null) })
            }
            "USMM_SortitionHis1874622" to "MM_SortitionHis4755893" -> {
                val num = intHeader(h, "Num") ?: return null
                items(draws.filter { it.num > num }.map { drawNumber(it) })
            }
            "USMM_SortitionHis1874622" to "MM_SortitionHis" -> {
                val num = intHeader(h, "Num") ?: return null
                val d = draws.find { it.num == num } ?: return null
                tables(listOf(drawNumber(d)), drawAnal(d))
            }
            "USMM_Reappear5147526" to "MM_Reappear5411579" -> items(reappear())
            else -> null
        }
    }

    /** A header as an Int; absent or blank gives null, anything else unparsable throws (-> ERROR). */
    private fun intHeader(h: Headers, name: String): Int? =
        h.getFirst(name)?.trim()?.takeIf { it.isNotEmpty() }?.toInt()

    /** A complete set: B1..B5 distinct whites 1-70 and PB 1-25 (Analysis calls). */
    private fun fullSet(h: Headers): Pair<List<Int>, Int> {
        val w = (1..5).map { intHeader(h, "B$it") ?: 0 }
        val pb = intHeader(h, "PB") ?: 0
        require(w.all { it in 1..70 } && w.toSet().size == 5 && pb in 1..25) { "not a full set" }
        return w to pb
    }

    /** A partial pick (AI support): 0 or blank = not chosen; chosen whites 1-70 distinct, PB 1-25 or null. */
    private fun partialPick(h: Headers): Pair<List<Int>, Int?> {
        val w = (1..5).mapNotNull { intHeader(h, "B$it")?.takeIf { b -> b != 0 } }
        val pb = intHeader(h, "PB")?.takeIf { it != 0 }
        require(w.all { it in 1..70 } && w.toSet().size == w.size && (pb == null || pb in 1..25)) { "bad pick" }
        return w to pb
    }

    // ---- JSON ------------------------------------------------------------------------------

    /** One array element: every value a string, ERROR null, RESULT "OK". */
    private fun row(vararg fields: Pair<String, Any>): JsonObject = JsonObject().apply {
        add("ERROR", JsonNull.INSTANCE)
        addProperty("RESULT", "OK")
        for ((k, v) in fields) addProperty(k, v.toString())
    }

    private fun array(rows: List<JsonObject>) = JsonArray().apply { rows.forEach { add(it) } }

    // CNT: how many tables (TABLE_n answers) or rows (ITEM_DATA answers); TABLE_n_CNT: rows of TABLE_n.
    private fun tables(vararg t: List<JsonObject>): JsonObject {
        val data = JsonObject()
        data.addProperty("CNT", t.size.toString())
        t.forEachIndexed { i, rows ->
            data.addProperty("TABLE_${i}_CNT", rows.size.toString())
            data.add("TABLE_$i", array(rows))
        }
        return JsonObject().apply { add("RTN_DATA", data) }
    }

    private fun items(rows: List<JsonObject>): JsonObject {
        val data = JsonObject()
        data.addProperty("CNT", rows.size.toString())
        data.add("ITEM_DATA", array(rows))
        return JsonObject().apply { add("RTN_DATA", data) }
    }

    // ---- Figures ---------------------------------------------------------------------------

    private fun f2(x: Double) = String.format(Locale.US, "%.2f", x)

    private fun pct(part: Int, whole: Int) = f2(if (whole == 0) 0.0 else part * 100.0 / whole)

    /** Whether draw d holds the ball: a white among its whites, a Mega Ball (mega) as its PB. */
    private fun has(d: Draw, ball: Int, mega: Boolean) = if (mega) d.pb == ball else ball in d.whites

    // *_CNT / B_CNT / TOT: how many draws of the history contain the number (whites among whites,
    // Mega Ball among PBs); *_PERCENT / B_PERCENT / SIMPLE_P: that count in % of all draws.
    private fun count(ball: Int, mega: Boolean) = draws.count { has(it, ball, mega) }

    // Windows for MAX/AVG/MIN_PERCENT: the latest 100 draws cut into 10 blocks of 10 draws
    // (fewer blocks when the history is shorter; the whole history when under 10 draws).
    private val blocks: List<List<Draw>> by lazy {
        val k = (draws.size / 10).coerceAtMost(10)
        if (k == 0) listOf(draws) else draws.takeLast(k * 10).chunked(10)
    }

    // DrawNumberAnal for one ball against a set (setWhites, setPb; the ball itself never counts):
    // MAX/AVG/MIN_PERCENT = max / average / min over the blocks of the % of a block's draws that
    // contain the ball; COMBO = how many draws of the history contain the ball together with at
    // least one other ball of the set (whites among whites, the set's Mega Ball as PB).
    private fun anal(ball: Int, mega: Boolean, setWhites: Collection<Int>, setPb: Int?): JsonObject {
        val shares = blocks.map { b -> if (b.isEmpty()) 0.0 else b.count { has(it, ball, mega) } * 100.0 / b.size }
        val otherWhites = setWhites.toSet() - (if (mega) emptySet() else setOf(ball))
        val otherPb = if (mega) null else setPb
        val combo = draws.count { d ->
            has(d, ball, mega) && (d.whites.any { it in otherWhites } || (otherPb != null && d.pb == otherPb))
        }
        return row(
            "GUBUN" to (if (mega) "R" else "B"), "B_NUM" to ball,
            "MAX_PERCENT" to f2(shares.max()), "AVG_PERCENT" to f2(shares.average()),
            "MIN_PERCENT" to f2(shares.min()), "COMBO" to combo
        )
    }

    /** Six DrawNumberAnal rows: B1..B5 in the given order, then the Mega Ball. */
    private fun setAnal(w: List<Int>, pb: Int) = w.map { anal(it, false, w, pb) } + anal(pb, true, w, null)

    private fun drawAnal(d: Draw) = setAnal(d.whites, d.pb)

    private fun drawNumber(d: Draw): JsonObject {
        val o = row("NUM" to d.num, "DRAW_DT" to d.drawDt, "PPX" to d.ppx)
        d.whites.forEachIndexed { i, b ->
            val c = count(b, false)
            o.addProperty("B${i + 1}", b.toString())
            o.addProperty("B${i + 1}_CNT", c.toString())
            o.addProperty("B${i + 1}_PERCENT", pct(c, draws.size))
        }
        val c = count(d.pb, true)
        o.addProperty("PB", d.pb.toString())
        o.addProperty("PB_CNT", c.toString())
        o.addProperty("PB_PERCENT", pct(c, draws.size))
        return o
    }

    private fun frequency(ball: Int, mega: Boolean): JsonObject {
        val c = count(ball, mega)
        return row("B_TYPE" to (if (mega) "R" else "B"), "B_NUM" to ball, "B_CNT" to c, "B_PERCENT" to pct(c, draws.size))
    }

    private fun home(): JsonObject {
        val last = draws.last()
        return tables(
            listOf(nextDrawing()),
            listOf(row("NUM" to last.num)),
            listOf(drawNumber(last)),
            drawAnal(last),
            (1..70).map { frequency(it, false) } + (1..25).map { frequency(it, true) }
        )
    }

    // DRAWING_DATE_UTC: the first Tuesday or Friday 03:00 UTC after now; REMAIN_TM: the time left
    // until then as "H : MM : SS" (total hours, as the app's countdown writes it).
    // PRIZE_AMOUNT: $20 million plus $5 million per draw in the history after the latest draw whose
    // Mega Ball was 1 (the stand-in counts those as jackpot wins; all draws if none);
    // PRIZE_AMOUNT_CASH: 45 % of that, rounded to the million.
    private fun nextDrawing(): JsonObject {
        val now = LocalDateTime.ofInstant(clock.instant(), ZoneOffset.UTC)
        var next = now.toLocalDate().atTime(3, 0)
        while (!next.isAfter(now) || next.dayOfWeek !in setOf(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY)) {
            next = next.plusDays(1)
        }
        val secs = Duration.between(now, next).seconds
        val since = draws.size - 1 - draws.indexOfLast { it.pb == 1 }
        val jackpot = 20 + 5 * since
        val cash = Math.round(jackpot * 0.45)
        return row(
            "REMAIN_TM" to String.format(Locale.US, "%d : %02d : %02d", secs / 3600, secs / 60 % 60, secs % 60),
            "DRAWING_DATE_UTC" to next.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            "PRIZE_AMOUNT" to "\$ $jackpot Million",
            "PRIZE_AMOUNT_CASH" to "\$ $cash Million"
        )
    }

    private val prizes = listOf("Jackpot", "1000000", "10000", "500", "200", "10", "10", "4", "2")

    /** Mega Millions prize rank for matched whites and Mega Ball: 1 5+MB, 2 5, 3 4+MB, 4 4, 5 3+MB, 6 3, 7 2+MB, 8 1+MB, 9 MB. */
    private fun rank(hits: Int, mb: Boolean): Int? = when {
        hits == 5 -> if (mb) 1 else 2
        hits == 4 -> if (mb) 3 else 4
        hits == 3 -> if (mb) 5 else 6
        mb -> 9 - hits
        else -> null
    }

    // HitPrice: CNT of T_RANK n = in how many draws of the history the set would have won prize
    // rank n; T_PRICE = that rank's fixed prize.
    private fun hitPrice(w: List<Int>, pb: Int): List<JsonObject> {
        val ranks = draws.mapNotNull { d -> rank(d.whites.count { it in w }, d.pb == pb) }
        return (1..9).map { r -> row("T_RANK" to r, "CNT" to ranks.count { it == r }, "T_PRICE" to prizes[r - 1]) }
    }

    // Reappear, for each ball of the last five draws (DRAW_CNT 1 = latest): RE = how many times a
    // draw containing the number was followed by a draw that contained it again (whites among
    // whites, Mega Ball as PB); RE_PERCENT = RE in % of TOT. Rows within a draw come in the order
    // of the app's cached view: GUBUN, RE_PERCENT descending as text, B_NUM.
    private fun reappear(): List<JsonObject> = draws.takeLast(5).reversed().flatMapIndexed { g, d ->
        (d.whites.map { it to false } + (d.pb to true)).map { (b, mega) ->
            val tot = count(b, mega)
            val re = draws.zipWithNext().count { (x, y) -> has(x, b, mega) && has(y, b, mega) }
            row(
                "NUM" to d.num, "DRAW_DT" to d.drawDt, "DRAW_CNT" to g + 1, "GUBUN" to (if (mega) "R" else "B"),
                "B_NUM" to b, "TOT" to tot, "SIMPLE_P" to pct(tot, draws.size), "RE" to re, "RE_PERCENT" to pct(re, tot)
            )
        }.sortedWith(
            compareBy<JsonObject> { it["GUBUN"].asString }
                .thenByDescending { it["RE_PERCENT"].asString }
                .thenBy { it["B_NUM"].asString.toInt() }
        )
    }
}

/** Reads NUM,DRAW_DT,B1,B2,B3,B4,B5,PB,PPX lines; NUM must ascend. */
private fun readDraws(f: File): List<Draw> {
    val lines = f.readLines().filter { it.isNotBlank() }
    require(lines.firstOrNull()?.trim() == "NUM,DRAW_DT,B1,B2,B3,B4,B5,PB,PPX") { "$f: unexpected header" }
    val draws = lines.drop(1).map { line ->
        val c = line.split(',').map { it.trim() }
        require(c.size == 9) { "$f: bad line: $line" }
        val d = Draw(c[0].toInt(), LocalDate.parse(c[1]).toString(), c.subList(2, 7).map { it.toInt() }, c[7].toInt(), c[8].toInt())
        require(d.whites.all { it in 1..70 } && d.whites.toSet().size == 5 && d.pb in 1..25) { "$f: bad draw: $line" }
        d
    }
    require(draws.isNotEmpty() && draws.zipWithNext().all { (a, b) -> a.num < b.num }) { "$f: no draws, or NUM not ascending" }
    return draws
}
