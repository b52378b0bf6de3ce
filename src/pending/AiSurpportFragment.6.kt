package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import java.util.Timer
import kotlin.concurrent.timer

/**
 * Fragment holding the ball buttons ib_support_B01 to ib_support_B70. checkTimer picks one of them
 * at random and clicks it in code, so a generated pick goes through the same click handling as a
 * tap by the user.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {
    private val mComm: clsComm
    private val mktFile: String
    /**
     * Holds the Timer from the latest checkTimer call. The tick cancels it on its first run, so
     * each call gives one pick. A new call replaces this reference and does not cancel the Timer
     * it held before.
     */
    var timerTask: Timer? = null
    /**
     * Selected busiant ball number
     */
    private var mB1 = 0
    /**
     * Selected busiant ball number
     */
    private var mB2 = 0
    /**
     * Selected busiant ball number
     */
    private var mB3 = 0
    /**
     * Selected busiant ball number
     */
    private var mB4 = 0
    /**
     * Selected busiant ball number
     */
    var mB5 = 0
    /**
     * Process check timer
     */
    private fun checkTimer() {
        // This try only guards the set-up. The timer body runs later on the timer's own thread, so
        // an exception thrown there never reaches the catch below.
        try {
            mComm.WriteLog(mktFile,"checkTimer","START")
            // Check number of busiant balls selected
            var numberOfBallsToUse = 70
            // The slots are read in order and the first zero one ends the check. Zero means the
            // slot is still empty. The range shrinks by one for each filled slot before it. For
            // example, mB1 = 12, mB2 = 40 and the rest 0 gives 68, so the draw below comes from
            // 1..68. A slot set after an empty one is not counted. With all five slots filled, the
            // starting value of 70 is kept.
            if ( mB1 == 0 ) {
                numberOfBallsToUse = 70
            } else if ( mB2 == 0 ) {
                // The draw happens once, here, before the timer starts, and it picks a button
                // position, not a ball number. With a range of 68, buttons B69 and B70 cannot be
                // drawn this time.
                numberOfBallsToUse = 69
            } else if ( mB3 == 0 ) {
                numberOfBallsToUse = 68
            } else if ( mB4 == 0 ) {
                numberOfBallsToUse = 67
            } else if ( mB5 == 0 ) {
                numberOfBallsToUse = 66
            }
            // Generate random number
            var rNumber = (1..numberOfBallsToUse ).random()
            // sTag and ballNum are captured by the timer lambda and assigned on the timer thread,
            // not on the thread that called checkTimer.
            var sTag = ""
            var ballNum = 0
            // Set up timer on a separate thread
            timerTask = timer(initialDelay = 0, period = 1500) {
                // Cancel timer task
                timerTask?.cancel()
                // Check if Powerball selected
                when ( mB5 ) {
                    // A zero mB5 means the fifth slot is empty, so another main ball is picked
                    // from the buttons. Any non-zero mB5 sends the tick to checkTimerPB instead,
                    // and no main-ball button is touched.
                    0 -> { // Powerball NOT selected
                        // Find tag of a random ball button for first 5 balls
                        when(rNumber) {
                            // rNumber is always within 1..70, so one branch always sets sTag. The
                            // number used afterwards comes from that button's tag, not from
                            // rNumber. The tag loses its first character and the rest is parsed as
                            // an Int; a tag such as "B07" gives 7. A remainder that is not digits
                            // throws NumberFormatException on the timer thread. view!! throws if
                            // the fragment's view is gone by the time the tick runs. The click is
                            // then posted with runOnUiThread because performClick works on views
                            // and must run on the main thread. requireActivity throws
                            // IllegalStateException if the fragment has been detached by then.
                            1 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B01).tag.toString()
                            }
                            2 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B02).tag.toString()
                            }
                            3 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B03).tag.toString()
                            }
                            4 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B04).tag.toString()
                            }
                            5 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B05).tag.toString()
                            }
                            6 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B06).tag.toString()
                            }
                            7 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B07).tag.toString()
                            }
                            8 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B08).tag.toString()
                            }
                            9 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B09).tag.toString()
                            }
                            10 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B10).tag.toString()
                            }
                            11 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B11).tag.toString()
                            }
                            12 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B12).tag.toString()
                            }
                            13 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B13).tag.toString()
                            }
                            14 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B14).tag.toString()
                            }
                            15 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B15).tag.toString()
                            }
                            16 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B16).tag.toString()
                            }
                            17 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B17).tag.toString()
                            }
                            18 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B18).tag.toString()
                            }
                            19 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B19).tag.toString()
                            }
                            20 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B20).tag.toString()
                            }
                            21 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B21).tag.toString()
                            }
                            22 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B22).tag.toString()
                            }
                            23 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B23).tag.toString()
                            }
                            24 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B24).tag.toString()
                            }
                            25 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B25).tag.toString()
                            }
                            26 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B26).tag.toString()
                            }
                            27 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B27).tag.toString()
                            }
                            28 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B28).tag.toString()
                            }
                            29 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B29).tag.toString()
                            }
                            30 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B30).tag.toString()
                            }
                            31 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B31).tag.toString()
                            }
                            32 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B32).tag.toString()
                            }
                            33 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B33).tag.toString()
                            }
                            34 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B34).tag.toString()
                            }
                            35 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B35).tag.toString()
                            }
                            36 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B36).tag.toString()
                            }
                            37 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B37).tag.toString()
                            }
                            38 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B38).tag.toString()
                            }
                            39 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B39).tag.toString()
                            }
                            40 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B40).tag.toString()
                            }
                            41 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B41).tag.toString()
                            }
                            42 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B42).tag.toString()
                            }
                            43 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B43).tag.toString()
                            }
                            44 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B44).tag.toString()
                            }
                            45 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B45).tag.toString()
                            }
                            46 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B46).tag.toString()
                            }
                            47 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B47).tag.toString()
                            }
                            48 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B48).tag.toString()
                            }
                            49 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B49).tag.toString()
                            }
                            50 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B50).tag.toString()
                            }
                            51 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B51).tag.toString()
                            }
                            52 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B52).tag.toString()
                            }
                            53 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B53).tag.toString()
                            }
                            54 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B54).tag.toString()
                            }
                            55 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B55).tag.toString()
                            }
                            56 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B56).tag.toString()
                            }
                            57 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B57).tag.toString()
                            }
                            58 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B58).tag.toString()
                            }
                            59 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B59).tag.toString()
                            }
                            60 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B60).tag.toString()
                            }
                            61 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B61).tag.toString()
                            }
                            62 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B62).tag.toString()
                            }
                            63 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B63).tag.toString()
                            }
                            64 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B64).tag.toString()
                            }
                            65 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B65).tag.toString()
                            }
                            66 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B66).tag.toString()
                            }
                            67 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B67).tag.toString()
                            }
                            68 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B68).tag.toString()
                            }
                            69 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B69).tag.toString()
                            }
                            70 -> {
                                sTag = view!!.findViewById<ImageButton>(R.id.ib_support_B70).tag.toString()
                            }
                        }
                        // Convert tag to tag number
                        ballNum = sTag.substring(1,sTag.length).toInt()
                        // Update the UI
                        requireActivity().runOnUiThread (CheckTimerRunnable(this@AiSurpportFragment, ballNum))
                    }
                    else -> { // Powerball selected
                        // Find random Powerball tag
                        checkTimerPB()
                    }
                }
            }
        } catch (e: Exception) {
            // A null message is logged as the text "null", because toString on a null String?
            // gives that text.
            mComm.WriteLog(mktFile, "checkTimer", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, getResources().getString(R.string.AppError))
        }
        finally {
            // END is written as soon as the timer is scheduled, before the tick has run. START and
            // END therefore do not bracket the pick itself.
            mComm.WriteLog(mktFile,"checkTimer","END")
        }
    }
}
/**
 * Runs on the main thread and clicks the button whose tag number equals ballNum. It holds a strong
 * reference to the fragment until it has run.
 */
private class CheckTimerRunnable(val fragment: AiSurpportFragment, val ballNum: Int) : Runnable {
    override fun run() {
        fragment.apply {
            // All 70 buttons are looked up on every run, even though at most one is clicked.
            // requireView throws IllegalStateException if the view has been destroyed. Each "as
            // ImageButton" cast throws if its id is not in the current layout, so every id must be
            // present for any click to happen.
            val ibB01 = requireView().findViewById(R.id.ib_support_B01) as ImageButton
            val ibB02 = requireView().findViewById(R.id.ib_support_B02) as ImageButton
            val ibB03 = requireView().findViewById(R.id.ib_support_B03) as ImageButton
            val ibB04 = requireView().findViewById(R.id.ib_support_B04) as ImageButton
            val ibB05 = requireView().findViewById(R.id.ib_support_B05) as ImageButton
            val ibB06 = requireView().findViewById(R.id.ib_support_B06) as ImageButton
            val ibB07 = requireView().findViewById(R.id.ib_support_B07) as ImageButton
            val ibB08 = requireView().findViewById(R.id.ib_support_B08) as ImageButton
            val ibB09 = requireView().findViewById(R.id.ib_support_B09) as ImageButton
            val ibB10 = requireView().findViewById(R.id.ib_support_B10) as ImageButton
            val ibB11 = requireView().findViewById(R.id.ib_support_B11) as ImageButton
            val ibB12 = requireView().findViewById(R.id.ib_support_B12) as ImageButton
            val ibB13 = requireView().findViewById(R.id.ib_support_B13) as ImageButton
            val ibB14 = requireView().findViewById(R.id.ib_support_B14) as ImageButton
            val ibB15 = requireView().findViewById(R.id.ib_support_B15) as ImageButton
            val ibB16 = requireView().findViewById(R.id.ib_support_B16) as ImageButton
            val ibB17 = requireView().findViewById(R.id.ib_support_B17) as ImageButton
            val ibB18 = requireView().findViewById(R.id.ib_support_B18) as ImageButton
            val ibB19 = requireView().findViewById(R.id.ib_support_B19) as ImageButton
            val ibB20 = requireView().findViewById(R.id.ib_support_B20) as ImageButton
            val ibB21 = requireView().findViewById(R.id.ib_support_B21) as ImageButton
            val ibB22 = requireView().findViewById(R.id.ib_support_B22) as ImageButton
            val ibB23 = requireView().findViewById(R.id.ib_support_B23) as ImageButton
            val ibB24 = requireView().findViewById(R.id.ib_support_B24) as ImageButton
            val ibB25 = requireView().findViewById(R.id.ib_support_B25) as ImageButton
            val ibB26 = requireView().findViewById(R.id.ib_support_B26) as ImageButton
            val ibB27 = requireView().findViewById(R.id.ib_support_B27) as ImageButton
            val ibB28 = requireView().findViewById(R.id.ib_support_B28) as ImageButton
            val ibB29 = requireView().findViewById(R.id.ib_support_B29) as ImageButton
            val ibB30 = requireView().findViewById(R.id.ib_support_B30) as ImageButton
            val ibB31 = requireView().findViewById(R.id.ib_support_B31) as ImageButton
            val ibB32 = requireView().findViewById(R.id.ib_support_B32) as ImageButton
            val ibB33 = requireView().findViewById(R.id.ib_support_B33) as ImageButton
            val ibB34 = requireView().findViewById(R.id.ib_support_B34) as ImageButton
            val ibB35 = requireView().findViewById(R.id.ib_support_B35) as ImageButton
            val ibB36 = requireView().findViewById(R.id.ib_support_B36) as ImageButton
            val ibB37 = requireView().findViewById(R.id.ib_support_B37) as ImageButton
            val ibB38 = requireView().findViewById(R.id.ib_support_B38) as ImageButton
            val ibB39 = requireView().findViewById(R.id.ib_support_B39) as ImageButton
            val ibB40 = requireView().findViewById(R.id.ib_support_B40) as ImageButton
            val ibB41 = requireView().findViewById(R.id.ib_support_B41) as ImageButton
            val ibB42 = requireView().findViewById(R.id.ib_support_B42) as ImageButton
            val ibB43 = requireView().findViewById(R.id.ib_support_B43) as ImageButton
            val ibB44 = requireView().findViewById(R.id.ib_support_B44) as ImageButton
            val ibB45 = requireView().findViewById(R.id.ib_support_B45) as ImageButton
            val ibB46 = requireView().findViewById(R.id.ib_support_B46) as ImageButton
            val ibB47 = requireView().findViewById(R.id.ib_support_B47) as ImageButton
            val ibB48 = requireView().findViewById(R.id.ib_support_B48) as ImageButton
            val ibB49 = requireView().findViewById(R.id.ib_support_B49) as ImageButton
            val ibB50 = requireView().findViewById(R.id.ib_support_B50) as ImageButton
            val ibB51 = requireView().findViewById(R.id.ib_support_B51) as ImageButton
            val ibB52 = requireView().findViewById(R.id.ib_support_B52) as ImageButton
            val ibB53 = requireView().findViewById(R.id.ib_support_B53) as ImageButton
            val ibB54 = requireView().findViewById(R.id.ib_support_B54) as ImageButton
            val ibB55 = requireView().findViewById(R.id.ib_support_B55) as ImageButton
            val ibB56 = requireView().findViewById(R.id.ib_support_B56) as ImageButton
            val ibB57 = requireView().findViewById(R.id.ib_support_B57) as ImageButton
            val ibB58 = requireView().findViewById(R.id.ib_support_B58) as ImageButton
            val ibB59 = requireView().findViewById(R.id.ib_support_B59) as ImageButton
            val ibB60 = requireView().findViewById(R.id.ib_support_B60) as ImageButton
            val ibB61 = requireView().findViewById(R.id.ib_support_B61) as ImageButton
            val ibB62 = requireView().findViewById(R.id.ib_support_B62) as ImageButton
            val ibB63 = requireView().findViewById(R.id.ib_support_B63) as ImageButton
            val ibB64 = requireView().findViewById(R.id.ib_support_B64) as ImageButton
            val ibB65 = requireView().findViewById(R.id.ib_support_B65) as ImageButton
            val ibB66 = requireView().findViewById(R.id.ib_support_B66) as ImageButton
            val ibB67 = requireView().findViewById(R.id.ib_support_B67) as ImageButton
            val ibB68 = requireView().findViewById(R.id.ib_support_B68) as ImageButton
            val ibB69 = requireView().findViewById(R.id.ib_support_B69) as ImageButton
            val ibB70 = requireView().findViewById(R.id.ib_support_B70) as ImageButton
                // A ballNum outside 1..70 matches no branch, so nothing is clicked and no error is
                // raised. performClick calls whatever click listener the button has, the same path
                // a tap takes, so the pick is recorded by that handler rather than here.
                when (ballNum) {
                    1 -> ibB01.performClick()
                    2 -> ibB02.performClick()
                    3 -> ibB03.performClick()
                    4 -> ibB04.performClick()
                    5 -> ibB05.performClick()
                    6 -> ibB06.performClick()
                    7 -> ibB07.performClick()
                    8 -> ibB08.performClick()
                    9 -> ibB09.performClick()
                    10 -> ibB10.performClick()
                    11 -> ibB11.performClick()
                    12 -> ibB12.performClick()
                    13 -> ibB13.performClick()
                    14 -> ibB14.performClick()
                    15 -> ibB15.performClick()
                    16 -> ibB16.performClick()
                    17 -> ibB17.performClick()
                    18 -> ibB18.performClick()
                    19 -> ibB19.performClick()
                    20 -> ibB20.performClick()
                    21 -> ibB21.performClick()
                    22 -> ibB22.performClick()
                    23 -> ibB23.performClick()
                    24 -> ibB24.performClick()
                    25 -> ibB25.performClick()
                    26 -> ibB26.performClick()
                    27 -> ibB27.performClick()
                    28 -> ibB28.performClick()
                    29 -> ibB29.performClick()
                    30 -> ibB30.performClick()
                    31 -> ibB31.performClick()
                    32 -> ibB32.performClick()
                    33 -> ibB33.performClick()
                    34 -> ibB34.performClick()
                    35 -> ibB35.performClick()
                    36 -> ibB36.performClick()
                    37 -> ibB37.performClick()
                    38 -> ibB38.performClick()
                    39 -> ibB39.performClick()
                    40 -> ibB40.performClick()
                    41 -> ibB41.performClick()
                    42 -> ibB42.performClick()
                    43 -> ibB43.performClick()
                    44 -> ibB44.performClick()
                    45 -> ibB45.performClick()
                    46 -> ibB46.performClick()
                    47 -> ibB47.performClick()
                    48 -> ibB48.performClick()
                    49 -> ibB49.performClick()
                    50 -> ibB50.performClick()
                    51 -> ibB51.performClick()
                    52 -> ibB52.performClick()
                    53 -> ibB53.performClick()
                    54 -> ibB54.performClick()
                    55 -> ibB55.performClick()
                    56 -> ibB56.performClick()
                    57 -> ibB57.performClick()
                    58 -> ibB58.performClick()
                    59 -> ibB59.performClick()
                    60 -> ibB60.performClick()
                    61 -> ibB61.performClick()
                    62 -> ibB62.performClick()
                    63 -> ibB63.performClick()
                    64 -> ibB64.performClick()
                    65 -> ibB65.performClick()
                    66 -> ibB66.performClick()
                    67 -> ibB67.performClick()
                    68 -> ibB68.performClick()
                    69 -> ibB69.performClick()
                    70 -> ibB70.performClick()
                }
        }
    }
}
