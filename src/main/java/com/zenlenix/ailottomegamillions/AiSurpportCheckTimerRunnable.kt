/*
 * Hands a ball number to an AiSurpportFragment, shows the ball images, calls setSelectNumber(0),
 * then requests the main-ball data followed by the PB data.
 */
package com.zenlenix.ailottomegamillions

class AiSurpportCheckTimerRunnable (private val fragment: AiSurpportFragment,
                                    private val ballNum: Int
                                     ) : Runnable {
    override fun run() {
        fragment.SetSelectNumtoPublic(ballNum.toString())
        fragment.SetBallImageVisible()
        fragment.setSelectNumber(0)

        fragment.GetAiSupportDataServer()
        fragment.GetAiSupportPBDataServer()
    }

}
