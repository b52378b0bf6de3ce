package com.zenlenix.ailottomegamillions

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import java.util.Timer

/**
 * Lets the user build a pick of five main numbers (mB1..mB5) and one PB number. A value of 0
 * always means an empty slot, and the main slots are kept sorted with the empty ones last.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {

    /**
     * Holds the current picks. Every ball-image click tests these fields for 0 to decide between
     * clearing a slot and only re-enabling the buttons.
     */
    private val mComm = clsComm()
    private val mktFile  = "AiSurpportFragment.kt"
    private var mB1 : Int = 0
    private var mB2 : Int = 0
    private var mB3 : Int = 0
    private var mB4 : Int = 0
    private var mB5 : Int = 0
    private var mPB : Int = 0
    /**
     * Set to "Y" by btnSemiAuto and to "N" by btnClear.
     */
    private var mSemiAuto : String ?= null
    private var timerTask: Timer? = null
    private var timerTaskPB: Timer? = null
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mMeth = "onActivityCreated"
        try {
            mComm.WriteLog(mktFile, mMeth, "START")

            SetTvText()

            /*Set Button*/
            SetimagebtnEnabled(false)

            // The main-ball and PB lookups are always requested together, here and after every
            // change to the pick.
            GetAiSupportDataServer()
            GetAiSupportPBDataServer()

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, mMeth, "ERROR -"+e+".message.toString()")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /*Load Banner Ad*/
    override fun onStart() {
        super.onStart()
        val mMeth = "onStart"
        try {
            mComm.WriteLog(mktFile, mMeth, "START")
            /*Load Banner Ad*/
            loadBanner()

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, mMeth, "ERROR -"+e+".message.toString()")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }


    override fun onPause() {
        super.onPause()
        val mMeth = "onPause"
        try {
            mComm.WriteLog(mktFile, mMeth, "START")

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, mMeth, "ERROR -"+e+".message.toString()")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    override fun onClick(v: View) {
        val mMeth = "onClick"

        try{
            mComm.WriteLog(mktFile, mMeth, "START")

            /*Disabled Button*/
            SetimagebtnEnabled(false)

            if(v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal){
                SetimagebtnEnabled(true)
                // The current pick is handed to MainActivity before setIntentAnal runs, so the
                // values are already in place when it is called.
                val activity = activity as MainActivity
                activity.setMSelectedB1(mB1)
                activity.setMSelectedB2(mB2)
                activity.setMSelectedB3(mB3)
                activity.setMSelectedB4(mB4)
                activity.setMSelectedB5(mB5)
                activity.setMSelectedPB(mPB)
                activity.setMAction("Save")
                (getActivity() as MainActivity).setIntentAnal()
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal2){
                SetimagebtnEnabled(true)
                val activity = activity as MainActivity
                activity.setMSelectedB1(mB1)
                activity.setMSelectedB2(mB2)
                activity.setMSelectedB3(mB3)
                activity.setMSelectedB4(mB4)
                activity.setMSelectedB5(mB5)
                activity.setMSelectedPB(mPB)
                activity.setMAction("Save")
                (getActivity() as MainActivity).setIntentAnal()
            }else if(v.id == R.id.btnClear){
                mSemiAuto = "N"
                // Both timers are cancelled before the slots are reset, so semi-auto work cannot
                // refill a pick that is being cleared.
                if(timerTask!=null)
                    timerTask!!.cancel()
                if(timerTaskPB!=null)
                    timerTaskPB!!.cancel()

                SetimagebtnEnabled(true)
                mB1 = 0
                mB2 = 0
                mB3 = 0
                mB4 = 0
                mB5 = 0
                mPB = 0

                GetAiSupportDataServer()
                GetAiSupportPBDataServer()
                val iv_b1= (requireView().findViewById<ImageButton>(R.id.imgB1) as ImageView)
                ChgImg(iv_b1,mB1)
                val iv_b2= (requireView().findViewById<ImageButton>(R.id.imgB2) as ImageView)
                ChgImg(iv_b2,mB2)
                val iv_b3= (requireView().findViewById<ImageButton>(R.id.imgB3) as ImageView)
                ChgImg(iv_b3,mB3)
                val iv_b4= (requireView().findViewById<ImageButton>(R.id.imgB4) as ImageView)
                ChgImg(iv_b4,mB4)
                val iv_b5= (requireView().findViewById<ImageButton>(R.id.imgB5) as ImageView)
                ChgImg(iv_b5,mB5)
                val iv_pb= (requireView().findViewById<ImageButton>(R.id.imgPB) as ImageView)
                ChgImg(iv_pb,mPB)
                SetTvText()
            }else if(v.id == R.id.btnSemiAuto){
                mSemiAuto = "Y"
                checkTimer()
            } else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB1) {
                // Tapping a filled ball clears that slot, and the re-sort then shifts the later
                // numbers left. Tapping an empty ball only re-enables the buttons.
                if(mB1 != 0){
                    setSelectNumber(1)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB2){
                if(mB2 != 0){
                    setSelectNumber(2)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB3){
                if(mB3 != 0){
                    setSelectNumber(3)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB4){
                if(mB4 != 0){
                    setSelectNumber(4)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB5){
                if(mB5 != 0){
                    setSelectNumber(5)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgPB) {
                if(mPB != 0){
                    setSelectNumber(6)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else{
                // Tag is a type letter ("B" for a main ball) followed by the number
                val mTag = v.tag.toString()
                // This drops the type letter, so for example "B23" becomes "23". An empty tag
                // throws here, and the catch below only logs and shows the error.
                val mTag_num = mTag.substring(1,mTag.length);
                val mNum : String = mTag_num
                val mTag_type = mTag.substring(0,1)
                // Any type letter other than "B" is treated as a PB number.
                if(mTag_type == "B")
                    SetSelectNumtoPublic(mNum.toString())
                else
                    SetSelectNumtoPublicPB(mNum.toString())

                SetBallImageVisible()
                // Slot 0 matches no case in setSelectNumber, so nothing is cleared and the call
                // only re-sorts and redraws.
                setSelectNumber(0)
                GetAiSupportDataServer()
                GetAiSupportPBDataServer()
            }

        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /*Load Google Ads*/
    private fun loadBanner() {
        val mMeth = "LoadBanner"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")
            val adRequest1 = AdRequest.Builder().build()
            getObjAdView1().loadAd(adRequest1)
            val adRequest2 = AdRequest.Builder().build()
            getObjAdView2().loadAd(adRequest2)

        }catch (e:Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /**
     * Puts the number into the first empty main slot. When all five are full it overwrites mB5. A
     * string that is not a number makes toInt throw, and the catch leaves the slots unchanged.
     */
    fun SetSelectNumtoPublic(pNum : String){
        val mMeth = "SetSelectNumtoPublic"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")
            if(mB1 == 0){
                mB1 = pNum.toInt()
            }else if(mB2 == 0){
                mB2 =  pNum.toInt()
            }else if(mB3 == 0){
                mB3 = pNum.toInt()
            }else if(mB4 == 0){
                mB4 = pNum.toInt()
            }else if(mB5 == 0){
                mB5 = pNum.toInt()
            }else{
                mB5 = pNum.toInt()
            }
        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    fun SetSelectNumtoPublicPB(pNum : String){
        val mMeth = "SetSelectNumtoPublicPB"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")
            mPB = pNum.toInt()
        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /**
     * pLoc 1-5 clears that main slot and 6 clears PB. Any other value clears nothing. After that
     * the main slots are re-sorted and all six images and the text are redrawn.
     */
    fun setSelectNumber(pLoc : Int){
        val mMeth = "setSelectNumber"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")
            when(pLoc){
                1 -> mB1 = 0
                2 -> mB2 = 0
                3 -> mB3 = 0
                4 -> mB4 = 0
                5 -> mB5 = 0
                6 -> mPB = 0
            }
            setSortNumberPublic()

            val iv_b1= (requireView().findViewById<ImageButton>(R.id.imgB1) as ImageView)
            ChgImg(iv_b1,mB1)
            val iv_b2= (requireView().findViewById<ImageButton>(R.id.imgB2) as ImageView)
            ChgImg(iv_b2,mB2)
            val iv_b3= requireView().findViewById<ImageButton>(R.id.imgB3) as ImageView
            ChgImg(iv_b3,mB3)
            val iv_b4= (requireView().findViewById<ImageButton>(R.id.imgB4) as ImageView)
            ChgImg(iv_b4,mB4)
            val iv_b5= (requireView().findViewById<ImageButton>(R.id.imgB5) as ImageView)
            ChgImg(iv_b5,mB5)
            val iv_pb= (requireView().findViewById<ImageButton>(R.id.imgPB) as ImageView)
            ChgPbImg(iv_pb,mPB)
            SetTvText()
        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /**
     * Empty slots are set to 99 for the sort so they land at the end, and are then turned back
     * into 0. For example, 0,12,5,0,30 becomes 99,12,5,99,30, sorts to 5,12,30,99,99, and ends as
     * 5,12,30,0,0. This relies on real picks being below 99, because a picked 99 would come back
     * as 0.
     */
    fun setSortNumberPublic(){
        val mMeth = "setSortNumberPublic"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")
            if(mB1 == 0)
                mB1 = 99
            if(mB2 == 0)
                mB2 = 99
            if(mB3 == 0)
                mB3 = 99
            if(mB4 == 0)
                mB4 = 99
            if(mB5 == 0)
                mB5 = 99

            // PB is left out of the sort and keeps its own slot.
            var t_ball :MutableList<Int> = mutableListOf(mB1,mB2,mB3,mB4,mB5)
            t_ball.sort()

            mB1 = t_ball[0]
            mB2 = t_ball[1]
            mB3 = t_ball[2]
            mB4 = t_ball[3]
            mB5 = t_ball[4]

            //set to 0
            if(mB1 == 99)
                mB1 = 0
            if(mB2 == 99)
                mB2 = 0
            if(mB3 == 99)
                mB3 = 0
            if(mB4 == 99)
                mB4 = 0
            if(mB5 == 99)
                mB5 = 0

        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    fun SetimagebtnEnabled(pBool : Boolean){
        val mMeth = "SetimagebtnEnabled"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")

            mComm.WriteLog(mktFile, mMeth, "pBool : "+pBool)
            // runOnUiThread lets a caller off the main thread change the views. When called on the
            // main thread it runs at once. requireActivity throws if the fragment is detached, and
            // the catch below handles that.
            requireActivity().runOnUiThread { setImagebtnEnabledOnUi(pBool) }

        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

}
