package com.zenlenix.ailottomegamillions

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import java.util.Timer

class AiSurpportFragment : Fragment(), View.OnClickListener {
    var mSemiAuto: String = "N"
    var mB1: Int = 0
    var mB2: Int = 0
    var mB3: Int = 0
    var mB4: Int= 0
    var mB5: Int = 0
    var mPB: Int = 0

    lateinit var objAdView1: AdView
    lateinit var objAdView2: AdView

    var timerTask: Timer? = null
    var timerTaskPB: Timer? = null

    private val mktFile = "AiSupportFragment"
    private lateinit var mContext: Context
    private var mContextNullable: Context? = null
    private val mComm = clsComm()
    private val mSqlite = clsSqlite()
    private val mDataClass = clsDataClass()

    companion object{
        // Returns a new instance with no arguments Bundle set.
        fun newInstance(): Fragment{
            return AiSurpportFragment()
        }
    }

    // the fragment lifeCycle

    override fun onAttach(context: Context) {
        // Android requires super.onAttach to be called; the Fragment throws
        // SuperNotCalledException otherwise.
        super.onAttach(context)
        try{
            mComm.WriteLog(mktFile, "onAttach", "START")
            mContextNullable = context
            // mContext is lateinit, so reading it before onAttach throws
            // UninitializedPropertyAccessException; mContextNullable holds the same context for
            // null-checked access.
            mContext = context
            mComm.setMContext(context)
            mComm.setMContext2(context)
        }catch (e: Exception){
            mComm.WriteLog(mktFile, "onAttach", "ERROR -" + e + ".message.toString()")
            val sMessage = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, sMessage)
        }finally{
            // The END entry is written whether setup succeeded or threw.
            mComm.WriteLog(mktFile, "onAttach", "END")
        }
    }

}
