/*
 * Tests SimpleFrequencyActivity. With a server it lists every white number 1 to 70 and every PB 1
 * to 25 with its count and its percent of all the server's draws. With nothing listening, its
 * labels stay empty. The close button and back both finish it.
 */
package com.zenlenix.ailottomegamillions

import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.TlsFront
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SimpleFrequencyActivityTest {
    /**
     * Null when a test starts no server.
     */
    private var server: StubServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // Called with null after the server stops, whether or not a server was started.
        TlsFront.route(null)
    }

    private fun open(): SimpleFrequencyActivity {
        val main = Host.launch()
        main.findViewById<Button>(R.id.btnNavSimpleFrequency).performClick()
        return Host.follow(main) as SimpleFrequencyActivity
    }

    @Test
    fun showsEachBallsCountAndPercentOfTheStandInsHistory() {
        val stub = StubServer().start().also { server = it }
        val activity = open()
        val draws = stub.draws
        // Two decimals in US format: 12 of 300 draws shows "4.00 %".
        fun pct(c: Int) = String.format(Locale.US, "%.2f", c * 100.0 / draws.size) + " %"
        for (b in 1..70) {
            val c = draws.count { b in it.whites }
            assertEquals(listOf("$b", "$c", pct(c)), listOf("tvNum$b", "tvNum${b}_Cnt", "tvNum${b}_Percent").map { text(activity, it) })
        }
        for (b in 1..25) {
            val c = draws.count { it.pb == b }
            assertEquals(listOf("$b", "$c", pct(c)), listOf("tvNumPB$b", "tvNumPB${b}_Cnt", "tvNumPB${b}_Percent").map { text(activity, it) })
        }

        activity.findViewById<Button>(R.id.btnClose4).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showsItsEmptyStateBeforeAnyLoad() {
        TestSupport.noServer()
        val activity = open()
        // Labels sampled from both ends of each list stay empty.
        assertEquals(listOf("", "", "", ""), listOf("tvNum1", "tvNum70_Cnt", "tvNumPB1", "tvNumPB25_Percent").map { text(activity, it) })

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
