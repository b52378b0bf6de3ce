package com.zenlenix.ailottomegamillions

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import java.util.Timer

// Fragment holding the selected ball and power ball state, its ad view, its timer,
// and the handling of attaching to a context.
class AiSelectFragment : Fragment(), View.OnClickListener {
    private val comm = clsComm()
    private val sqlite = clsSqlite()
    private val dataClass = clsDataClass()
    private var nullableContext: Context? = null
    private var attachedContext : Context? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var objAdView1 : AdView
    var timerTask: Timer? = null

    var mB1 = 0
    var mB2 = 0
    var mB3 = 0
    var mB4 = 0
    var mB5 = 0
    var mOldB5 = 0
    var mPB = 0

    private var mktFile = "AiSelectFragment"

    companion object {

        /**
         * @return A new instance of fragment AiSelectFragment.
         */
        fun newInstance(): Fragment =
            AiSelectFragment()
        }

    override fun onAttach(context: Context) {
        // Called outside the try so the base lifecycle step always runs; Android throws
        // SuperNotCalledException if an override skips it.
        super.onAttach(context)
        try
        {
            comm.WriteLog(mktFile, "onAttach", "START")
            nullableContext = context
            attachedContext = context
            comm.MContext = context
            comm.MContext2 = context
        }
        catch (e: Exception)
        {
            comm.WriteLog(mktFile, "onAttach", "ERROR -$e.message.toString()")
            val ErrMsg = resources.getString(R.string.AppError)
            comm.ShowErrMsg(null, ErrMsg)
        }
        finally
        {
            // Runs on both the normal and error paths, so every START entry gets a matching END.
            comm.WriteLog(mktFile, "onAttach", "END")
        }
    }
}
