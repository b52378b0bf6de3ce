package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

/**
 * Holds one pick of five balls and a power ball. Each slot is 0 until chosen. The methods here
 * redraw the ball images, show or hide the pickers, and gate the analysis buttons on those values.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {

    // -----------------------------------
    // Private Properties
    // -----------------------------------
    // Name passed to WriteLog
    private val mktFile = "Ai"

    /** Ball & Power Ball Selection **/
    //  0 = not chosen yet
    private var mB1 = 0
    private var mB2 = 0
    private var mB3 = 0
    private var mB4 = 0
    private var mB5 = 0
    /**
     * The power ball has its own image set, drawn by ChgPbImg with 1..25. The five balls use
     * ChgImg with 1..70.
     */
    private var mPB = 0

    /**
     * This must be assigned before any method here runs. Every catch block logs through it and
     * shows the error message through it.
     */
    private lateinit var mComm: clsComm

    /**
     * Enabled and clickable are always set to the same value, so the button never ends up enabled
     * but not clickable, or the reverse.
     */
    fun SetimagebtnEnabledAction(pIb: ImageButton, pBool: Boolean) {
        val mSubName = "SetimagebtnEnabledAction"
        try {
            pIb.isEnabled = pBool
            pIb.isClickable = pBool
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, mSubName, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
    }

    fun ChgImg(pIv: ImageView, pNum: Int) {
        val mSubName = "ChgImg"
        // requireActivity() throws when the fragment is not attached to an activity. That case
        // lands in the catch below.
        try {
            // runOnUiThread runs the block at once on the main thread and posts it otherwise, so
            // this may be called from any thread. When posted, the block runs after this try has
            // returned, and an exception inside it is not caught here.
            requireActivity().runOnUiThread(Runnable {
                // Only 0..70 have a branch. Any other value leaves the current image as it is,
                // with no error and no log.
                when (pNum) {
                    // 0 means no ball is chosen, so the slot shows the help icon rather than a
                    // ball picture.
                    0  -> pIv.setImageResource(R.drawable.ic_menu_help)
                    1  -> pIv.setImageResource(R.drawable.b01)
                    2  -> pIv.setImageResource(R.drawable.b02)
                    3  -> pIv.setImageResource(R.drawable.b03)
                    4  -> pIv.setImageResource(R.drawable.b04)
                    5  -> pIv.setImageResource(R.drawable.b05)
                    6  -> pIv.setImageResource(R.drawable.b06)
                    7  -> pIv.setImageResource(R.drawable.b07)
                    8  -> pIv.setImageResource(R.drawable.b08)
                    9  -> pIv.setImageResource(R.drawable.b09)
                    10 -> pIv.setImageResource(R.drawable.b10)
                    11 -> pIv.setImageResource(R.drawable.b11)
                    12 -> pIv.setImageResource(R.drawable.b12)
                    13 -> pIv.setImageResource(R.drawable.b13)
                    14 -> pIv.setImageResource(R.drawable.b14)
                    15 -> pIv.setImageResource(R.drawable.b15)
                    16 -> pIv.setImageResource(R.drawable.b16)
                    17 -> pIv.setImageResource(R.drawable.b17)
                    18 -> pIv.setImageResource(R.drawable.b18)
                    19 -> pIv.setImageResource(R.drawable.b19)
                    20 -> pIv.setImageResource(R.drawable.b20)
                    21 -> pIv.setImageResource(R.drawable.b21)
                    22 -> pIv.setImageResource(R.drawable.b22)
                    23 -> pIv.setImageResource(R.drawable.b23)
                    24 -> pIv.setImageResource(R.drawable.b24)
                    25 -> pIv.setImageResource(R.drawable.b25)
                    26 -> pIv.setImageResource(R.drawable.b26)
                    27 -> pIv.setImageResource(R.drawable.b27)
                    28 -> pIv.setImageResource(R.drawable.b28)
                    29 -> pIv.setImageResource(R.drawable.b29)
                    30 -> pIv.setImageResource(R.drawable.b30)
                    31 -> pIv.setImageResource(R.drawable.b31)
                    32 -> pIv.setImageResource(R.drawable.b32)
                    33 -> pIv.setImageResource(R.drawable.b33)
                    34 -> pIv.setImageResource(R.drawable.b34)
                    35 -> pIv.setImageResource(R.drawable.b35)
                    36 -> pIv.setImageResource(R.drawable.b36)
                    37 -> pIv.setImageResource(R.drawable.b37)
                    38 -> pIv.setImageResource(R.drawable.b38)
                    39 -> pIv.setImageResource(R.drawable.b39)
                    40 -> pIv.setImageResource(R.drawable.b40)
                    41 -> pIv.setImageResource(R.drawable.b41)
                    42 -> pIv.setImageResource(R.drawable.b42)
                    43 -> pIv.setImageResource(R.drawable.b43)
                    44 -> pIv.setImageResource(R.drawable.b44)
                    45 -> pIv.setImageResource(R.drawable.b45)
                    46 -> pIv.setImageResource(R.drawable.b46)
                    47 -> pIv.setImageResource(R.drawable.b47)
                    48 -> pIv.setImageResource(R.drawable.b48)
                    49 -> pIv.setImageResource(R.drawable.b49)
                    50 -> pIv.setImageResource(R.drawable.b50)
                    51 -> pIv.setImageResource(R.drawable.b51)
                    52 -> pIv.setImageResource(R.drawable.b52)
                    53 -> pIv.setImageResource(R.drawable.b53)
                    54 -> pIv.setImageResource(R.drawable.b54)
                    55 -> pIv.setImageResource(R.drawable.b55)
                    56 -> pIv.setImageResource(R.drawable.b56)
                    57 -> pIv.setImageResource(R.drawable.b57)
                    58 -> pIv.setImageResource(R.drawable.b58)
                    59 -> pIv.setImageResource(R.drawable.b59)
                    60 -> pIv.setImageResource(R.drawable.b60)
                    61 -> pIv.setImageResource(R.drawable.b61)
                    62 -> pIv.setImageResource(R.drawable.b62)
                    63 -> pIv.setImageResource(R.drawable.b63)
                    64 -> pIv.setImageResource(R.drawable.b64)
                    65 -> pIv.setImageResource(R.drawable.b65)
                    66 -> pIv.setImageResource(R.drawable.b66)
                    67 -> pIv.setImageResource(R.drawable.b67)
                    68 -> pIv.setImageResource(R.drawable.b68)
                    69 -> pIv.setImageResource(R.drawable.b69)
                    70 -> pIv.setImageResource(R.drawable.b70)
                }
            })
        } catch (e: Exception) {
            // Uses the same log name and message pattern as the other methods, so errors from this
            // class can be found by mktFile plus the method name.
            mComm.WriteLog(mktFile, mSubName, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
    }

    fun ChgPbImg(pIv: ImageView, pNum: Int) {
        val mSubName = "ChgPbImg"
        try {
            requireActivity().runOnUiThread(Runnable {
                // Only 0..25 have a branch, so the power ball range is narrower than the one in
                // ChgImg. A value of 26 or more leaves the image unchanged.
                when (pNum) {
                    0  -> pIv.setImageResource(R.drawable.ic_menu_help)
                    1  -> pIv.setImageResource(R.drawable.p01)
                    2  -> pIv.setImageResource(R.drawable.p02)
                    3  -> pIv.setImageResource(R.drawable.p03)
                    4  -> pIv.setImageResource(R.drawable.p04)
                    5  -> pIv.setImageResource(R.drawable.p05)
                    6  -> pIv.setImageResource(R.drawable.p06)
                    7  -> pIv.setImageResource(R.drawable.p07)
                    8  -> pIv.setImageResource(R.drawable.p08)
                    9  -> pIv.setImageResource(R.drawable.p09)
                    10 -> pIv.setImageResource(R.drawable.p10)
                    11 -> pIv.setImageResource(R.drawable.p11)
                    12 -> pIv.setImageResource(R.drawable.p12)
                    13 -> pIv.setImageResource(R.drawable.p13)
                    14 -> pIv.setImageResource(R.drawable.p14)
                    15 -> pIv.setImageResource(R.drawable.p15)
                    16 -> pIv.setImageResource(R.drawable.p16)
                    17 -> pIv.setImageResource(R.drawable.p17)
                    18 -> pIv.setImageResource(R.drawable.p18)
                    19 -> pIv.setImageResource(R.drawable.p19)
                    20 -> pIv.setImageResource(R.drawable.p20)
                    21 -> pIv.setImageResource(R.drawable.p21)
                    22 -> pIv.setImageResource(R.drawable.p22)
                    23 -> pIv.setImageResource(R.drawable.p23)
                    24 -> pIv.setImageResource(R.drawable.p24)
                    25 -> pIv.setImageResource(R.drawable.p25)
                }
            })
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, mSubName, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
    }

    // Shows the picker views of each slot that has no ball chosen yet and hides the others
    fun SetBallImageVisible() {
        val mSubName = "SetBallImageVisible"
        try {
            // requireView() throws if the fragment has no view yet or any more. The catch then
            // logs the error and shows the app error message instead of crashing.
            mComm.WriteLog(mktFile, mSubName, "START")

            // Slot mapping: mB1 uses the B70 views, mB2 B69, mB3 B68, mB4 B67, mB5 B66 and mPB
            // PB25. Reordering these blocks changes which picker follows which ball.
            if (mB1 == 0) {
                requireView().findViewById<ImageButton>(R.id.ib_support_B70).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B70_Max).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B70_Min).visibility = View.VISIBLE
            }
            else {
                // INVISIBLE, not GONE, keeps the space of a hidden picker, so the remaining slots
                // do not shift when a ball is chosen.
                requireView().findViewById<ImageButton>(R.id.ib_support_B70).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B70_Max).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B70_Min).visibility = View.INVISIBLE
            }
            if (mB2 == 0) {
                requireView().findViewById<ImageButton>(R.id.ib_support_B69).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B69_Max).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B69_Min).visibility = View.VISIBLE
            }
            else {
                requireView().findViewById<ImageButton>(R.id.ib_support_B69).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B69_Max).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B69_Min).visibility = View.INVISIBLE
            }
            if (mB3 == 0) {
                requireView().findViewById<ImageButton>(R.id.ib_support_B68).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B68_Max).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B68_Min).visibility = View.VISIBLE
            }
            else {
                requireView().findViewById<ImageButton>(R.id.ib_support_B68).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B68_Max).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B68_Min).visibility = View.INVISIBLE
            }
            if (mB4 == 0) {
                requireView().findViewById<ImageButton>(R.id.ib_support_B67).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B67_Max).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B67_Min).visibility = View.VISIBLE
            }
            else {
                requireView().findViewById<ImageButton>(R.id.ib_support_B67).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B67_Max).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B67_Min).visibility = View.INVISIBLE
            }
            if (mB5 == 0) {
                requireView().findViewById<ImageButton>(R.id.ib_support_B66).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B66_Max).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B66_Min).visibility = View.VISIBLE
            }
            else {
                requireView().findViewById<ImageButton>(R.id.ib_support_B66).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B66_Max).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B66_Min).visibility = View.INVISIBLE
            }
            if (mPB == 0) {
                requireView().findViewById<ImageButton>(R.id.ib_support_PB25).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_PB25_Max).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_PB25_Min).visibility = View.VISIBLE
            }
            else {
                requireView().findViewById<ImageButton>(R.id.ib_support_PB25).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_PB25_Max).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_PB25_Min).visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, mSubName, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            // Runs in finally, so END is logged even after an error has been shown. Every START is
            // then paired with an END.
            mComm.WriteLog(mktFile, mSubName, "END")
        }
    }

    // Enables the analysis buttons only once every ball slot has been chosen
    fun SetTvText() {
        val mSubName = "SetTvText"
        try {
            mComm.WriteLog(mktFile, mSubName, "START")
            // Both buttons are disabled first and re-enabled only below. This way every call
            // leaves them matching the current picks, including when a slot goes back to 0.
            requireView().findViewById<Button>(R.id.btnAnal)             .isEnabled = false
            // The grey text and the disabled background are set next to isEnabled so the look
            // always matches the state. Enabling alone would not recolour the button.
            requireView().findViewById<Button>(R.id.btnAnal)             .setTextColor(resources.getColor(R.color.ColorGray))
            requireView().findViewById<Button>(R.id.btnAnal)             .setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))
            requireView().findViewById<Button>(R.id.btnAnal2)             .isEnabled = false
            requireView().findViewById<Button>(R.id.btnAnal2)             .setTextColor(resources.getColor(R.color.ColorGray))
            requireView().findViewById<Button>(R.id.btnAnal2)             .setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))
            // All six slots must be nonzero. A single slot still at 0 keeps both buttons disabled
            // and grey.
            if (mB1 != 0 &&
                mB2 != 0 &&
                mB3 != 0 &&
                mB4 != 0 &&
                mB5 != 0 &&
                mPB != 0) {
                requireView().findViewById<Button>(R.id.btnAnal)             .isEnabled = true
                requireView().findViewById<Button>(R.id.btnAnal)             .setTextColor(resources.getColor(R.color.ColorWhite))
                requireView().findViewById<Button>(R.id.btnAnal)             .setBackgroundColor(resources.getColor(R.color.ColorButtonEnable))
                requireView().findViewById<Button>(R.id.btnAnal2)             .isEnabled = true
                requireView().findViewById<Button>(R.id.btnAnal2)             .setTextColor(resources.getColor(R.color.ColorWhite))
                requireView().findViewById<Button>(R.id.btnAnal2)             .setBackgroundColor(resources.getColor(R.color.ColorButtonEnable))
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, mSubName, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, mSubName, "END")
        }
    }

}
