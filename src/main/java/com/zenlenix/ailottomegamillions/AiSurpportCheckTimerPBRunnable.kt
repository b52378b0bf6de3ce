package com.zenlenix.ailottomegamillions

/**
 * Powerball version of the support step. It records the number, then calls setSelectNumber(0),
 * which clears no slot but re-sorts and redraws the pick, and reloads the Mega Balls for it.
 */
class AiSurpportCheckTimerPBRunnable (private val fragment: AiSurpportFragment,
                                    private val ballNum: Int
) : Runnable {
    override fun run() {
        fragment.SetSelectNumtoPublicPB(ballNum.toString())
        fragment.SetBallImageVisible()
        fragment.setSelectNumber(0)
        fragment.GetAiSupportPBDataServer()
    }

}
