/*
 * Tests OthersAppActivity, opened from the navigation bar. Each app button asks for a view intent
 * on its own store page, and back finishes the activity.
 */
package com.zenlenix.ailottomegamillions

import android.content.Intent
import android.widget.Button
import android.widget.ImageButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class OthersAppActivityTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * Store page address; each button appends its app's package id.
     */
    private val page = "https://play.google.com/store/apps/details?id="

    @Test
    fun eachButtonOpensItsStorePageAndBackCloses() {
        val main = Host.launch()
        main.findViewById<Button>(R.id.btnNavOthersApp).performClick()
        val activity = Host.follow(main) as OthersAppActivity

        activity.findViewById<ImageButton>(R.id.ibApp03).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(page + "com.example.ailottomegamillions", intent.dataString)

        // Each click replaces the recorded intent, so each dataString is read right after its own
        // click, in the order 01, 02, 04.
        val pages = listOf(R.id.ibApp01, R.id.ibApp02, R.id.ibApp04).map {
            activity.findViewById<ImageButton>(it).performClick()
            shadowOf(activity).nextStartedActivity.dataString
        }
        assertEquals(listOf("com.example.ai_lotto", "com.example.ailottopowerball", "com.example.owltalkkr").map { page + it }, pages)

        activity.onBackPressed()
        // isFinishing shows that back closed the activity.
        assertTrue(activity.isFinishing)
    }
}
