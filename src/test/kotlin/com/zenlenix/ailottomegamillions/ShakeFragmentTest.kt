/*
 * Tests the Shake screen of MainActivity on a device that has been given an accelerometer. A large
 * enough change in readings draws five white numbers and a PB one at a time on a timer. Each ball
 * is shown with its share of draws from the data Home saved, and Analyse hands the set to
 * AiNumAnalActivity. Shakes alternate between drawing and re-arming, and leaving the screen
 * mid-draw must not crash. Readings reach the registered listeners directly through Robolectric's
 * SensorManager shadow.
 */
package com.zenlenix.ailottomegamillions

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Button
import android.widget.TextView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ShakeFragmentTest {
    private val server = StubServer().start()
    /**
     * The application's SensorManager, the same one the activity gets, so a sensor added here is
     * the one the screen finds.
     */
    private val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @After
    fun tearDown() = server.stop()

    /** MainActivity on the Shake screen of a device with an accelerometer, Home's data saved. */
    private fun shakeScreen(): MainActivity {
        // Added before launch so the screen finds an accelerometer when it starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val main = Host.launch()
        main.findViewById<Button>(R.id.btnNavShake).performClick()
        Host.settle(300)
        return main
    }

    /**
     * Builds one reading for the default accelerometer; every event carries timestamp 1.
     */
    private fun move(x: Float, y: Float, z: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(floatArrayOf(x, y, z)).setTimestamp(1).build())

    /** Lets the draw's timer (six numbers, 400 ms apart) finish. */
    private fun drawn(main: MainActivity): Boolean {
        // Ten seconds is well past a whole draw of six numbers at 400 ms, 2.4 seconds in all.
        Host.settleUntil(10_000) { main.findViewById<Button>(R.id.btnAnal).isEnabled }
        return main.findViewById<Button>(R.id.btnAnal).isEnabled
    }

    /**
     * Each ball image's tag holds its number and stays null until that ball is drawn.
     */
    private fun balls(main: MainActivity) =
        listOf(R.id.imgB1, R.id.imgB2, R.id.imgB3, R.id.imgB4, R.id.imgB5, R.id.imgPB).map { main.findViewById<android.view.View>(it).tag as Int? }

    @Test
    fun aShakeDrawsASetAndAnalyseHandsItOver() {
        val main = shakeScreen()
        // Analyse stays disabled until a draw has finished.
        assertFalse(main.findViewById<Button>(R.id.btnAnal).isEnabled)
        move(0f, 9.8f, 0f)
        // Twenty apart on z from the reading before, which counts as a shake.
        move(0f, 9.8f, 20f)
        assertTrue(drawn(main))

        val set = balls(main).map { it!! }
        val whites = set.take(5)
        // Whites are in 1..70 and PB in 1..25.
        assertTrue(whites.all { it in 1..70 } && set[5] in 1..25)
        // Whites are distinct and shown in ascending order.
        assertEquals(whites.distinct().sorted(), whites)
        // Each ball's local figures, from what Home saved: the number and its percentage of draws.
        val nums = listOf(R.id.tvNum1, R.id.tvNum2, R.id.tvNum3, R.id.tvNum4, R.id.tvNum5, R.id.tvNum6)
        val pcts = listOf(R.id.tvPercent1, R.id.tvPercent2, R.id.tvPercent3, R.id.tvPercent4, R.id.tvPercent5, R.id.tvPercent6)
        // For each ball, the count of draws holding it, PB for the sixth, gives the shown percent:
        // 12 of 300 draws shows "4.00 %".
        set.forEachIndexed { i, b ->
            val cnt = server.draws.count { if (i == 5) it.pb == b else b in it.whites }
            assertEquals(b.toString(), main.findViewById<TextView>(nums[i]).text.toString())
            assertEquals(String.format(Locale.US, "%.2f %%", cnt * 100.0 / server.draws.size), main.findViewById<TextView>(pcts[i]).text.toString())
        }

        // btnAnal2 hands over the drawn set in Save mode.
        main.findViewById<Button>(R.id.btnAnal2).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AiNumAnalActivity::class.java.name, intent.component!!.className)
        assertEquals("Save", intent.getStringExtra("ActionCd"))
        assertEquals(set, listOf("B1", "B2", "B3", "B4", "B5", "PB").map { intent.getIntExtra(it, 0) })
    }

    @Test
    fun onlyAMovementPastTheThresholdDrawsAndShakesAlternate() {
        val main = shakeScreen()
        val anal = main.findViewById<Button>(R.id.btnAnal)
        move(3f, 4f, 9.8f)
        move(9f, 10f, 0.5f)     // 6 on x and y, 9.3 on z: too small
        Host.settle(1000)
        // No ball has been drawn.
        assertEquals(List(6) { null }, balls(main))

        move(9f, 10.5f, 0.5f)   // 6.5 on y: a shake
        assertTrue(drawn(main))
        val first = balls(main)
        move(3f, 4f, 9.8f)      // the next shake only re-arms
        Host.settle(1000)
        // After the re-arming shake, Analyse stays enabled and the balls are unchanged.
        assertTrue(anal.isEnabled)
        assertEquals(first, balls(main))
        move(-3f, -4f, -9.8f)   // turned over, not moved
        move(3f, 4f, 20f)       // 10.2 on z: draws again
        // Checked right after the reading and before any settling: a new draw disables Analyse at
        // once.
        assertFalse(anal.isEnabled)
        assertTrue(drawn(main))
        // Every ball is set again after the second draw.
        assertTrue(balls(main).all { it != null && it > 0 })
    }

    @Test
    fun leavingTheScreenMidDrawStopsTheDraw() {
        // The whole run, setup included, is inside crashesOf, so a crash on any thread is caught.
        val crashes = crashesOf {
            val main = shakeScreen()
            move(0f, 9.8f, 0f)
            move(0f, 9.8f, 20f)
            // Waits until the first ball is set, so the draw's timer is running when the screen is
            // left.
            Host.settleUntil(5000) { balls(main)[0] != null }
            // The 3 seconds of settling after leaving exceed the 2.4 seconds a whole draw takes.
            main.findViewById<Button>(R.id.btnNavHome).performClick()
            Host.settle(3000)      // the rest of the draw's ticks, had it gone on
        }
        assertEquals(listOf<Throwable>(), crashes)
    }
}
