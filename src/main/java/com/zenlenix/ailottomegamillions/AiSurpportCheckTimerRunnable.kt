package com.zenlenix.ailottomegamillions

import kotlin.jvm.internal.Ref

/**
 * Delayed step for a white-ball pick. It reads ballNum when it runs, records the number, and then
 * requests support data.
 */
class AiSurpportCheckTimerRunnable (private val fragment: AiSurpportFragment,
                                    private val ballNum: Ref.IntRef
                                     ) : Runnable {
    override fun run() {
        fragment.SetSelectNumtoPublic(ballNum.element.toString())
        fragment.SetBallImageVisible()
        fragment.setSelectNumber(0)

        // Called after setSelectNumber, so the request can see the number just stored.
        fragment.GetAiSupportDataServer()
        fragment.GetAiSupportPBDataServer()
    }

}
