/*
 * Tests ReappearActivity. For each ball of the latest draw it shows how often the ball came up in
 * the server's history and how often it came up again in the next draw, and it keeps 30 rows in
 * USMM_REAPPEAR_INFO. The kept rows serve later openings while they match the latest draw.
 * Otherwise the activity asks the server, shows its error or failure message and leaves the kept
 * rows in place.
 */
package com.zenlenix.ailottomegamillions

import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.Draw
import stubserver.StubServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReappearActivityTest {
    private val stub = StubServer().start()

    @After
    fun tearDown() = stub.stop()

    /** Opens Reappear from MainActivity and waits for its figures or its message (tvTitle is set last). */
    private fun open(main: MainActivity): ReappearActivity {
        main.findViewById<Button>(R.id.btnNavReappear).performClick()
        val activity = Host.follow(main) as ReappearActivity
        Host.settleUntil { text(activity, "tvTitle").isNotEmpty() }
        return activity
    }

    /**
     * Reads NUM from each kept row; the cursor is closed once the sequence ends.
     */
    private fun keptNums(main: MainActivity): List<Int> =
        DbHelper(main).readableDatabase.rawQuery("SELECT NUM FROM USMM_REAPPEAR_INFO", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }

    @Test
    fun showsTheStandInsFiguresForTheLatestDraw() {
        val main = Host.launch()
        val activity = open(main)
        val draws = stub.draws
        val last = draws.last()
        fun pct(part: Int, whole: Int) = String.format(Locale.US, "%.2f", part * 100.0 / whole) + " %"

        assertEquals("${last.drawDt} ${activity.getString(R.string.word38)}", text(activity, "tvTitle_1"))
        // The range in tvTitle starts at the fifth draw from the end.
        assertEquals("${draws[draws.size - 5].drawDt} ~ ${last.drawDt} ${activity.getString(R.string.word37)}", text(activity, "tvTitle"))
        val balls = (1..6).map { text(activity, "tvNumMP1_$it").toInt() }
        // The whites are compared as a set, so their order on screen is not checked.
        assertEquals(last.whites.toSet(), balls.take(5).toSet())
        assertEquals(last.pb, balls[5])
        balls.forEachIndexed { i, b ->
            val has = { d: Draw -> if (i == 5) d.pb == b else b in d.whites }
            val tot = draws.count(has)
            // re counts neighbouring draws that both hold the ball: a ball in draws 3, 4 and 7
            // gives tot 3 and re 1, shown as 33.33 %. tot is at least 1, because the ball comes
            // from the latest draw.
            val re = draws.zipWithNext().count { (x, y) -> has(x) && has(y) }
            assertEquals(listOf("$tot", pct(tot, draws.size), "$re", pct(re, tot)),
                listOf("_Cnt", "_Percent", "_ReCnt", "_RePercent").map { text(activity, "tvNumMP1_${i + 1}$it") })
        }
        // The rows may be written after the screen fills, so the test waits for them.
        Host.settleUntil { keptNums(main).size == 30 }
        assertEquals(30, keptNums(main).size)
        // The newest kept NUM is the latest draw's number.
        assertEquals(last.num, keptNums(main).max())
    }

    @Test
    fun keptCopyIsShownWhileItsDrawMatchesElseTheServerIsAsked() {
        val main = Host.launch()
        // Every text on the screen as fetched from the server.
        val fromServer = Host.texts(open(main).window.decorView)
        Host.settleUntil { keptNums(main).size == 30 }

        // From here every call to the server answers ERROR.
        stub.stop()
        val errorServer = TestSupport.errorServer()
        try {
            // The same texts come back although the server only answers ERROR, so they came from
            // the kept rows.
            assertEquals(fromServer, Host.texts(open(main).window.decorView))

            // Every kept NUM drops by one, so the rows no longer match the latest draw.
            DbHelper(main).writableDatabase.execSQL("UPDATE USMM_REAPPEAR_INFO SET NUM = NUM - 1")
            val activity = open(main)
            val message = activity.getString(R.string.WebServerError)
            assertEquals(message, text(activity, "tvTitle"))
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            // The failed call leaves all 30 kept rows.
            assertEquals(30, keptNums(main).size)

            // Nothing listens now, so the call fails instead of getting an error answer.
            TestSupport.noServer()
            val failed = open(main)
            val failure = failed.getString(R.string.WebServerFailureprocessError)
            assertEquals(listOf(failure, failure), listOf(text(failed, "tvTitle"), ShadowToast.getTextOfLatestToast()))
        } finally {
            errorServer.stop(0)
        }
    }
}
