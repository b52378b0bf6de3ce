package com.zenlenix.ailottomegamillions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's part under Robolectric, shared by the start (AppStart) and the tests: run the main
 * looper while OkHttp's threads answer, and follow the Intents that the app starts.
 */
object Host {
    /** Runs the main looper for [millis], so that the server's answers posted back are handled. */
    fun settle(millis: Long = 1500) {
        // OkHttp answers on its own threads and posts back to the main looper, so idling once is
        // not enough; the loop keeps idling while answers arrive.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // Handles anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Launches MainActivity and lets Home load: Home locks the navigation until its answer is in. */
    fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for btnNavHome to be enabled, which is Home's sign that its answer is in.
        settleUntil { activity.findViewById<View>(R.id.btnNavHome).isEnabled }
        return activity
    }

    /** Runs the main looper until [done] holds, at most [millis]: answers come late on a busy machine. */
    fun settleUntil(millis: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // Settles at least once even when done already holds. On timeout it returns without
        // failing, so callers must check done themselves.
        do settle(100) while (!done() && System.currentTimeMillis() < end)
    }

    /** Starts the activity that [from] asked for, as Android would; null when it asked for none. */
    fun follow(from: Activity): Activity? {
        // nextStartedActivity removes the Intent it returns, so a second call does not start the
        // same activity twice.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        // Only explicit Intents can be followed; one without a component throws here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val started = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        return started
    }

    /** The shown texts of a view tree, in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree. Buttons are TextViews, so their labels are listed
        // too.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
