package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import java.util.Timer
import java.util.TimerTask

class AiSurpportFragment() : Fragment(), View.OnClickListener {
    private val mComm = clsComm()
    private val mktFile: String = mComm.ConstAiSupportFile
    var timerTaskPB : Timer? = null


    // When no powerball is chosen yet, picks one of the 25 powerball buttons at random,
    // reads the ball number from its tag and hands it to the UI thread.
    private fun checkTimerPB(){
        try {
            mComm.WriteLog(mktFile, "checkTimerPB", "START")
            // Inclusive range with one value per button, PB01 to PB25. It is drawn once, so every
            // run of the timer reads the same button.
            var rNumber = (1..25).random()
            var ballNum=0
            var sTag=""

            val timer1 = Timer()

            // Runs at once, then every 1500 ms on the timer's own thread. Each run first cancels
            // the timer held in timerTaskPB. Once the assignment below has happened, that is this
            // timer, so it stops after that run.
            timer1.schedule(object : TimerTask() {
                override fun run() {
                    (timerTaskPB)?.cancel()
                    if(MPB==0){
                        when(rNumber){
                            1-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB01).tag.toString()
                            2-> sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB02).tag.toString()
                            3-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB03).tag.toString()
                            4-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB04).tag.toString()
                            5-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB05).tag.toString()
                            6-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB06).tag.toString()
                            7-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB07).tag.toString()
                            8-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB08).tag.toString()
                            9-> sTag=  view!!.findViewById<ImageButton>(R.id.ib_support_PB09).tag.toString()
                            10->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB10).tag.toString()
                            11->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB11).tag.toString()
                            12->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB12).tag.toString()
                            13->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB13).tag.toString()
                            14->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB14).tag.toString()
                            15->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB15).tag.toString()
                            16->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB16).tag.toString()
                            17->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB17).tag.toString()
                            18->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB18).tag.toString()
                            19->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB19).tag.toString()
                            20->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB20).tag.toString()
                            21->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB21).tag.toString()
                            22->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB22).tag.toString()
                            23->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB23).tag.toString()
                            24->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB24).tag.toString()
                            25->sTag= view!!.findViewById<ImageButton>(R.id.ib_support_PB25).tag.toString()
                        }
                        // Drops the first tag character; the rest must parse as an integer, e.g. a
                        // tag "B12" gives 12. An empty or non-numeric tag throws here on the timer
                        // thread, where the catch below does not reach.
                        val s=sTag.substring(1)
                        ballNum=s.toInt()
                        // View updates must run on the UI thread. requireActivity throws if the
                        // fragment is detached.
                        requireActivity().runOnUiThread(ShowBallRunnable(this@AiSurpportFragment,ballNum))
                    }
                    // Runs on every run, even when a powerball was already chosen.
                    setMSemiAuto("N")
                }
            }, 0, 1500)

            // Kept so a later run or other code can cancel this timer.
            timerTaskPB=timer1
        }
        catch (e:Exception){
            mComm.WriteLog(mktFile,"checkTimerPB",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null,resources.getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile,"checkTimerPB","END")
        }
    }
}
