/*
 * Tests the analysis screen AiNumAnalActivity: its per-ball counts and percentages, the server's
 * per-ball and prize-rank rows, Save and Delete against USMM_SELECTED_NUMBER, and what it shows
 * when the server answers with errors. A screen is built either through MainActivity.setIntentAnal
 * followed by Host.follow, or directly from an Intent in open. Some tests use StubServer; others
 * route the app's calls through TlsFront to a local HttpServer with fixed JSON bodies. tearDown
 * stops whichever server a test started and resets the TlsFront route, so the next test is not
 * sent to a closed port.
 */
package com.zenlenix.ailottomegamillions

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.TlsFront

@RunWith(RobolectricTestRunner::class)
class AiNumAnalActivityTest {
    /**
     * Kept as fields so tearDown can stop the servers even when an assertion fails halfway.
     */
    private var stub: StubServer? = null
    private var http: HttpServer? = null

    @After
    fun tearDown() {
        stub?.stop()
        http?.stop(0)
        TlsFront.route(null)
    }

    /**
     * The set must have at least six entries, taken in B1..B5, PB order; action defaults to
     * "Save". The 1500 ms settle lets the server's answers reach the screen before anything is
     * read.
     */
    private fun open(set: List<Int>, action: String = "Save"): AiNumAnalActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AiNumAnalActivity::class.java).putExtra("ActionCd", action)
        listOf("B1", "B2", "B3", "B4", "B5", "PB").forEachIndexed { i, k -> intent.putExtra(k, set[i]) }
        val activity = Robolectric.buildActivity(AiNumAnalActivity::class.java, intent).setup().get()
        Host.settle()
        return activity
    }

    /**
     * Nine rank counts, index 0 being rank 1; a rank the server did not report reads as an empty
     * string.
     */
    private fun ranks(a: AiNumAnalActivity) = listOf(R.id.tvHistoryRank1Count, R.id.tvHistoryRank2Count, R.id.tvHistoryRank3Count,
        R.id.tvHistoryRank4Count, R.id.tvHistoryRank5Count, R.id.tvHistoryRank6Count, R.id.tvHistoryRank7Count,
        R.id.tvHistoryRank8Count, R.id.tvHistoryRank9Count).map { text(a, it) }

    /**
     * Counts rows that match all six numbers exactly, so a second copy of a set would show up as
     * 2.
     */
    private fun storedRows(set: List<Int>): Int =
        DbHelper(RuntimeEnvironment.getApplication()).readableDatabase.rawQuery(
            "SELECT * FROM USMM_SELECTED_NUMBER WHERE B1=? AND B2=? AND B3=? AND B4=? AND B5=? AND PB=?",
            set.map { it.toString() }.toTypedArray()).use { it.count }

    @Test
    fun aSetHandedOverThroughMainActivityShowsItsFiguresAndSaveStoresIt() {
        val server = StubServer().start().also { stub = it }
        val main = Host.launch()
        // Home has stored every draw of the server, so the latest draw itself is among the counted
        // draws, and the set hits rank 1 exactly once.
        val last = server.draws.last()
        val set = last.whites + last.pb
        main.mSelectedB1 = set[0]; main.mSelectedB2 = set[1]; main.mSelectedB3 = set[2]
        main.mSelectedB4 = set[3]; main.mSelectedB5 = set[4]; main.mSelectedPB = set[5]
        main.mAction = "Save"
        main.setIntentAnal()
        val anal = Host.follow(main) as AiNumAnalActivity

        // Local count and percentage of each ball, from what Home saved; the white ball and the Mega Ball are counted apart.
        val cnt = set.mapIndexed { i, b -> server.draws.count { if (i == 5) it.pb == b else b in it.whites } }
        val slots = listOf(Triple(R.id.tvNum1, R.id.tvNum1_Cnt, R.id.tvNum1_Percent), Triple(R.id.tvNum2, R.id.tvNum2_Cnt, R.id.tvNum2_Percent),
            Triple(R.id.tvNum3, R.id.tvNum3_Cnt, R.id.tvNum3_Percent), Triple(R.id.tvNum4, R.id.tvNum4_Cnt, R.id.tvNum4_Percent),
            Triple(R.id.tvNum5, R.id.tvNum5_Cnt, R.id.tvNum5_Percent), Triple(R.id.tvNum6, R.id.tvNum6_Cnt, R.id.tvNum6_Percent))
        slots.forEachIndexed { i, (num, c, p) ->
            assertEquals(set[i].toString(), text(anal, num))
            assertEquals(cnt[i].toString(), text(anal, c))
            assertEquals(String.format(Locale.US, "%.2f %%", cnt[i] * 100.0 / server.draws.size), text(anal, p))
        }
        // The server's per-ball rows, in the set's order, and the prize ranks: the latest draw itself hits rank 1 once.
        assertEquals(set.map { it.toString() }, listOf(R.id.tvNumMP1, R.id.tvNumMP2, R.id.tvNumMP3, R.id.tvNumMP4, R.id.tvNumMP5, R.id.tvNumMP6).map { text(anal, it) })
        // Only the form is checked, as this test does not compute the server's percentage.
        assertTrue(text(anal, R.id.tvNumMP6_Max).endsWith(" %"))
        assertEquals("1", ranks(anal)[0])

        anal.findViewById<Button>(R.id.btnSave1).performClick()
        assertEquals(1, storedRows(set))
        assertEquals("Delete", anal.findViewById<Button>(R.id.btnSave1).text.toString())
        anal.findViewById<Button>(R.id.btnClose1).performClick()
        assertTrue(anal.isFinishing)
    }

    @Test
    fun saveAndDeleteToggleBothWays() {
        stub = StubServer().start()
        // 6 appears both as a white and as the Mega Ball, which is allowed because the two are
        // separate ranges.
        val set = listOf(6, 17, 28, 39, 70, 6)
        val a = open(set)
        val save = a.findViewById<Button>(R.id.btnSave2)
        save.performClick()
        assertEquals("Saved." to 1, ShadowToast.getTextOfLatestToast() to storedRows(set))
        assertEquals("Delete", save.text.toString())
        save.performClick()
        assertEquals("Deleted." to 0, ShadowToast.getTextOfLatestToast() to storedRows(set))
        assertEquals("Save", save.text.toString())

        // A second screen of the same set: stored meanwhile, Save stores no copy; deleted meanwhile, Delete finds nothing.
        val other = open(set, "View")
        assertEquals("Save", other.findViewById<Button>(R.id.btnSave1).text.toString())
        // The first screen stores the set; the second still shows Save, but its click finds the
        // stored row, so the count stays 1.
        save.performClick()
        other.findViewById<Button>(R.id.btnSave1).performClick()
        assertEquals("This set is already saved." to 1, ShadowToast.getTextOfLatestToast() to storedRows(set))
        val viewed = open(set, "View")
        assertEquals("Delete", viewed.findViewById<Button>(R.id.btnSave1).text.toString())
        // This click deletes the row, so the third screen's Delete, still labelled Delete, finds
        // nothing, leaves 0 rows and switches back to Save.
        other.findViewById<Button>(R.id.btnSave1).performClick()
        viewed.findViewById<Button>(R.id.btnSave1).performClick()
        assertEquals("Nothing to delete." to 0, ShadowToast.getTextOfLatestToast() to storedRows(set))
        assertEquals("Save", viewed.findViewById<Button>(R.id.btnSave1).text.toString())
    }

    /** A server that answers [ranks] to the prize-rank call and [other] to the rest. */
    private fun jsonServer(ranks: String, other: String = "ERROR") {
        // Port 0 lets the system choose a free port on loopback. Only the REQ header picks the
        // body, and every answer is HTTP 200, so any error must be carried in the JSON.
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex ->
            val bytes = (if (ex.requestHeaders.getFirst("REQ") == "MM_Anal6211589") ranks else other).toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        s.start()
        http = s
        TlsFront.route(s.address.port)
    }

    /**
     * One ITEM_DATA entry; RESULT defaults to "OK" and T_PRICE is always "0".
     */
    private fun hit(rank: String, cnt: String, result: String = "OK") = """{"ERROR":null,"RESULT":"$result","T_RANK":"$rank","CNT":"$cnt","T_PRICE":"0"}"""

    @Test
    fun rankCountsAreMatchedByRank() {
        // Out of order, an unknown rank, ranks left out.
        jsonServer("""{"RTN_DATA":{"CNT":"3","ITEM_DATA":[${hit("7", "4")},${hit("2", "1")},${hit("10", "9")},${hit("9", "12")}]}}""")
        // Each count lands in the slot named by its T_RANK, whatever the order: rank 2 gets "1",
        // rank 7 "4", rank 9 "12"; rank 10 has no slot and is dropped, and unlisted ranks stay
        // empty.
        assertEquals(listOf("", "1", "", "", "", "", "4", "", "12"), ranks(open(listOf(1, 2, 3, 4, 5, 6))))
    }

    @Test
    fun serverErrorsShowTheirMessageAndLeaveTheScreenUsable() {
        // RESULT "NOK" on both calls: the ranks stay empty and the screen shows its
        // could-not-process message.
        val nok = """{"RTN_DATA":{"CNT":"1","ITEM_DATA":[${hit("1", "5", "NOK")}]}}"""
        jsonServer(nok, nok)
        var a = open(listOf(1, 2, 3, 4, 5, 6))
        assertEquals(List(9) { "" }, ranks(a))
        assertEquals("The server could not process the request.", ShadowToast.getTextOfLatestToast())

        http?.stop(0)
        // The error server gives a different toast from the NOK case, and Save still works because
        // it only writes to the local database.
        http = TestSupport.errorServer()
        a = open(listOf(9, 19, 29, 49, 59, 9))
        assertEquals("The server answered with an error.", ShadowToast.getTextOfLatestToast())
        assertEquals(List(9) { "" }, ranks(a))
        a.findViewById<Button>(R.id.btnSave1).performClick()
        assertEquals(1, storedRows(listOf(9, 19, 29, 49, 59, 9)))
    }
}
