/*
 * Tests the Home screen of MainActivity under Robolectric against a per-test StubServer, whose
 * draws list is the expected data for every assertion. AnswerGate sits between the app and that
 * server. Making one routes the app's calls to it through TlsFront. It holds each call until
 * open(), so a test can see the loading state, and then forwards the call. The tests check the
 * shown draw and what is written to USMM_DATA and USMM_FREQUENCY_SIMPLE, that only a newer draw
 * rewrites them, the error and failure messages, the next-draw hour in the zone in force, that
 * leaving early does not crash, and the countdown. Each gate made goes into gates so tearDown can
 * stop it.
 */
package com.zenlenix.ailottomegamillions

import android.app.Activity
import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.TlsFront
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.time.Clock
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Holds the app's calls until open(), then passes them on to [to]: the answer comes after a frame is drawn, as on a device. */
private class AnswerGate(private val to: StubServer) {
    /**
     * A single countDown opens the gate for good, so every held call and every later one passes;
     * each handler also stops waiting after 30 seconds and forwards anyway.
     */
    private val opened = CountDownLatch(1)
    /**
     * Binds the loopback address on port 0 so the system picks a free port, which init reads back
     * through http.address.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            opened.await(30, TimeUnit.SECONDS)
            // Forwards the same path to the server's plain HTTP port, with no proxy in between.
            val c = URL("http://127.0.0.1:${to.port}${ex.requestURI.path}").openConnection(Proxy.NO_PROXY) as HttpURLConnection
            // Copies each request header, keeping only its first value when a header repeats.
            ex.requestHeaders.forEach { (k, v) -> c.setRequestProperty(k, v.first()) }
            val body = c.inputStream.readBytes()
            // Replies 200 with the exact length of the forwarded body.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // Each held call blocks its own thread from a cached pool, so several calls can wait at
        // once, and being daemons, blocked threads do not keep the test JVM alive.
        executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        start()
    }

    /**
     * Kotlin runs property initializers and init blocks in order, so http is already built and
     * started here; from this point the app's calls reach the gate.
     */
    init {
        TlsFront.route(http.address.port)
    }

    fun open() = opened.countDown()
    /**
     * A delay of 0 stops the server without waiting for exchanges in progress.
     */
    fun stop() = http.stop(0)
}

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server.
     */
    private val server = StubServer().start()
    private val gates = mutableListOf<AnswerGate>()

    /**
     * Stops every gate first, then the server; forEach returns Unit, and also runs the server's
     * stop after it.
     */
    @After
    fun tearDown() = gates.forEach { it.stop() }.also { server.stop() }

    /** Starts MainActivity with the server's answer held back until a frame has been drawn. */
    private fun startHeld(): Pair<MainActivity, AnswerGate> {
        // The gate, and so the new routing, exists before the activity starts, so the activity's
        // first call is already held.
        val gate = AnswerGate(server).also { gates += it }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One second of main-looper time lets the first frame be drawn while the answer is still
        // held.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main to gate
    }

    /**
     * Clicks Home again so the fragment asks the server once more, then waits for navigation to
     * unlock, which these tests use as the sign that the load is done.
     */
    private fun reopenHome(main: MainActivity) {
        main.findViewById<Button>(R.id.btnNavHome).performClick()
        shadowOf(getMainLooper()).idle()
        Host.settleUntil { navEnabled(main) }
    }

    @Test
    fun homeShowsTheLatestDrawAndStoresIt() {
        val last = server.draws.last()
        val (main, gate) = startHeld()
        // While the answer is held, navigation is locked and the progress dialog shows.
        assertFalse(navEnabled(main))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        gate.open()
        Host.settleUntil { navEnabled(main) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The six ball labels hold the five whites and then PB, read as numbers.
        assertEquals(last.whites + last.pb, balls.map { text(main, it).toInt() })
        // tvNum6_Cnt counts every draw whose PB equals the latest PB.
        assertEquals("${server.draws.count { last.pb == it.pb }}", text(main, R.id.tvNum6_Cnt))
        assertEquals("${last.drawDt} Winning numbers", text(main, R.id.tvTitle))
        assertEquals("Draw ${last.num} is the latest draw.", text(main, R.id.tvBottom_Text))
        assertTrue(text(main, R.id.tvEstimatedValue).matches(Regex("\\$ \\d+ Million")))
        assertTrue(text(main, R.id.tvNextDrawingDt).matches(Regex("Next drawing : \\w+, \\d\\d/\\d\\d @ \\d+ (AM|PM)")))
        // USMM_DATA keeps one row with the latest draw's number, its first white and its PB.
        assertEquals(listOf(listOf("${last.num}", "${last.whites[0]}", "${last.pb}")), rows(main, "SELECT NUM, B1, PB FROM USMM_DATA"))
        // 95 frequency rows in all, which is 70 white numbers plus 25 PB numbers, the ranges the
        // other tests check; the PB's 'R' row holds the same count as tvNum6_Cnt.
        assertEquals(listOf(listOf("95", "${server.draws.count { last.pb == it.pb }}")),
            rows(main, "SELECT (SELECT COUNT(*) FROM USMM_FREQUENCY_SIMPLE), CNT FROM USMM_FREQUENCY_SIMPLE WHERE B_TYPE = 'R' AND B_NUM = ${last.pb}"))

        // The second start shows the saved draw before the answer comes.
        val (again, gate2) = startHeld()
        assertEquals(last.whites + last.pb, balls.map { text(again, it).toInt() })
        // Opening gate2 and settling lets the second activity finish its load before tearDown
        // stops the gates.
        gate2.open()
        Host.settleUntil { navEnabled(again) }
    }

    @Test
    fun onlyANewerDrawRewritesTheLocalData() {
        val last = server.draws.last()
        val main = Host.launch()
        Host.settleUntil { navEnabled(main) }
        // Spoils the saved copy but keeps its draw number: B1 becomes 0 and the frequency table is
        // emptied.
        DbHelper(main).writableDatabase.use { it.execSQL("UPDATE USMM_DATA SET B1 = 0"); it.execSQL("DELETE FROM USMM_FREQUENCY_SIMPLE") }
        reopenHome(main)
        // NUM still equals the server's latest, so nothing is rewritten: B1 stays 0 and the row
        // count stays 0.
        assertEquals(listOf(listOf("${last.num}", "0", "0")), rows(main, "SELECT NUM, B1, (SELECT COUNT(*) FROM USMM_FREQUENCY_SIMPLE) FROM USMM_DATA"))

        // One draw behind: the server's latest is now newer, so reopening rewrites B1 and refills
        // all 95 rows.
        DbHelper(main).writableDatabase.use { it.execSQL("UPDATE USMM_DATA SET NUM = ${last.num - 1}") }
        reopenHome(main)
        assertEquals(listOf(listOf("${last.num}", "${last.whites[0]}", "95")), rows(main, "SELECT NUM, B1, (SELECT COUNT(*) FROM USMM_FREQUENCY_SIMPLE) FROM USMM_DATA"))
    }

    @Test
    fun errorAnswerAndNetworkFailureShowTheirMessageAndUnlock() {
        server.stop()
        // From here the app's calls reach a server that answers ERROR.
        val errorServer = TestSupport.errorServer()
        // The error server is stopped only after the load has settled, and in finally, so a failed
        // wait still stops it.
        val main = try { Host.launch().also { m -> Host.settleUntil { navEnabled(m) } } } finally { errorServer.stop(0) }
        val error = main.getString(R.string.WebServerError)
        // The error message shows both as a toast and in tvTitle.
        assertEquals(listOf(error, error), listOf(ShadowToast.getTextOfLatestToast(), text(main, R.id.tvTitle)))
        assertEquals(main.getString(R.string.msg10), text(main, R.id.tvNavMessage))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A port that was bound and then closed, so the connection is refused.
        TestSupport.noServer()
        main.findViewById<Button>(R.id.btnNavHome).performClick()
        shadowOf(getMainLooper()).idle()
        val failure = main.getString(R.string.WebServerFailureprocessError)
        // Waits on the toast rather than on navigation, which was already enabled after the first
        // load.
        Host.settleUntil { ShadowToast.getTextOfLatestToast() == failure }
        assertEquals(listOf(failure, failure), listOf(ShadowToast.getTextOfLatestToast(), text(main, R.id.tvTitle)))
        assertTrue(navEnabled(main))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun nextDrawIsShownInTheOffsetInForceNow() {
        // UTC-5 with daylight time in a window that never holds today: standard time is in force.
        val month = java.time.LocalDate.now().monthValue - 1
        // Raw offset of -5 hours; daylight time runs from day 1 of the month three ahead to day 1
        // of the month five ahead, with months counted from 0 and wrapped by % 12. In November
        // (10) that is February 1 to April 1, so today falls outside it. A day-of-week of 0 makes
        // each day an exact day of the month.
        val zone = SimpleTimeZone(-5 * 3_600_000, "Test/Standard", (month + 3) % 12, 1, 0, 0, (month + 5) % 12, 1, 0, 0)
        val before = TimeZone.getDefault()
        TimeZone.setDefault(zone)
        try {
            val main = Host.launch()
            // The stand-in draws at 03:00 UTC, 22:00 the day before in UTC-5.
            assertTrue(text(main, R.id.tvNextDrawingDt).endsWith("@ 10 PM"))
        } finally {
            // Restored in finally, since the default zone is shared by the whole JVM and by later
            // tests.
            TimeZone.setDefault(before)
        }
    }

    @Test
    fun leavingBeforeTheAnswerComesDoesNotCrash() {
        // The gate routes and holds the first call, so the call is still pending when the activity
        // goes.
        val gate = AnswerGate(server).also { gates += it }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(getMainLooper()).idle()
        val crashes = crashesOf {
            // The activity is destroyed first and the answer released after; three seconds of
            // settling let the answer arrive at the gone screen.
            controller.pause().stop().destroy()
            gate.open()
            Host.settle(3000)
        }
        // crashesOf gathers uncaught throws from any thread, so an empty list means no thread
        // crashed.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Parses "h : mm : ss" into seconds: "25 : 01 : 01" gives 25·3600 + 60 + 1 = 90061; text with
     * fewer than three parts throws on destructuring.
     */
    private fun seconds(text: CharSequence) = text.split(" : ").map { it.trim().toLong() }.let { (h, m, s) -> h * 3600 + m * 60 + s }

    @Test
    fun countdownShowsHoursMinutesSecondsAndRuns() {
        // The next draw at least two hours away, whatever the time of day.
        server.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(2))
        val main = Host.launch()
        Host.settleUntil { navEnabled(main) }
        val countDown = main.findViewById<TextView>(R.id.tvCountDown)
        val before = seconds(countDown.text)
        assertTrue(before > 3600)
        // Robolectric moves the main looper's clock forward by exactly 5 seconds, so the shown
        // time must drop by exactly 5.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(before - 5, seconds(countDown.text))

        val home = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment
        // 90_061_000 ms is 90061 s: hours are neither wrapped at 24 nor padded, while minutes and
        // seconds are padded to two digits.
        HomeCountDownTimer(1000, home).onTick(90_061_000)
        assertEquals("25 : 01 : 01", countDown.text.toString())
        // 59_999 ms shows 59 seconds, so the part of a second is dropped, not rounded.
        HomeCountDownTimer(1000, home).onTick(59_999)
        assertEquals("0 : 00 : 59", countDown.text.toString())
    }
}
