/*
 * Counts down from a given number of milliseconds, ticking once per second, and writes the time
 * left into the tvCountDown text of the HomeFragment's view.
 */
package com.zenlenix.ailottomegamillions

import android.os.CountDownTimer
import android.widget.TextView

class HomeCountDownTimer( millisInFuture : Long,
                          private val fragment: HomeFragment
                           ) : CountDownTimer(millisInFuture, 1000){

    // Shows the remaining time as total hours : minutes : seconds
    override fun onTick(millisUntilFinished: Long) {
        // Example: 90061000 ms gives 1 second, 1 minute, 1 hour and 1 day, so dHour is 1 + 24 = 25
        // and the text reads "25 : 01 : 01". Only minutes and seconds are zero-padded.
        val diffSeconds: Long = millisUntilFinished / 1000 % 60
        val diffMinutes: Long = millisUntilFinished / (60 * 1000) % 60
        val diffHours: Long = millisUntilFinished / (60 * 60 * 1000) % 24
        val diffDays: Long = millisUntilFinished / (24 * 60 * 60 * 1000)
        val stringSeconds = diffSeconds.toString()
        val stringMinutes = diffMinutes.toString()
        val dHour = diffHours + (diffDays * 24)
        val mMinute = if(stringMinutes.length == 1) "0" + diffMinutes else stringMinutes
        val sSecond = if(stringSeconds.length == 1) "0" + diffSeconds else stringSeconds
        // requireView() throws IllegalStateException if a tick arrives after the fragment's view
        // is destroyed.
        fragment.requireView().findViewById<TextView>(R.id.tvCountDown).text = "$dHour : $mMinute : $sSecond"




    }

    /**
     * Nothing is written here, so the text keeps whatever the last onTick showed.
     */
    override fun onFinish() {

    }


}
