package com.zenlenix.ailottomegamillions

import android.graphics.drawable.AnimationDrawable
import kotlin.jvm.internal.Ref

/**
 * Posted so that start() runs after the AnimationDrawable is attached and laid out. Starting it
 * too early can leave it showing only the first frame.
 */
class HistoryProgressRunnable (private val frameAnimation : Ref.ObjectRef<AnimationDrawable>) : Runnable
{
    override fun run() {
        frameAnimation.element.start()
    }
}
