package com.zenlenix.ailottomegamillions

import android.graphics.drawable.AnimationDrawable
import kotlin.jvm.internal.Ref

/**
 * Posted for the same reason as the History version: start() runs once the drawable is ready.
 */
class HomeProgressRunnable ( private val frameAnimation : Ref.ObjectRef<AnimationDrawable>) : Runnable
{
    override fun run() {
        frameAnimation.element.start()
    }
}
