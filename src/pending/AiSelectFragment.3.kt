package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import java.util.Timer

// Fragment for picking the lottery numbers by hand; it handles the clicks on the
// selected-number buttons, the clear button, the semi-auto button and the pick buttons.
class AiSelectFragment : Fragment(), View.OnClickListener {

    //---------------------------
    // onClick
    //---------------------------
    override fun onClick(v: View) {
        // strFuncName is written into every log line for this method.
        var strFuncName:String = "onClick"
        // This holds the exception text for the error log; it stays empty on the normal path.
        var strMsg:String = ""

        // Every click is bracketed by START and END lines, logged under the name in mktFile and
        // this method's name.
        mComm.WriteLog(mktFile,strFuncName,"START")
        try {

            //
            // Save to Analyse
            //
            if (v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal) {
                // The host must be a MainActivity. Any other host, or a fragment with no activity
                // attached, throws on this cast and lands in the catch below.
                val mainact:MainActivity = (getActivity() as MainActivity)
                mainact.setMSelectedB1(ball1)
                mainact.setMSelectedB2(ball2)
                mainact.setMSelectedB3(ball3)
                mainact.setMSelectedB4(ball4)
                mainact.setMSelectedB5(ball5)
                mainact.setMSelectedPB(powerBall)
                // All six picks and the "Save" action are handed to the activity before
                // setIntentAnal() runs, so they are already set when it is called.
                mainact.setMAction("Save")
                (getActivity() as MainActivity).setIntentAnal()
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal2) {
                // btnAnal2 does exactly what btnAnal does: it passes the same six values and the
                // same "Save" action.
                val mainact:MainActivity = (getActivity() as MainActivity)
                mainact.setMSelectedB1(ball1)
                mainact.setMSelectedB2(ball2)
                mainact.setMSelectedB3(ball3)
                mainact.setMSelectedB4(ball4)
                mainact.setMSelectedB5(ball5)
                mainact.setMSelectedPB(powerBall)
                mainact.setMAction("Save")
                (getActivity() as MainActivity).setIntentAnal()
            }
            //
            // Clear Selected Numbers
            //
            else if (v.id == R.id.btnClear) {
                //
                // Stop the timer if running
                //
                timerTask?.cancel()
                //
                // Reset the numbers and set the Select Number
                //
                SetRemoveNunber(ball1.toString())
                // Slots that are still empty hold 0, and nothing here skips them, so these calls
                // can receive "0".
                SetRemoveNunber(ball2.toString())
                SetRemoveNunber(ball3.toString())
                SetRemoveNunber(ball4.toString())
                SetRemoveNunber(ball5.toString())
                SetRemovePBNunber(powerBall.toString())
                // The releases above must read the old values, so the fields are zeroed only after
                // them. Swapping the order would hand "0" to every release call instead of the
                // picked numbers.
                ball1 = 0
                ball2 = 0
                ball3 = 0
                ball4 = 0
                ball5 = 0
                powerBall = 0
                // After the reset every slot image is redrawn with 0, so the images match the
                // cleared fields.
                var iv:ImageButton = requireView().findViewById(R.id.imgB1) as ImageButton
                ChgImg(iv,ball1)
                iv = requireView().findViewById(R.id.imgB2) as ImageButton
                ChgImg(iv,ball2)
                iv = requireView().findViewById(R.id.imgB3) as ImageButton
                ChgImg(iv,ball3)
                iv = requireView().findViewById(R.id.imgB4) as ImageButton
                ChgImg(iv,ball4)
                iv = requireView().findViewById(R.id.imgB5) as ImageButton
                ChgImg(iv,ball5)
                var ivPB:ImageButton = requireView().findViewById(R.id.imgPB) as ImageButton
                // The power-ball slot is redrawn with its own image helper, also with 0.
                ChgPbImg(ivPB,powerBall)
                // This runs last, so anything it reads from the ball fields sees the reset values.
                SetTvText()
            }
            else if (v.id == R.id.btnSemiAuto) {
                // A semi-auto tap only hands off to checkTimer(); no ball field changes in this
                // branch.
                checkTimer()
            }
            //
            // Set the specifc number to be replaced
            //
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB1) {
                // 0 marks an empty slot, so tapping a slot with no number in it does nothing.
                if (ball1 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB1) as ImageButton
                    // The number to release is taken from the slot button's tag, not from ball1.
                    // The two must agree for the right number to be released.
                    SetRemoveNunber(iv.tag.toString())
                    // 1 to 5 name the white-ball slot to replace; 6 is used for the power-ball
                    // slot below.
                    setSelectNumber(1)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB2) {
                // This follows the same rule as slot 1: an empty slot ignores the click, and a
                // filled one releases its tagged number.
                if (ball2 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB2) as ImageButton
                    SetRemoveNunber(iv.tag.toString())
                    setSelectNumber(2)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB3) {
                if (ball3 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB3) as ImageButton
                    SetRemoveNunber(iv.tag.toString())
                    setSelectNumber(3)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB4) {
                if (ball4 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB4) as ImageButton
                    SetRemoveNunber(iv.tag.toString())
                    setSelectNumber(4)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB5) {
                if (ball5 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB5) as ImageButton
                    SetRemoveNunber(iv.tag.toString())
                    setSelectNumber(5)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgPB) {
                // 0 means no power ball has been picked, so the tap is ignored.
                if (powerBall > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgPB) as ImageButton
                    // The power-ball slot has its own release call, separate from the white balls.
                    SetRemovePBNunber(iv.tag.toString())
                    // 6 marks the power-ball slot, following the five white-ball slots.
                    setSelectNumber(6)
                }
            }
            //
            // Set the selected number
            //
            else {
                // 0 means nothing was picked. A white-ball click sets only intBall and a
                // power-ball click sets only intPb.
                var intBall:Int = 0
                var intPb:Int = 0
                // This when has no else branch. Any id not listed leaves intBall and intPb at 0,
                // and the tests after the when rely on that.
                when(v.id) {
                    //
                    // White Balls
                    //
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B01 -> {
                        // Every pick button in this when follows the same three steps: show the
                        // check mark, set its tag to 0, and disable the button. Disabling it means
                        // the same number cannot be tapped a second time from this button.
                        requireView().findViewById<ImageButton>(R.id.ib_select_B01).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B01).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B01).isEnabled = false
                        // intBall takes the picked white ball, 1 to 70. The branches for B01 to
                        // B70 are the only ones that set it.
                        intBall = 1
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B02 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B02).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B02).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B02).isEnabled = false
                        intBall = 2
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B03 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B03).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B03).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B03).isEnabled = false
                        intBall = 3

                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B04 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B04).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B04).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B04).isEnabled = false
                        intBall = 4
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B05 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B05).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B05).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B05).isEnabled = false
                        intBall = 5
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B06 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B06).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B06).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B06).isEnabled = false
                        intBall = 6
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B07 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B07).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B07).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B07).isEnabled = false
                        intBall = 7
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B08 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B08).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B08).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B08).isEnabled = false
                        intBall = 8
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B09 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B09).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B09).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B09).isEnabled = false
                        intBall = 9
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B10 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B10).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B10).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B10).isEnabled = false
                        intBall = 10
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B11 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B11).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B11).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B11).isEnabled = false
                        intBall = 11
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B12 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B12).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B12).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B12).isEnabled = false
                        intBall = 12
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B13 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B13).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B13).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B13).isEnabled = false
                        intBall = 13
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B14 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B14).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B14).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B14).isEnabled = false
                        intBall = 14
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B15 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B15).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B15).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B15).isEnabled = false
                        intBall = 15
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B16 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B16).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B16).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B16).isEnabled = false
                        intBall = 16
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B17 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B17).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B17).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B17).isEnabled = false
                        intBall = 17
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B18 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B18).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B18).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B18).isEnabled = false
                        intBall = 18
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B19 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B19).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B19).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B19).isEnabled = false
                        intBall = 19
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B20 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B20).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B20).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B20).isEnabled = false
                        intBall = 20
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B21 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B21).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B21).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B21).isEnabled = false
                        intBall = 21
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B22 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B22).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B22).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B22).isEnabled = false
                        intBall = 22
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B23 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B23).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B23).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B23).isEnabled = false
                        intBall = 23
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B24 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B24).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B24).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B24).isEnabled = false
                        intBall = 24
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B25 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B25).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B25).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B25).isEnabled = false
                        intBall = 25
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B26 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B26).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B26).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B26).isEnabled = false
                        intBall = 26
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B27 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B27).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B27).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B27).isEnabled = false
                        intBall = 27
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B28 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B28).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B28).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B28).isEnabled = false
                        intBall = 28
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B29 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B29).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B29).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B29).isEnabled = false
                        intBall = 29
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B30 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B30).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B30).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B30).isEnabled = false
                        intBall = 30
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B31 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B31).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B31).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B31).isEnabled = false
                        intBall = 31
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B32 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B32).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B32).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B32).isEnabled = false
                        intBall = 32
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B33 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B33).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B33).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B33).isEnabled = false
                        intBall = 33
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B34 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B34).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B34).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B34).isEnabled = false
                        intBall = 34
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B35 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B35).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B35).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B35).isEnabled = false
                        intBall = 35
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B36 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B36).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B36).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B36).isEnabled = false
                        intBall = 36
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B37 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B37).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B37).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B37).isEnabled = false
                        intBall = 37
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B38 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B38).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B38).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B38).isEnabled = false
                        intBall = 38
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B39 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B39).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B39).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B39).isEnabled = false
                        intBall = 39
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B40 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B40).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B40).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B40).isEnabled = false
                        intBall = 40
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B41 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B41).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B41).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B41).isEnabled = false
                        intBall = 41
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B42 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B42).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B42).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B42).isEnabled = false
                        intBall = 42
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B43 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B43).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B43).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B43).isEnabled = false
                        intBall = 43
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B44 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B44).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B44).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B44).isEnabled = false
                        intBall = 44
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B45 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B45).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B45).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B45).isEnabled = false
                        intBall = 45
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B46 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B46).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B46).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B46).isEnabled = false
                        intBall = 46
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B47 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B47).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B47).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B47).isEnabled = false
                        intBall = 47
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B48 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B48).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B48).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B48).isEnabled = false
                        intBall = 48
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B49 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B49).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B49).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B49).isEnabled = false
                        intBall = 49
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B50 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B50).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B50).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B50).isEnabled = false
                        intBall = 50
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B51 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B51).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B51).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B51).isEnabled = false
                        intBall = 51
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B52 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B52).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B52).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B52).isEnabled = false
                        intBall = 52
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B53 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B53).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B53).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B53).isEnabled = false
                        intBall = 53
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B54 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B54).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B54).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B54).isEnabled = false
                        intBall = 54
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B55 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B55).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B55).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B55).isEnabled = false
                        intBall = 55
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B56 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B56).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B56).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B56).isEnabled = false
                        intBall = 56
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B57 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B57).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B57).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B57).isEnabled = false
                        intBall = 57
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B58 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B58).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B58).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B58).isEnabled = false
                        intBall = 58
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B59 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B59).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B59).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B59).isEnabled = false
                        intBall = 59
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B60 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B60).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B60).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B60).isEnabled = false
                        intBall = 60
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B61 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B61).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B61).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B61).isEnabled = false
                        intBall = 61
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B62 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B62).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B62).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B62).isEnabled = false
                        intBall = 62
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B63 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B63).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B63).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B63).isEnabled = false
                        intBall = 63
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B64 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B64).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B64).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B64).isEnabled = false
                        intBall = 64
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B65 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B65).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B65).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B65).isEnabled = false
                        intBall = 65
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B66 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B66).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B66).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B66).isEnabled = false
                        intBall = 66
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B67 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B67).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B67).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B67).isEnabled = false
                        intBall = 67
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B68 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B68).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B68).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B68).isEnabled = false
                        intBall = 68
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B69 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B69).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B69).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B69).isEnabled = false
                        intBall = 69
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B70 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_B70).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B70).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B70).isEnabled = false
                        intBall = 70
                    }
                    //
                    // PowerBall
                    //
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB01 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB01).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB01).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB01).isEnabled = false
                        // Power-ball buttons set intPb, 1 to 25, and never intBall, so one click
                        // fills at most one of the two.
                        intPb = 1
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB02 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB02).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB02).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB02).isEnabled = false
                        intPb = 2
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB03 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB03).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB03).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB03).isEnabled = false
                        intPb = 3
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB04 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB04).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB04).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB04).isEnabled = false
                        intPb = 4
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB05 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB05).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB05).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB05).isEnabled = false
                        intPb = 5
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB06 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB06).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB06).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB06).isEnabled = false
                        intPb = 6
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB07 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB07).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB07).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB07).isEnabled = false
                        intPb = 7
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB08 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB08).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB08).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB08).isEnabled = false
                        intPb = 8
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB09 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB09).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB09).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB09).isEnabled = false
                        intPb = 9
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB10 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB10).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB10).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB10).isEnabled = false
                        intPb = 10
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB11 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB11).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB11).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB11).isEnabled = false
                        intPb = 11
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB12 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB12).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB12).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB12).isEnabled = false
                        intPb = 12
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB13 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB13).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB13).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB13).isEnabled = false
                        intPb = 13
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB14 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB14).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB14).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB14).isEnabled = false
                        intPb = 14
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB15 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB15).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB15).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB15).isEnabled = false
                        intPb = 15
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB16 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB16).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB16).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB16).isEnabled = false
                        intPb = 16
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB17 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB17).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB17).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB17).isEnabled = false
                        intPb = 17
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB18 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB18).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB18).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB18).isEnabled = false
                        intPb = 18
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB19 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB19).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB19).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB19).isEnabled = false
                        intPb = 19
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB20 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB20).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB20).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB20).isEnabled = false
                        intPb = 20
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB21 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB21).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB21).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB21).isEnabled = false
                        intPb = 21
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB22 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB22).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB22).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB22).isEnabled = false
                        intPb = 22
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB23 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB23).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB23).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB23).isEnabled = false
                        intPb = 23
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB24 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB24).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB24).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB24).isEnabled = false
                        intPb = 24
                    }
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_PB25 -> {
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB25).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB25).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB25).isEnabled = false
                        intPb = 25
                    }
                }
                // Only a white-ball button leaves intBall non-zero; the number is passed on as
                // text, for example "7".
                if (intBall != 0) {
                    SetSelectNumtoPublic(intBall.toString())
                }
                // Only a power-ball button leaves intPb non-zero.
                if (intPb != 0) {
                    // Before the new power ball is recorded, the one held so far is released, so
                    // only one power ball is ever held. When none has been picked yet, powerBall
                    // is still 0 and this call gets "0".
                    SetRemovePBNunber(powerBall.toString())
                    SetSelectNumtoPbPublic(intPb.toString())
                }
                // This runs after every click that reaches this branch. That includes an id that
                // matched no case and left both intBall and intPb at 0. The slot clicks above pass
                // 1 to 6 to name a slot to refill; 0 is the value used after a pick.
                setSelectNumber(0)
            }
        }
        catch (e:Exception) {
            // e.message can be null; toString() then yields the text "null", so the error line is
            // still written.
            strMsg = e.message.toString()
            // The error is logged under the same file and function names as the START and END
            // lines.
            mComm.WriteLog(mktFile,strFuncName,strMsg,"ERROR")
            // Any Exception thrown by the branches above ends here, so a failed tap shows the
            // AppError text instead of escaping onClick.
            val strBtn:String = resources.getString(R.string.AppError)
            // The first argument is passed as null; only the AppError string is supplied.
            mComm.ShowErrMsg(null, strBtn)
        }
        finally {
            // This runs on both the normal and the error path, so every START line in the log gets
            // a matching END.
            mComm.WriteLog(mktFile,strFuncName,"END")
        }
    }

    /*
    *--------------------
    *  Member variables
    *--------------------
    */

    private var mktFile:String = "AiSelectFragment"

    //
    // Private class variables
    //
    private var ball1:Int = 0
    /**
     * Each ball field holds one picked number, and 0 means the slot is empty. ball1 to ball5 take
     * white balls 1 to 70 and powerBall takes 1 to 25, as set by the pick buttons in onClick.
     */
    private var ball2:Int = 0
    private var ball3:Int = 0
    private var ball4:Int = 0
    private var ball5:Int = 0
    /**
     * The power ball is kept apart from the white balls and has its own release call and image
     * helper.
     */
    private var powerBall:Int = 0

    //
    // Define the Class clsComm
    //
    private var mComm:clsComm = clsComm()

    //
    // Define the Timer Task
    //
    private var timerTask:Timer? = null
}
