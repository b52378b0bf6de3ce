/*
 * Tests the History screen: how it fills USMM_SOTITION_INFO with the list of draws, fetches and
 * keeps each chosen draw in USMM_LOTTO_DATA, and reports server errors while unlocking navigation.
 * Each test reaches the screen through MainActivity's navigation button and the list dialog behind
 * btnSearch, waiting until the latest dialog, the loading one, closes. server.draws ends with the
 * latest draw, so the tests reverse it to match the list, which starts with the newest.
 */
package com.zenlenix.ailottomegamillions

import android.app.Activity
import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Draw
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * Reads the latest dialog, which is the loading dialog as long as no list dialog has been
     * opened after it.
     */
    private fun loadingDone() = !ShadowDialog.getLatestDialog().isShowing

    /** Launches MainActivity, lets Home load, and opens History through the navigation. */
    private fun launchHistory(): MainActivity {
        val main = Host.launch()
        Host.settleUntil { navEnabled(main) }
        openHistory(main)
        return main
    }

    private fun openHistory(main: MainActivity) {
        main.findViewById<Button>(R.id.btnNavHistory).performClick()
        // Running the looper once commits the fragment and shows its loading dialog before
        // loadingDone is read.
        shadowOf(getMainLooper()).idle()
        Host.settleUntil { loadingDone() }
    }

    /** Taps btnSearch: the list dialog's entries. */
    private fun list(main: MainActivity): List<String> {
        main.findViewById<Button>(R.id.btnSearch).performClick()
        val adapter = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    /** Chooses entry [position] of the list dialog; the texts then shown (spaces dropped). */
    private fun choose(main: MainActivity, position: Int): List<String> {
        list(main)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())
        shadowOf(getMainLooper()).idle()
        Host.settleUntil { loadingDone() }
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // Spaces are dropped, so only the figures and their order are compared.
        return Host.texts(fragment.requireView()).map { it.replace(" ", "") }
    }

    private fun assertShows(main: MainActivity, d: Draw) {
        assertEquals(d.whites + d.pb, balls.map { text(main, it).toInt() })
        assertEquals("${d.drawDt} Winning numbers", text(main, R.id.tvTitle))
    }

    @Test
    fun historyListsTheDrawsAndShowsTheChosenOnes() {
        val draws = server.draws.reversed()
        val main = launchHistory()
        // One list row per draw of the server.
        assertEquals("${draws.size}", rows(main, "SELECT COUNT(DISTINCT NUM) FROM USMM_SOTITION_INFO")[0][0])
        assertEquals(draws.map { "${it.drawDt} draw ( pp ${it.ppx}X )" }, list(main))
        ShadowDialog.getLatestDialog().dismiss()

        val first = choose(main, 0)
        assertShows(main, draws[0])
        choose(main, 7)
        assertShows(main, draws[7])
        // Only the two chosen draws are stored, ordered by NUM, so the older draw, index 7, comes
        // first.
        assertEquals(listOf(draws[7].num, draws[0].num).map { listOf("$it") }, rows(main, "SELECT NUM FROM USMM_LOTTO_DATA ORDER BY NUM"))
        // Chosen again, the kept draw shows the same figures in the same places.
        assertEquals(first, choose(main, 0))
    }

    @Test
    fun onlyNewerDrawsAreFetchedAndAKeptDrawIsNotFetchedAgain() {
        val draws = server.draws.reversed()
        val main = Host.launch()
        Host.settleUntil { navEnabled(main) }
        val kept = draws[10].num
        DbHelper(main).writableDatabase.use {
            // The draw already listed keeps its row: the check below finds its date text still
            // "kept".
            it.execSQL("INSERT INTO USMM_SOTITION_INFO VALUES ($kept, 'kept', '1')")
            // An older draw kept beside Home's latest one: the latest still decides what is fetched.
            it.execSQL("INSERT INTO USMM_DATA SELECT * FROM USMM_DATA")
            it.execSQL("UPDATE USMM_DATA SET NUM = $kept WHERE rowid = last_insert_rowid()")
        }
        openHistory(main)
        // The list is fetched from the kept draw up to the latest; numbers are compared as a
        // continuous range.
        assertEquals((kept..draws[0].num).map { listOf("$it") }, rows(main, "SELECT NUM FROM USMM_SOTITION_INFO ORDER BY NUM"))
        assertEquals("kept", rows(main, "SELECT SORTITION_DATE FROM USMM_SOTITION_INFO WHERE NUM = $kept")[0][0])
        choose(main, 0)

        // From here the server answers only ERROR: what is kept is not asked for again.
        server.stop()
        val errorServer = TestSupport.errorServer()
        try {
            openHistory(main)
            // Eleven entries: draws[0] through draws[10], all taken from the local table since the
            // server now only errors.
            assertEquals(11, list(main).size)
            ShadowDialog.getLatestDialog().dismiss()
            // draws[0] was stored at the earlier choose, so showing it sends no request and raises
            // no toast.
            choose(main, 0)
            assertShows(main, draws[0])
            assertNull(ShadowToast.getTextOfLatestToast())

            // A draw not kept is asked for: the ERROR answer shows its message and unlocks navigation.
            choose(main, 1)
            val error = main.getString(R.string.WebServerError)
            assertEquals(error, ShadowToast.getTextOfLatestToast())
            assertEquals(error, text(main, R.id.tvTitle))
            assertTrue(navEnabled(main))
            // The failed fetch stores nothing, leaving only the draw kept before.
            assertEquals(listOf(listOf("${draws[0].num}")), rows(main, "SELECT NUM FROM USMM_LOTTO_DATA"))
        } finally {
            errorServer.stop(0)
        }
    }

    @Test
    fun fetchingTheListFromAnErrorAnswerOrNoServerShowsTheMessage() {
        val main = Host.launch()
        Host.settleUntil { navEnabled(main) }
        // Home has loaded by now, so only History's list request meets the error server.
        server.stop()
        val errorServer = TestSupport.errorServer()
        try {
            openHistory(main)
        } finally {
            errorServer.stop(0)
        }
        assertEquals(main.getString(R.string.WebServerError), ShadowToast.getTextOfLatestToast())
        assertEquals(main.getString(R.string.msg10), text(main, R.id.tvNavMessage))
        assertTrue(navEnabled(main))
        // Nothing from the error answer is written to the list table.
        assertEquals("0", rows(main, "SELECT COUNT(*) FROM USMM_SOTITION_INFO")[0][0])
        // btnSearch keeps its listener, so the list can be asked for again.
        assertTrue(main.findViewById<Button>(R.id.btnSearch).hasOnClickListeners())

        TestSupport.noServer()
        main.findViewById<Button>(R.id.btnNavHistory).performClick()
        shadowOf(getMainLooper()).idle()
        val failure = main.getString(R.string.WebServerFailureprocessError)
        // With no server, the failure message differs from the error-answer message and comes only
        // after the connection fails.
        Host.settleUntil { ShadowToast.getTextOfLatestToast() == failure }
        assertEquals(failure, ShadowToast.getTextOfLatestToast())
        assertEquals(failure, text(main, R.id.tvTitle))
        assertTrue(navEnabled(main))
        // The loading dialog is closed on failure, not left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(main.findViewById<Button>(R.id.btnSearch).hasOnClickListeners())
    }
}
