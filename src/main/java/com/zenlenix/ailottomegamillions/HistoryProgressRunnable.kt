/*
 * Wraps AnimationDrawable.start() in a Runnable so that starting the animation can be scheduled.
 */
package com.zenlenix.ailottomegamillions

import android.graphics.drawable.AnimationDrawable

class HistoryProgressRunnable (private val frameAnimation : AnimationDrawable) : Runnable
{
    override fun run() {
        frameAnimation.start()
    }
}
