package com.zenlenix.ailottomegamillions

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import java.util.Timer

/*
This class create a new random number generator for a user to play the lottery for a specific company

It returns one random number for up to 5 number and 1 powerball. Once a random number
is picked for a ball the button will be desabled and will not be reselected again

The user can remove a selection before clicking save
 */
class AiSelectFragment : Fragment(), View.OnClickListener {
    /**
     * Zero means the ball is not chosen yet. checkTimer draws white balls from 1 to 69 and the red
     * ball from 1 to 26.
     */
    var MB1 :Int = 0
    var MB2 :Int = 0
    var MB3 :Int = 0
    var MB4 :Int = 0
    var MB5 :Int = 0
    var MPB :Int = 0
    private var mLOG :Boolean = true

    private var mktFile = "AiSelectFragment"
    private lateinit var mkCompanyName : CompanyNameType
    private var mCaller : String = ""
    private var mComm : clsComm = clsComm()
    private lateinit var mDrModel :DrawViewModel

    @NonNull
    private lateinit var conCtx : Context

    /**
     * Holds the running timer so a tick can cancel it; it is null until checkTimer runs.
     */
    var timerTask: Timer? = null
    companion object {
        /**
         * Creates the fragment with no arguments, so every ball value starts at 0.
         */
        fun newInstance(): Fragment {
            return AiSelectFragment()
        }
    }

    /*
    This function is called by one of the following sources
    ibtnAiSelect01)!!        1
    ibtnAiSelect02)!!        2
    ibtnAiSelect03)!!        3
    ibtnAiSelect04)!!        4
    ibtnAiSelect05)!!        5
    ibtnAiSelect06)!!        6  powerball
    ibtn_select_save         0  Disable and open the OpPopup Window


    This function act as follow
    1. the user will hit one of the following Select buttons
        ibtnAiSelect01)!!        1
        ibtnAiSelect02)!!        2
        ibtnAiSelect03)!!        3
        ibtnAiSelect04)!!        4
        ibtnAiSelect05)!!        5
        ibtnAiSelect06)!!        6  powerball

    2. If the result below is different then the current random number selected
       mi01 - mi05 and mi06. A new random number will be generated
       and return otherwise run the while loop

    3. If there are no duplicates number found go to step 4 else
       go back to Step 1

    4. Save the new random number to the corresponding Int.
       disable the button that was clicked and return to the calling routione

    5. When all the buttons are clicked and save clicked then open the popup
    */
    override fun onClick(p0: View?) {
        try {
            mComm!!.WriteLog(mktFile,
                "onclick",
                "Select: ${p0!!.id}",
                "INFO")

            // Only the local that matches the clicked button is read from its tag; the other
            // locals keep 0 for this click.
            var mi01 = 0
            var mi02 = 0
            var mi03 = 0
            var mi04 = 0
            var mi05 = 0
            var mi06 = 0
            var iRnd = 0
            var mCol = 0
            var mCount = 0

            when (p0!!.id){
                ibtnAiSelect01!!.id -> {
                    //save the passed value
                    mi01 = mAux.getTagValue(ibtnAiSelect01!!)
                    // Repeats until the draw differs from every value in the condition; mCount
                    // numbers each pass in the log.
                    do{
                        //get a new value
                        iRnd = getRND(mMin, DisplayVal.PBMax.number())

                        //if the new values matches any of the ones below keep
                        //getting a new value
                        mCount++
                        mComm!!.WriteLog(mktFile, "onClick", "Pass: $mCount ibtnAiSelect01 iRND: $iRnd mi01: $mi01", "INFO")
                    }while(iRnd == mi02  || iRnd == mi03  || iRnd == mi04  || iRnd == mi05  || iRnd == mi06 || iRnd == mi01)

                    //Set the new number to the button
                    SetBtnTagValue(ibtnAiSelect01, iRnd, mMin, mMax)
                }

                ibtnAiSelect02!!.id -> {
                    mi02 = mAux.getTagValue(ibtnAiSelect02!!)
                    do{
                        iRnd = getRND(mMin, DisplayVal.PBMax.number())

                        mCount++
                        mComm!!.WriteLog(mktFile, "onClick", "Pass: $mCount ibtnAiSelect01 iRND: $iRnd mi02: $mi02", "INFO")

                    }while(iRnd == mi02  || iRnd == mi03  || iRnd == mi04  || iRnd == mi05  || iRnd == mi06)

                    SetBtnTagValue(ibtnAiSelect02!!, iRnd, mMin, mMax)
                }

                ibtnAiSelect03!!.id-> {
                    mi03 = mAux.getTagValue(ibtnAiSelect03!!)
                    do{
                        iRnd = getRND(mMin, DisplayVal.PBMax.number())

                        mCount++
                        mComm!!.WriteLog(mktFile, "onClick", "Pass: $mCount ibtnAiSelect01 iRND: $iRnd mi03: $mi03", "INFO")

                    }while(iRnd == mi02  || iRnd == mi03  || iRnd == mi04  || iRnd == mi05  || iRnd == mi06)

                    SetBtnTagValue(ibtnAiSelect03!!, iRnd, mMin, mMax)

                }
                ibtnAiSelect04!!.id-> {
                    mi04 = mAux.getTagValue(ibtnAiSelect04!!)
                    do {
                        iRnd = getRND(mMin, DisplayVal.PBMax.number())

                        mCount++
                        mComm!!.WriteLog(mktFile, "onClick", "Pass: $mCount ibtnAiSelect01 iRND: $iRnd mi04: $mi04", "INFO")

                    }while(iRnd == mi02  || iRnd == mi03  || iRnd == mi04  || iRnd == mi05  || iRnd == mi06)

                    SetBtnTagValue(ibtnAiSelect04!!, iRnd, mMin, mMax)
                }

                ibtnAiSelect05!!.id->{
                    mi05 = mAux.getTagValue(ibtnAiSelect05!!)
                    do {
                        iRnd = getRND(mMin, DisplayVal.PBMax.number())

                        mCount++
                        mComm!!.WriteLog(mktFile, "onClick", "Pass: $mCount ibtnAiSelect01 iRND: $iRnd mi05: $mi05", "INFO")

                    }while(iRnd == mi05  || iRnd == mi03  || iRnd == mi04  || iRnd == mi02  || iRnd == mi06)

                    SetBtnTagValue(ibtnAiSelect05!!, iRnd, mMin, mMax)
                }

                ibtnAiSelect06!!.id->{
                    mi06 = mAux.getTagValue(ibtnAiSelect06!!)
                    // A new red ball is drawn only when this button's tag holds 1; any other tag
                    // value leaves the button unchanged.
                    if (mi06 == 1) {
                        // mCol stays 1 for the whole loop, so the first part of the condition
                        // gives the same result on every pass and only the mi01 to mi05 test
                        // decides when the loop ends.
                        mCol = 1
                        // Do loop used for random selection of up to 5 colums
                        do {
                            iRnd = getRND(mMinPB, mMaxPB)
                            mComm!!.WriteLog(mktFile,
                                "onClick",
                                "Pass: $iRnd getIsDuplicate: $mCol %" + " GameName: $mCaller",
                                "INFO")

                        } while (mCol <=DisplayVal.PBMax.number() &&
                            (iRnd == mi01  || iRnd == mi02  || iRnd == mi03  || iRnd == mi04  || iRnd == mi05 ))

                        // The red ball is set with the fixed range 1 to 26, not the mMin and mMax
                        // range used by the other buttons.
                        SetBtnTagValue(ibtnAiSelect06!!, iRnd, 1, 26)
                    }
                }
                ibtnAiSelectSave!!.id->{
                    mComm!!.WriteLog(mktFile,
                        "onclick",
                        "Select: ${p0!!.id}",
                        "INFO")

                    disableAllSelect()
                    showPopUp(p0!!)
                }
            }
        }catch (ex:Exception){
            mComm!!.WriteLog(mktFile,
                "onclick",
                "Error: ${ex.message} ",
                "INFO")

            // mLOG is passed through to ShowErrMsg; it starts true and is never changed in this
            // class.
            mComm!!.ShowErrMsg(p0, resources.getString(R.string.AppError), mLOG)

        }finally {
            //refresh the screen
            super.onResume()
            // This runs on success and on failure, so every click ends with this log line after
            // the screen refresh.
            mComm!!.WriteLog(mktFile,
                "onclick",
                "Select: ${p0!!.id}",
                "INFO")
        }
    }

    fun SetRemovePBNunber(iLoc : String){
        try {
            mComm!!.WriteLog(mktFile,
                "SetRemovePBNunber",
                "START")

            // A non-numeric iLoc throws NumberFormatException, which the catch below logs and
            // reports. Numbers outside 1 to 25 match no branch and change nothing.
            val iPos = iLoc.toInt()
            when (iPos){
                // Each branch restores the ball image, stores the number itself as the tag and
                // re-enables the button, so a removed number can be picked again.
                1->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB01).setImageResource(R.drawable.p01)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB01).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB01).isEnabled = true

                }
                2->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB02).setImageResource(R.drawable.p02)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB02).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB02).isEnabled = true
                }
                3->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB03).setImageResource(R.drawable.p03)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB03).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB03).isEnabled = true
                }
                4->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB04).setImageResource(R.drawable.p04)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB04).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB04).isEnabled = true
                }
                5->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB05).setImageResource(R.drawable.p05)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB05).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB05).isEnabled = true
                }
                6->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB06).setImageResource(R.drawable.p06)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB06).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB06).isEnabled = true
                }
                7->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB07).setImageResource(R.drawable.p07)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB07).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB07).isEnabled = true
                }
                8->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB08).setImageResource(R.drawable.p08)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB08).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB08).isEnabled = true
                }
                9->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB09).setImageResource(R.drawable.p09)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB09).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB09).isEnabled = true
                }
                10->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB10).setImageResource(R.drawable.p10)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB10).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB10).isEnabled = true
                }
                11->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB11).setImageResource(R.drawable.p11)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB11).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB11).isEnabled = true
                }
                12->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB12).setImageResource(R.drawable.p12)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB12).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB12).isEnabled = true
                }
                13->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB13).setImageResource(R.drawable.p13)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB13).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB13).isEnabled = true
                }
                14->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB14).setImageResource(R.drawable.p14)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB14).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB14).isEnabled = true
                }
                15->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB15).setImageResource(R.drawable.p15)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB15).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB15).isEnabled = true
                }
                16->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB16).setImageResource(R.drawable.p16)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB16).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB16).isEnabled = true
                }
                17->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB17).setImageResource(R.drawable.p17)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB17).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB17).isEnabled = true
                }
                18->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB18).setImageResource(R.drawable.p18)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB18).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB18).isEnabled = true
                }
                19->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB19).setImageResource(R.drawable.p19)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB19).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB19).isEnabled = true
                }
                20->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB20).setImageResource(R.drawable.p20)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB20).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB20).isEnabled = true
                }
                21->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB21).setImageResource(R.drawable.p21)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB21).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB21).isEnabled = true
                }
                22->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB22).setImageResource(R.drawable.p22)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB22).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB22).isEnabled = true
                }
                23->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB23).setImageResource(R.drawable.p23)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB23).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB23).isEnabled = true
                }
                24->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB24).setImageResource(R.drawable.p24)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB24).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB24).isEnabled = true
                }
                25->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB25).setImageResource(R.drawable.p25)
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB25).tag = iPos
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB25).isEnabled = true
                }

            }
        }
        catch (ex: Exception){
            mComm!!.WriteLog(mktFile,
                "SetRemovePBNunber",
                ex.message.toString(),
                "ERROR")

            // Unlike onClick, no view is passed here, because this method has no clicked view to
            // pass.
            mComm!!.ShowErrMsg(null, resources.getString(R.string.AppError))

        }finally {
            mComm!!.WriteLog(mktFile,
                    "SetRemovePBNunber",
                "END")
        }
    }

    /*
    Use a timer to pick a random ball every 400 ms until the balls are set
     */
    private fun checkTimer(){
        try{
            mComm!!.WriteLog(mktFile,
                "checkTimer",
                "START")

            // kotlin.concurrent.timer runs the first tick at once and then every 400 ms on its own
            // background thread, so each view change below is posted with runOnUiThread. The try
            // block only covers creating the timer; a throw inside a tick happens later on that
            // thread and is not caught by this catch.
            timerTask = kotlin.concurrent.timer(period = 400) {
                var mRndNum = (1..69).random()

                // A draw equal to any of MB1 to MB4 skips the whole tick, including the red ball
                // branch, and the next tick 400 ms later draws again.
                if (MB1 != mRndNum &&
                    MB2 != mRndNum &&
                    MB3 != mRndNum &&
                    MB4 != mRndNum){

                    // This timer only ever assigns MB5 and MPB; MB1 to MB4 are read as balls
                    // already chosen and are never changed here.
                    if (MB5 == 0) {
                        //look for the white ball
                        requireActivity().runOnUiThread {

                            //get the ball location
                            val iPosW = mAx.getDrawMBallPosAi(mRndNum, 0)
                            mComm!!.WriteLog(mktFile,
                                "checkTimer",
                                "MB: $mRndNum iPosW: $iPosW MB1: $MB1 MB2: $MB2 MB3: $MB3 MB4: $MB4 MB5: $MB5 MPB: $MPB",
                                "INFO")

                            //found it then set the white ball
                            if (iPosW != 0) {
                                // A position of 0 means the number was not found, so MB5 stays 0
                                // and a later tick draws again.
                                mAx.SetMegaBall(null, mRndNum, MB1, MB2, MB3, MB4, MB5, MPB, iPosW, 0)
                                MB5 = mRndNum
                            }
                        }
                    }
                    else
                    {
                        //the white balls are set, stop the timer
                        timerTask?.cancel()
                        // The timer was cancelled just above, so the red ball gets one attempt: if
                        // iPosR comes back 0, MPB stays 0 and no further tick runs.
                        if (MPB == 0){
                            //get a random number between 1 and 26
                            mRndNum = (1..26).random()

                            requireActivity().runOnUiThread {
                                //get the red ball location
                                val iPosR = mAx.getDrawMBallPosAi(mRndNum, 1)

                                mComm!!.WriteLog(mktFile,
                                    "checkTimer",
                                    "PB: $mRndNum iPosR: $iPosR MB: $mRndNum MB1: $MB1 MB2: $MB2 MB3: $MB3 MB4: $MB4 MB5: $MB5 MPB: $MPB",
                                    "INFO")

                                //found it then set red ball
                                if (iPosR != 0) {
                                    mAx.SetMegaBall(null, MB1, MB2, MB3, MB4, MB5, mRndNum, MPB, 0, iPosR)
                                    MPB = mRndNum
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception){
            mComm!!.WriteLog(mktFile,
                    "checkTimer",
                    ex.message.toString(),
                    "ERROR")

            mComm!!.ShowErrMsg(null, resources.getString(R.string.AppError))

        }finally {
            mComm!!.WriteLog(mktFile,
                "checkTimer",
                "END")
        }
    }
}
