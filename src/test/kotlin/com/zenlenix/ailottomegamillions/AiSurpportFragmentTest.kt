/*
 * Tests the AI-support screen, whose two grids, 70 whites and 25 Mega Balls, are redrawn from the
 * server's answer to the current pick. Each change of pick sends two calls, one per grid, each
 * with a REQ header and the pick in headers B1..PB. The tests fetch StubServer's answer for the
 * same pick directly and compare it with the visible rows of both grids. A ball's id gives its
 * place in the grid, and its tag gives the number it shows. recorder can sit between the app and
 * StubServer to log every call's headers.
 */
package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.TlsFront

@RunWith(RobolectricTestRunner::class)
class AiSurpportFragmentTest {
    private val server = StubServer().start()
    /**
     * Header names in pick order: five whites, then the Mega Ball.
     */
    private val heads = listOf("B1", "B2", "B3", "B4", "B5", "PB")
    private lateinit var activity: MainActivity
    private lateinit var screen: View

    @After
    fun tearDown() = server.stop()

    private fun open(beforeNav: () -> Unit = {}) {
        activity = Host.launch()
        beforeNav()
        activity.findViewById<Button>(R.id.btnNavAiSupport).performClick()
        Host.settle(200)
        screen = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
    }

    private fun <T : View> view(name: String): T = screen.findViewById(R.id::class.java.getField(name).getInt(null))
    private fun button(id: Int) = screen.findViewById<Button>(id)
    private fun shown(v: ImageButton) = activity.resources.getResourceEntryName(shadowOf(v.drawable).createdFromResId)
    private fun slots() = listOf("imgB1", "imgB2", "imgB3", "imgB4", "imgB5", "imgPB").map { shown(view(it)) }
    /**
     * A zero becomes ic_menu_help; the first five use b%02d and the sixth p%02d, so [7, 45, 0, 0,
     * 0, 25] gives b07, b45, three ic_menu_help, p25.
     */
    private fun images(pick: List<Int>) = pick.mapIndexed { i, n -> if (n == 0) "ic_menu_help" else (if (i < 5) "b%02d" else "p%02d").format(n) }
    private val none = listOf(0, 0, 0, 0, 0, 0)

    /** The shown rows of a grid: image, number, max and min texts of each visible ball. */
    private fun grid(kind: String, size: Int) = (1..size).map { "ib_support_$kind%02d".format(it) }
        .filter { view<View>(it).visibility == View.VISIBLE }
        .map { listOf(shown(view(it)), view<View>(it).tag.toString().drop(1), view<TextView>(it.replace("ib_", "tv_") + "_Max").text.toString(), view<TextView>(it.replace("ib_", "tv_") + "_Min").text.toString()) }

    /** Stands between the app and the stand-in: notes each call's REQ and B1..PB and passes it on. */
    private fun recorder(sent: MutableList<List<String>>): HttpServer {
        val rec = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        rec.createContext("/") { ex ->
            val h = ex.requestHeaders
            // The server's handler thread appends while the test thread reads later, so both sides
            // lock on sent; an absent header is logged as "".
            synchronized(sent) { sent += (listOf("REQ") + heads).map { h.getFirst(it) ?: "" } }
            // Forwards the same path and headers to StubServer over plain HTTP; NO_PROXY keeps JVM
            // proxy settings from diverting the call.
            val c = URL("http://127.0.0.1:${server.port}${ex.requestURI.path}").openConnection(Proxy.NO_PROXY) as HttpURLConnection
            (listOf("REQ") + heads).forEach { c.setRequestProperty(it, h.getFirst(it)) }
            // The body is read whole and passed back with status 200, whatever StubServer
            // answered.
            val body = c.inputStream.readBytes()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        rec.start()
        // From here the app's calls go to the recorder instead of straight to StubServer.
        TlsFront.route(rec.address.port)
        return rec
    }

    /** What the stand-in answers for [pick] (B1..B5, PB), as the screen should show it. */
    private fun answer(req: String, pick: List<Int>, img: String): List<List<String>> {
        // Asks StubServer directly with the given REQ and pick, at the path the recorder also
        // forwards to.
        val c = URL("http://127.0.0.1:${server.port}/api/USMM_AI6522897/do").openConnection(Proxy.NO_PROXY) as HttpURLConnection
        (listOf("REQ") + heads).zip(listOf(req) + pick.map { "$it" }).forEach { (h, v) -> c.setRequestProperty(h, v) }
        val rows = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["RTN_DATA"].asJsonObject["ITEM_DATA"].asJsonArray
        // Each row becomes image, number, max and min texts, with " %" appended as the screen
        // shows it; B_NUM 7 with "b%02d" gives "b07".
        return rows.map { it.asJsonObject }.map { listOf(img.format(it["B_NUM"].asInt), it["B_NUM"].asString, it["MAX_PERCENT"].asString + " %", it["MIN_PERCENT"].asString + " %") }
    }

    /** Loaded for [pick]: both grids show the stand-in's answer and the balls take taps again. */
    private fun showsAnswerFor(pick: List<Int>) = view<View>("ib_support_PB01").isEnabled &&
        grid("B", 70) == answer("MM_AI7456221", pick, "b%02d") && grid("PB", 25) == answer("MM_AI4521687", pick, "p%02d")

    private fun settleUntil(done: () -> Boolean) {
        // Host.settleUntil gives up after 20 seconds without failing, so the assert turns a
        // timeout into a clear failure.
        Host.settleUntil(done = done)
        assertTrue("screen did not settle", done())
    }

    /** A user's tap on the enabled ball that shows [n]. */
    private fun tapBall(kind: String, n: Int) {
        // Matches the visible ball by tag, "B<n>" for whites and "R<n>" for Mega Balls; single
        // fails if none or several match.
        val ball = (1..(if (kind == "B") 70 else 25)).map { view<ImageButton>("ib_support_$kind%02d".format(it)) }
            .single { it.visibility == View.VISIBLE && it.tag == (if (kind == "B") "B$n" else "R$n") }
        assertTrue(ball.isEnabled)
        ball.performClick()
    }

    @Test
    fun pickingBallsShowsTheStandInsAnswerAndAnalyseHandsTheSetOver() {
        open()
        settleUntil { showsAnswerFor(none) }
        val picks = listOf("B" to 45, "B" to 7, "PB" to 25, "B" to 1, "B" to 70, "PB" to 3, "B" to 33)
        // Whites stay sorted ascending with zeros after them, and a new Mega Ball replaces the old
        // one: 45, then 7 gives [7, 45, 0, 0, 0, 0], and Mega Ball 3 replaces 25.
        val after = listOf(listOf(45, 0, 0, 0, 0, 0), listOf(7, 45, 0, 0, 0, 0), listOf(7, 45, 0, 0, 0, 25), listOf(1, 7, 45, 0, 0, 25),
            listOf(1, 7, 45, 70, 0, 25), listOf(1, 7, 45, 70, 0, 3), listOf(1, 7, 33, 45, 70, 3))
        for ((i, p) in picks.withIndex()) {
            // Checked before every tap, including the last, since the pick is incomplete until 33
            // makes five whites.
            assertFalse(button(R.id.btnAnal).isEnabled)
            tapBall(p.first, p.second)
            settleUntil { showsAnswerFor(after[i]) }
            assertEquals(images(after[i]), slots())
        }
        assertTrue(button(R.id.btnAnal).isEnabled)
        button(R.id.btnAnal2).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AiNumAnalActivity::class.java.name, intent.component!!.className)
        assertEquals("Save", intent.getStringExtra("ActionCd"))
        assertEquals(listOf(1, 7, 33, 45, 70, 3), heads.map { intent.getIntExtra(it, 0) })
    }

    @Test
    fun thePickIsSentSortedWithZerosLast() {
        val sent = mutableListOf<List<String>>()
        val rec = recorder(sent)
        val states = listOf(none, listOf(45, 0, 0, 0, 0, 0), listOf(7, 45, 0, 0, 0, 0),
            listOf(7, 45, 0, 0, 0, 25), listOf(45, 0, 0, 0, 0, 25))
        try {
            open()
            settleUntil { showsAnswerFor(states[0]) }
            tapBall("B", 45); settleUntil { showsAnswerFor(states[1]) }
            tapBall("B", 7); settleUntil { showsAnswerFor(states[2]) }
            tapBall("PB", 25); settleUntil { showsAnswerFor(states[3]) }
            // The first slot holds 7, so tapping it gives 7 back and leaves 45 and 25.
            view<View>("imgB1").performClick()                       // gives 7 back
            settleUntil { showsAnswerFor(states[4]) }
        } finally {
            rec.stop(0)
        }
        // Only calls whose REQ starts with MM_AI are kept, which leaves out the screen's other
        // calls.
        val ai = synchronized(sent) { sent.filter { it[0].startsWith("MM_AI") } }
        // Every state is sent twice, once per grid, in the order the states happened, with empty
        // places sent as 0.
        assertEquals(states.flatMap { listOf(it, it) }, ai.map { r -> r.drop(1).map { it.toInt() } })
        // Each consecutive pair holds both REQ values, in either order.
        assertTrue(ai.chunked(2).all { p -> p.map { it[0] }.toSet() == setOf("MM_AI7456221", "MM_AI4521687") })
    }

    @Test
    fun semiAutoCompletesThePickAndClearStartsOver() {
        open()
        settleUntil { showsAnswerFor(none) }
        tapBall("B", 45)
        settleUntil { showsAnswerFor(listOf(45, 0, 0, 0, 0, 0)) }
        // Reads the pick from slot images: "b07" gives 7, and "ic_menu_help" becomes 0 because
        // what follows its first letter is not a number.
        fun pick() = slots().map { it.drop(1).toIntOrNull() ?: 0 }
        repeat(3) { round ->                                           // the first round keeps the user's 45
            button(R.id.btnSemiAuto).performClick()
            settleUntil { 0 !in pick() && showsAnswerFor(pick()) }
            val whites = pick().take(5)
            // Only the first round starts from the user's 45; later rounds start from an empty
            // pick after Clear.
            assertTrue(round > 0 || 45 in whites)
            // Equal to its sorted, distinct copy means the whites ascend with no repeat.
            assertEquals(whites.sorted().distinct(), whites)
            assertTrue(pick()[5] in 1..25 && button(R.id.btnAnal).isEnabled)

            button(R.id.btnClear).performClick()
            settleUntil { showsAnswerFor(none) }
            Host.settle(2500)                                          // longer than a timer period: nothing comes back
            assertEquals(images(none), slots())
        }
    }

    @Test
    fun serverErrorsLeaveTheScreenUsable() {
        val error = TestSupport.errorServer()
        try {
            // Resetting before navigating keeps the toasts from Home's load out of the check that
            // follows.
            open { ShadowToast.reset() }
            settleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.WebServerError) }
            assertEquals(activity.getString(R.string.msg10), activity.findViewById<TextView>(R.id.tvNavMessage).text.toString())
            assertEquals(images(none), slots())
            assertFalse(button(R.id.btnAnal).isEnabled)
        } finally {
            error.stop(0)
        }
        // With no server at all, Clear's reload fails with a different message, and the navigation
        // must still unlock so another screen can open.
        TestSupport.noServer()
        button(R.id.btnClear).performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.WebServerFailureprocessError) }
        val nav = activity.findViewById<Button>(R.id.btnNavAiSelect)
        assertTrue(nav.isEnabled)
        nav.performClick()
        Host.settle(200)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is AiSelectFragment)
    }
}
