/*
 * Tests MainActivity's navigation bar: which screen or activity each button opens, that a locked
 * bar ignores real taps, and how setIntentAnal passes the chosen set on. Each test starts its own
 * StubServer and stops it in tearDown. Started activities are not run; Robolectric records their
 * intents, which the tests read back with nextStartedActivity.
 */
package com.zenlenix.ailottomegamillions

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * The fragment now in fragmentContainer, that is, the screen on show.
     */
    private fun screen(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun startsOnHomeAndNavigatesToEachScreen() {
        val activity = Host.launch()
        assertTrue(screen(activity) is HomeFragment)
        // Navigation is already unlocked when launch returns.
        assertTrue(activity.findViewById<Button>(R.id.btnNavHistory).isEnabled)

        activity.findViewById<Button>(R.id.btnNavMyRecord).performClick()
        // Settling lets the fragment swap finish before the screen is read.
        Host.settle(200)
        assertTrue(screen(activity) is MyRecordFragment)

        activity.findViewById<Button>(R.id.btnNavReappear).performClick()
        assertEquals(ReappearActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A finger's tap, which a disabled view ignores (performClick would not). */
    private fun tap(view: View) {
        // Down and then up at (1, 1), both with times 0.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
    }

    @Test
    fun lockedNavigationOpensNothing() {
        val activity = Host.launch()
        // Locks the bar; the enabled state is passed as the string "false".
        activity.setEnableNavigation("false", "loading")
        val history = activity.findViewById<Button>(R.id.btnNavHistory)
        assertFalse(history.isEnabled)
        tap(history)
        tap(activity.findViewById(R.id.btnNavOthersApp))
        Host.settle(200)
        assertTrue(screen(activity) is HomeFragment)
        // Null means the Others App tap asked for no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // After unlocking, the same tap works.
        activity.setEnableNavigation("true", "done")
        tap(history)
        Host.settle(200)
        assertTrue(screen(activity) is HistoryFragment)
    }

    @Test
    fun setIntentAnalHandsTheSetOver() {
        val activity = Host.launch()
        activity.mSelectedB1 = 3; activity.mSelectedB2 = 14; activity.mSelectedB3 = 25
        activity.mSelectedB4 = 36; activity.mSelectedB5 = 70; activity.mSelectedPB = 9
        activity.mAction = "Save"
        activity.setIntentAnal()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AiNumAnalActivity::class.java.name, intent.component!!.className)
        assertEquals("Save", intent.getStringExtra("ActionCd"))
        // getIntExtra falls back to 0, so a missing extra would read as 0 and fail the check.
        assertEquals(listOf(3, 14, 25, 36, 70, 9), listOf("B1", "B2", "B3", "B4", "B5", "PB").map { intent.getIntExtra(it, 0) })
    }
}
