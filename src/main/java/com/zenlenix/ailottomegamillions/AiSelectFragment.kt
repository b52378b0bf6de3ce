/*
 * Lets the user pick five white numbers from 1 to 70 and one power ball from 1 to 25, by hand or
 * by a timer, and copies them to MainActivity when an analysis button is tapped. Each pick in
 * onClick checks off and disables its picker button, stores the number and calls setSelectNumber.
 * That method sorts the white slots, redraws the six slot images and lets SetTvText enable the
 * analysis buttons once all six values are set. Tapping a filled slot re-enables its picker button
 * and empties the slot. mB1 to mB5, mPB and mOldB5 hold the whole selection, with 0 meaning empty,
 * and the semi-auto timer reads them on a background thread.
 */
package com.zenlenix.ailottomegamillions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.util.Timer

// Fragment holding the selected ball and power ball state, its ad view, its timer,
// and the handling of attaching to a context.
class AiSelectFragment : Fragment(), View.OnClickListener {
    /**
     * Every lifecycle and helper method below sends a START and an END entry to mComm, plus an
     * entry with the exception message when it fails. Every catch also passes the AppError string
     * to mComm.ShowErrMsg. onAttach gives mComm the attached context.
     */
    private val mComm = clsComm()
    private val sqlite = clsSqlite()
    private val dataClass = clsDataClass()
    /**
     * nullableContext and attachedContext both receive the same context in onAttach.
     */
    private var nullableContext: Context? = null
    private var attachedContext : Context? = null
    /**
     * Assigned in onCreateView from R.id.adView1 and read by loadBanner in onStart. Because it is
     * lateinit, reading it before that assignment throws UninitializedPropertyAccessException,
     * which loadBanner's catch would log and report.
     */
    lateinit var objAdView1 : AdView
    /**
     * Handle of the semi-auto timer that checkTimer creates; it stays null until the first
     * semi-auto tap. Clear cancels it, checkTimer cancels the previous one before starting
     * another, and a tick cancels it once all five white slots are filled. Cancelling a
     * java.util.Timer that is already cancelled has no effect, so these calls may overlap.
     */
    var timerTask: Timer? = null

    /**
     * White ball slots, each 0 when empty or a number from 1 to 70. After every
     * setSortNumberPublic they are in ascending order with the empty ones last, e.g. 5, 12, 40, 0,
     * 0. So mB5 is 0 while any white slot is free, and it holds the largest number once all five
     * are full. The timer and SetSelectNumtoPublic both depend on this order.
     */
    var mB1 = 0
    var mB2 = 0
    var mB3 = 0
    var mB4 = 0
    var mB5 = 0
    /**
     * Set by SetSelectNumtoPublic when a white number arrives while all five slots are full: the
     * displaced mB5 is kept here so that setSelectNumber can re-enable its picker button.
     * SetSelectNumtoPublic resets it to 0 at the start of each call, and setSelectNumber acts on
     * it whenever it is above 0.
     */
    var mOldB5 = 0
    /**
     * Power ball, 0 when none is picked or a number from 1 to 25. It is kept apart from the white
     * slots and never sorted. A new pick replaces it only after onClick has released the old one's
     * picker button.
     */
    var mPB = 0

    @NonNull
    private lateinit var conCtx : Context

    /**
     * Passed as the first argument of every WriteLog call in this class, together with the method
     * name, so each entry shows which class and method wrote it.
     */
    private var mktFile = "AiSelectFragment"

    /**
     * newInstance builds the fragment without arguments. A new instance therefore starts with
     * every slot, the power ball and mOldB5 at 0, and with no timer.
     */
    companion object {

        /**
         * @return A new instance of fragment AiSelectFragment.
         */
        fun newInstance(): Fragment =
            AiSelectFragment()
        }

    /**
     * Runs before onCreateView, so the context is stored before any view or click code can run.
     * super.onAttach is called first, as Fragment requires. The same context goes into both
     * context fields and into mComm's mContext and mContext2, so it is set there before any later
     * callback logs through mComm.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try
        {
            mComm.WriteLog(mktFile, "onAttach", "START")
            nullableContext = context
            attachedContext = context
            mComm.mContext = context
            mComm.mContext2 = context
        }
        catch (e: Exception)
        {
            mComm.WriteLog(mktFile, "onAttach", "ERROR -$e.message.toString()")
            val ErrMsg = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, ErrMsg)
        }
        finally
        {
            // The finally block writes END whether the try completed or threw. The other lifecycle
            // and helper methods follow the same START, catch and END shape.
            mComm.WriteLog(mktFile, "onAttach", "END")
        }
    }

    /**
     * Inflates fragment_ai_select with attachToRoot false, because the fragment manager adds the
     * returned view to the container itself. It then registers this fragment as the click listener
     * on every button, and onClick tells the buttons apart by view id. The selection fields are
     * zeroed here as well.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rtnView = inflater.inflate(R.layout.fragment_ai_select, container, false)
        try {
            mComm.WriteLog(mktFile, "onCreateView", "START")
            // All five white slots and the power ball are zeroed each time a view is built, so
            // numbers held from an earlier view are not applied to the freshly inflated buttons.
            mB1 = 0; mB2 = 0; mB3 = 0; mB4 = 0; mB5 = 0; mPB = 0

            // The ad view is looked up once and kept in objAdView1, so that loadBanner can load
            // into it from onStart. onStart always comes after onCreateView in the fragment
            // lifecycle.
            objAdView1 = rtnView.findViewById(R.id.adView1)    //  Ads

            // set the onclick listeners for the main buttons
            rtnView.findViewById<Button>(R.id.btnSemiAuto).setOnClickListener(this)
            // btnAnal and btnAnal2 get identical handling in onClick. SetTvText, which runs from
            // onActivityCreated, disables both of them until the selection is complete.
            rtnView.findViewById<Button>(R.id.btnAnal).setOnClickListener(this)
            rtnView.findViewById<Button>(R.id.btnAnal2).setOnClickListener(this)
            rtnView.findViewById<Button>(R.id.btnClear).setOnClickListener(this)
            // The slot buttons imgB1 to imgB5 and imgPB show the current selection. Tapping a
            // filled slot removes its number. Tapping an empty slot does nothing, because onClick
            // first checks that the slot's value is above 0.
            rtnView.findViewById<ImageButton>(R.id.imgB1).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB2).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB3).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB4).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB5).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgPB).setOnClickListener(this)

            // set the onclick listeners for the images of the selectable balls
            rtnView.findViewById<ImageButton>(R.id.ib_select_B01).setOnClickListener(this)
            // Together with B01, the white picker buttons run from ib_select_B01 to ib_select_B70,
            // one per number. onClick turns the id suffix into the number, so ib_select_B07
            // becomes 7.
            rtnView.findViewById<ImageButton>(R.id.ib_select_B02).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B03).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B04).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B05).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B06).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B07).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B08).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B09).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B10).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B11).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B12).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B13).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B14).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B15).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B16).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B17).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B18).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B19).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B20).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B21).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B22).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B23).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B24).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B25).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B26).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B27).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B28).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B29).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B30).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B31).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B32).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B33).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B34).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B35).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B36).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B37).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B38).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B39).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B40).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B41).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B42).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B43).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B44).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B45).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B46).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B47).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B48).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B49).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B50).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B51).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B52).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B53).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B54).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B55).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B56).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B57).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B58).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B59).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B60).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B61).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B62).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B63).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B64).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B65).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B66).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B67).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B68).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B69).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B70).setOnClickListener(this)
            // The power ball pickers ib_select_PB01 to ib_select_PB25 share the same listener.
            // Their numbers form a separate range, so ib_select_PB07 and ib_select_B07 are
            // different picks handled by different branches.
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB01).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB02).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB03).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB04).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB05).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB06).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB07).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB08).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB09).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB10).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB11).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB12).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB13).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB14).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB15).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB16).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB17).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB18).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB19).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB20).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB21).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB22).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB23).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB24).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB25).setOnClickListener(this)
        }
        catch (e: Exception)
        {   mComm.WriteLog(mktFile, "onCreateView", "ERROR -" + e + ".message.toString()")
            // A failure while wiring the listeners is logged and reported. The partly wired view
            // is still returned, so the buttons registered before the failing lookup keep working
            // and the later ones stay unresponsive.
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        { mComm.WriteLog(mktFile, "onCreateView", "END")
        }
        // rtnView is returned even after an error, because the fragment can only show what
        // onCreateView hands back.
        return rtnView
    }

    /**
     * Runs after onCreateView, so the fragment's view exists when SetTvText looks up the analysis
     * buttons through view!!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            mComm.WriteLog(mktFile, "onActivityCreated", "START")
            // Every slot has just been zeroed in onCreateView, so this call leaves both analysis
            // buttons disabled and grey until all six numbers are picked.
            SetTvText()
        }
        catch (e: Exception) {
            mComm.WriteLog(mktFile, "onActivityCreated", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        { mComm.WriteLog(mktFile, "onActivityCreated", "END") }
    }

    /**
     * onStart runs every time the fragment becomes visible again, not only the first time, so a
     * new banner request is made on each start.
     */
    override fun onStart() {
        super.onStart()
        try {
            mComm.WriteLog(mktFile, "onStart", "START")
            // loadBanner has its own try, catch and finally. An error there is handled inside it
            // and does not reach this catch.
            loadBanner()        // call the function to load the banner (AD)
        }
        catch (e: Exception)
        {   mComm.WriteLog(mktFile, "onStart", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        { mComm.WriteLog(mktFile, "onStart", "END")
        }
    }

    /**
     * Only logs START and END; no selection field, timer or view is changed on pause.
     */
    override fun onPause() {
        super.onPause()
        try
        { mComm.WriteLog(mktFile, "onPause", "START")
        }
        catch (e: Exception)
        {
            mComm.WriteLog(mktFile, "onPause", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        {
            mComm.WriteLog(mktFile, "onPause", "END")
        }
    }

// Fragment for picking the lottery numbers by hand; it handles the clicks on the
// selected-number buttons, the clear button, the semi-auto button and the pick buttons.
    //---------------------------
    // onClick
    //---------------------------
    override fun onClick(v: View) {
        // onClick dispatches on v.id. The analysis buttons hand the selection to MainActivity,
        // Clear resets everything, semi-auto starts the timer, and a slot button removes its
        // number. Any other id is treated as a picker button. The branches are exclusive, so each
        // click runs at most one of them.
        var strFuncName:String = "onClick"
        var strMsg:String = ""

        // START is written before the try, so it appears even if the handler fails at once. END
        // comes from the finally block in every case.
        mComm.WriteLog(mktFile,strFuncName,"START")
        try {

            //
            // Save to Analyse
            //
            if (v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal) {
                // getActivity() is cast to MainActivity. If the fragment is detached or hosted by
                // another activity, the cast throws and the catch shows the app error instead of
                // handing anything over.
                val mainact:MainActivity = (getActivity() as MainActivity)
                mainact.mSelectedB1 = mB1
                mainact.mSelectedB2 = mB2
                mainact.mSelectedB3 = mB3
                mainact.mSelectedB4 = mB4
                mainact.mSelectedB5 = mB5
                mainact.mSelectedPB = mPB
                // The six numbers and the "Save" action are set on MainActivity before
                // setIntentAnal is called, so they are already in place when that call runs. The
                // button is only enabled when all six values are above 0, so each copied value is
                // a real pick.
                mainact.mAction = "Save"
                (getActivity() as MainActivity).setIntentAnal()
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal2) {
                // Same hand-over as btnAnal: the same six values and the same action, then the
                // same setIntentAnal call, so both buttons have the same effect here.
                val mainact:MainActivity = (getActivity() as MainActivity)
                mainact.mSelectedB1 = mB1
                mainact.mSelectedB2 = mB2
                mainact.mSelectedB3 = mB3
                mainact.mSelectedB4 = mB4
                mainact.mSelectedB5 = mB5
                mainact.mSelectedPB = mPB
                mainact.mAction = "Save"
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
                SetRemoveNunber(mB1.toString())
                // Together with the mB1 call just before it, every white slot and the power ball
                // give their numbers back to the pickers, re-enabling those buttons. An empty slot
                // passes "0", which matches no branch and is ignored. The timer was cancelled
                // first, so no new tick starts filling slots during the reset.
                SetRemoveNunber(mB2.toString())
                SetRemoveNunber(mB3.toString())
                SetRemoveNunber(mB4.toString())
                SetRemoveNunber(mB5.toString())
                SetRemovePBNunber(mPB.toString())
                // The fields are zeroed only after the releases, because those calls need the old
                // numbers to find the picker buttons. Zeroed first, each call would get "0", and
                // the held picker buttons would stay checked and disabled.
                mB1 = 0
                mB2 = 0
                mB3 = 0
                mB4 = 0
                mB5 = 0
                mPB = 0
                // ChgImg with 0 puts the ic_menu_help placeholder on each slot and sets its tag to
                // 0. Called from onClick on the UI thread, runOnUiThread applies the change at
                // once.
                var iv:ImageButton = requireView().findViewById(R.id.imgB1)
                ChgImg(iv,mB1)
                iv = requireView().findViewById(R.id.imgB2)
                ChgImg(iv,mB2)
                iv = requireView().findViewById(R.id.imgB3)
                ChgImg(iv,mB3)
                iv = requireView().findViewById(R.id.imgB4)
                ChgImg(iv,mB4)
                iv = requireView().findViewById(R.id.imgB5)
                ChgImg(iv,mB5)
                var ivPB:ImageButton = requireView().findViewById(R.id.imgPB)
                // The power ball slot is reset the same way through ChgPbImg, which takes an
                // ImageView and so accepts this ImageButton.
                ChgPbImg(ivPB,mPB)
                // With every value now 0, SetTvText disables and greys both analysis buttons.
                SetTvText()
            }
            else if (v.id == R.id.btnSemiAuto) {
                // checkTimer only schedules the timer and returns; the empty slots are filled by
                // its later ticks.
                checkTimer()
            }
            //
            // Set the specifc number to be replaced
            //
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB1) {
                // A slot holding 0 ignores the tap, because there is no number to give back and no
                // picker button to re-enable.
                if (mB1 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB1)
                    // The number to release is taken from the slot button's tag, not from mB1.
                    // The two must agree for the right number to be released.
                    SetRemoveNunber(iv.tag.toString())
                    // setSelectNumber(1) empties the first slot, resorts so the gap moves to the
                    // end, and redraws. Example: with slots 5, 12, 40, 0, 0, a tap here releases
                    // 5, giving 0, 12, 40, 0, 0, which sorts to 12, 40, 0, 0, 0.
                    setSelectNumber(1)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB2) {
                if (mB2 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB2)
                    SetRemoveNunber(iv.tag.toString())
                    // Second slot, same steps. Example: with slots 5, 12, 40, 51, 66 and mPB 9, a
                    // tap here re-enables ib_select_B12 and leaves 5, 40, 51, 66, 0. SetTvText
                    // then turns both analysis buttons off.
                    setSelectNumber(2)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB3) {
                if (mB3 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB3)
                    SetRemoveNunber(iv.tag.toString())
                    setSelectNumber(3)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB4) {
                if (mB4 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB4)
                    SetRemoveNunber(iv.tag.toString())
                    setSelectNumber(4)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB5) {
                if (mB5 > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgB5)
                    SetRemoveNunber(iv.tag.toString())
                    // Emptying the fifth slot sets mB5 to 0. The next white pick, or a running
                    // timer's next tick, fills that slot again.
                    setSelectNumber(5)
                }
            }
            else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgPB) {
                if (mPB > 0) {
                    val iv: ImageButton = requireView().findViewById(R.id.imgPB)
                    // The power ball slot is released through SetRemovePBNunber, so a tag of 7
                    // re-enables ib_select_PB07 and not the white ib_select_B07.
                    SetRemovePBNunber(iv.tag.toString())
                    // Index 6 makes setSelectNumber zero mPB; the white slots are only resorted
                    // and redrawn.
                    setSelectNumber(6)
                }
            }
            //
            // Set the selected number
            //
            else {
                // intBall and intPb stay 0 unless a picker id matches below. Each branch sets only
                // one of them, so at most one becomes nonzero per click.
                var intBall:Int = 0
                var intPb:Int = 0
                // Each branch names exactly one picker button. An id that matches no branch leaves
                // both values at 0, so only the closing setSelectNumber(0) redraw runs.
                when(v.id) {
                    //
                    // White Balls
                    //
                    com.ZenleNix.ailottomegamillions.R.id.ib_select_B01 -> {
                        // The tapped picker shows a check mark, gets tag 0 and is disabled. A held
                        // number therefore cannot be tapped a second time. SetRemoveNunber undoes
                        // all three when the number is given back.
                        requireView().findViewById<ImageButton>(R.id.ib_select_B01).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B01).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_B01).isEnabled = false
                        // The number always equals the id suffix: ib_select_B01 gives 1, and each
                        // following branch counts up to ib_select_B70, which gives 70.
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
                        // Power ball pickers are marked the same way: check mark, tag 0 and
                        // disabled. SetRemovePBNunber restores them when the power ball is
                        // replaced or removed.
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB01).setImageResource(R.drawable.ic_check_black_24dp)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB01).setTag(0)
                        requireView().findViewById<ImageButton>(R.id.ib_select_PB01).isEnabled = false
                        // intPb equals the suffix of ib_select_PB01 to ib_select_PB25, so it runs
                        // from 1 to 25.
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
                if (intBall != 0) {
                    // The number is passed as a string and turned back into an Int inside.
                    // Example: with slots 5, 12, 0, 0, 0, a tap on ib_select_B23 stores 23 in mB3.
                    // setSelectNumber(0) then sorts them to 5, 12, 23, 0, 0.
                    SetSelectNumtoPublic(intBall.toString())
                }
                if (intPb != 0) {
                    // Before the new power ball is recorded, the one held so far is released, so
                    // only one power ball is ever held. When none has been picked yet, mPB
                    // is still 0 and this call gets "0".
                    SetRemovePBNunber(mPB.toString())
                    // Stores the new power ball after the old one has been released. Example: a
                    // tap on ib_select_PB09 while mPB is 4 re-enables ib_select_PB04 and leaves
                    // mPB at 9.
                    SetSelectNumtoPbPublic(intPb.toString())
                }
                // Index 0 matches no slot in setSelectNumber, so nothing is cleared. The call
                // sorts the white slots, redraws all six slot images, releases mOldB5 when it is
                // above 0 and refreshes the analysis buttons.
                setSelectNumber(0)
            }
        }
        catch (e:Exception) {
            // e.message is nullable; when it is null, toString() gives the text "null" for the log
            // entry.
            strMsg = e.message.toString()
            mComm.WriteLog(mktFile,strFuncName,strMsg,"ERROR")
            val strBtn:String = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, strBtn)
        }
        finally {
            mComm.WriteLog(mktFile,strFuncName,"END")
        }
    }

// Handles the selected lottery numbers: storing and sorting them, updating the
// ball images, and enabling the analysis buttons.

    private fun loadBanner() {
        // Builds a default AdRequest and passes it to objAdView1.loadAd. The Mobile Ads SDK loads
        // the ad asynchronously, so this catch only covers building the request and starting the
        // load, not a later failed fill.
        try{
            mComm.WriteLog(mktFile,"LoadBanner","START")
            val request = AdRequest.Builder().build()
            objAdView1.loadAd(request)
        }catch (e:Exception){
            mComm.WriteLog(mktFile,"LoadBanner",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"LoadBanner","END")
        }
    }

    /**
     * iLoc 1 to 5 empties that white slot and 6 empties the power ball; any other value, such as
     * onClick's 0, empties nothing. The method then resorts, redraws all six slot images so their
     * tags match the fields, releases mOldB5 when it is above 0, and calls SetTvText. Example:
     * with slots 3, 10, 22, 41, 60 and a pick of 15, mB5 becomes 15 and mOldB5 60; here the sort
     * yields 3, 10, 15, 22, 41 and 60's picker is re-enabled.
     */
    fun setSelectNumber(iLoc:Int) {
        try{
            mComm.WriteLog(mktFile,"setSelectNumber","START")
            //Remove Select Number from Current Public
            when(iLoc)
            {
                1 -> mB1 = 0
                2 -> mB2 = 0
                3 -> mB3 = 0
                4 -> mB4 = 0
                5 -> mB5 = 0
                6 -> mPB = 0
            }
            // Sorting runs before the redraw so that each slot image shows its field's value after
            // the gap or the new number has moved into place.
            this.setSortNumberPublic()
            // view!! throws NullPointerException when the fragment has no view. The catch logs
            // that, and the remaining redraw and release steps are skipped.
            val imgB1 = view!!.findViewById<ImageButton>(R.id.imgB1)
            this.ChgImg(imgB1,mB1)
            val imgB2 = view!!.findViewById<ImageButton>(R.id.imgB2)
            this.ChgImg(imgB2,mB2)
            val imgB3 = view!!.findViewById<ImageButton>(R.id.imgB3)
            this.ChgImg(imgB3,mB3)
            val imgB4 = view!!.findViewById<ImageButton>(R.id.imgB4)
            this.ChgImg(imgB4,mB4)
            val imgB5 = view!!.findViewById<ImageButton>(R.id.imgB5)
            this.ChgImg(imgB5,mB5)
            val imgPB = view!!.findViewById<ImageButton>(R.id.imgPB)
            // The power ball slot is redrawn from mPB but is not part of the sort.
            this.ChgPbImg(imgPB,mPB)

            //Remove the replaced fifth number from the selection
            if (mOldB5 > 0)
                // mOldB5 is checked on every call, so any white number displaced by
                // SetSelectNumtoPublic has its picker button re-enabled here. The power ball is
                // released in onClick instead.
                this.SetRemoveNunber(mOldB5.toString())
            //Show Analysis Button
            this.SetTvText()
        }catch (e:Exception){
            // A failure anywhere in the steps above stops at this catch, so the slot images or
            // button states may reflect only the steps that ran before it.
            mComm.WriteLog(mktFile,"setSelectNumber",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"setSelectNumber","END")
        }
    }

    /**
     * Empty slots become 99, which is above the largest white number 70, so an ascending sort
     * pushes them to the end; they are then set back to 0. Example: 12, 0, 5, 40, 0 become 12, 99,
     * 5, 40, 99, sort to 5, 12, 40, 99, 99, and end as 5, 12, 40, 0, 0. mPB is not touched.
     */
    fun setSortNumberPublic(){
        try{
            mComm.WriteLog(mktFile,"setSortNumberPublic","START")
            //Set 0 = 99 so empty slots sort last
            if (mB1==0) mB1=99
            if (mB2==0) mB2=99
            if (mB3==0) mB3=99
            if (mB4==0) mB4=99
            if (mB5==0) mB5=99
            // The five slots are copied into a local list in slot order; only the sorted copy is
            // written back.
            val aList : MutableList<Int> = mutableListOf()
            aList.add(mB1)
            aList.add(mB2)
            aList.add(mB3)
            aList.add(mB4)
            aList.add(mB5)
            // sorted() returns a new ascending list and leaves aList unchanged. Duplicate values
            // such as two 99s simply end up next to each other at the end.
            val sortList : MutableList<Int> = aList.sorted().toMutableList()
            // Writing back by index leaves mB1 the smallest and mB5 the largest.
            // SetSelectNumtoPublic and the timer rely on this order when they test mB5 for a free
            // slot.
            mB1 = sortList[0]
            mB2 = sortList[1]
            mB3 = sortList[2]
            mB4 = sortList[3]
            mB5 = sortList[4]
            //Set 99 = 0
            if (mB1==99) mB1=0
            // Only the placeholders go back to 0, since no real pick from 1 to 70 can equal 99.
            if (mB2==99) mB2=0
            if (mB3==99) mB3=0
            if (mB4==99) mB4=0
            if (mB5==99) mB5=0
        }catch (e:Exception){
            mComm.WriteLog(mktFile,"setSortNumberPublic",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"setSortNumberPublic","END")
        }
    }

    /**
     * Puts num into the first empty slot, checked from mB1 to mB5; since the slots are kept sorted
     * with the gaps last, that is the first gap. With all five full, the new number replaces mB5,
     * the largest, and the old value goes to mOldB5. If num is not a decimal integer, toInt throws
     * NumberFormatException, which the catch logs, and the slots stay unchanged.
     */
    fun SetSelectNumtoPublic(num:String){
        try{
            mComm.WriteLog(mktFile,"SetSelectNumtoPublic","START")
            // Cleared first so that a number displaced by an earlier pick is not released again by
            // the setSelectNumber call that follows this one.
            mOldB5 = 0
            if (mB1 == 0)
                mB1 = num.toInt()
            else if (mB2 == 0)
                mB2 = num.toInt()
            else if (mB3 == 0)
                mB3 = num.toInt()
            else if (mB4 == 0)
                mB4 = num.toInt()
            else if (mB5 == 0)
                mB5 = num.toInt()
            else
            {
                // Example: with slots 3, 10, 22, 41, 60 and num "15", mOldB5 becomes 60 and mB5
                // becomes 15. onClick's setSelectNumber then resorts the slots and re-enables 60's
                // picker.
                mOldB5 = mB5
                mB5 = num.toInt()
            }
        }catch (e:Exception){
            mComm.WriteLog(mktFile,"SetSelectNumtoPublic",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"SetSelectNumtoPublic","END")
        }
    }

    /**
     * Stores num in mPB as an Int. Releasing the previous power ball is the caller's job; onClick
     * does it with SetRemovePBNunber just before calling this.
     */
    fun SetSelectNumtoPbPublic(num:String){
        try{
            mComm.WriteLog(mktFile,"SetSelectNumtoPbPublic","START")
            // A string that is not a decimal integer throws NumberFormatException before the
            // assignment, so mPB keeps its old value and the catch reports the error.
            mPB = num.toInt()
        }catch (e:Exception){
            mComm.WriteLog(mktFile,"SetSelectNumtoPbPublic",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"SetSelectNumtoPbPublic","END")
        }
    }

    /**
     * Shows white number inum on the slot button iv and writes inum into its tag. The slot
     * branches in onClick read that tag to know which picker button to re-enable. Example:
     * ChgImg(iv, 23) shows b23 and sets the tag to 23, and ChgImg(iv, 0) shows the placeholder and
     * sets the tag to 0.
     */
    fun ChgImg(iv:ImageButton,inum:Int){
        try{
            mComm.WriteLog(mktFile,"ChgImg","START")
            // requireActivity throws IllegalStateException when the fragment is not attached,
            // which the catch reports. Activity.runOnUiThread runs the block at once when called
            // on the UI thread, as from onClick, and queues it when called from another thread.
            this.requireActivity().runOnUiThread {
                // The tag is set before the image, and for every inum, even one with no matching
                // image.
                iv.tag=inum
                // The branches cover 0 to 70. Any other value leaves the previous image in place,
                // though the tag still changes.
                when (inum) {
                    // 0 marks an empty slot with the ic_menu_help placeholder.
                    0-> iv.setImageResource(R.drawable.ic_menu_help)
                    1-> iv.setImageResource(R.drawable.b01)
                    2-> iv.setImageResource(R.drawable.b02)
                    3-> iv.setImageResource(R.drawable.b03)
                    4-> iv.setImageResource(R.drawable.b04)
                    5-> iv.setImageResource(R.drawable.b05)
                    6-> iv.setImageResource(R.drawable.b06)
                    7-> iv.setImageResource(R.drawable.b07)
                    8-> iv.setImageResource(R.drawable.b08)
                    9-> iv.setImageResource(R.drawable.b09)
                    10-> iv.setImageResource(R.drawable.b10)
                    11-> iv.setImageResource(R.drawable.b11)
                    12-> iv.setImageResource(R.drawable.b12)
                    13-> iv.setImageResource(R.drawable.b13)
                    14-> iv.setImageResource(R.drawable.b14)
                    15-> iv.setImageResource(R.drawable.b15)
                    16-> iv.setImageResource(R.drawable.b16)
                    17-> iv.setImageResource(R.drawable.b17)
                    18-> iv.setImageResource(R.drawable.b18)
                    19-> iv.setImageResource(R.drawable.b19)
                    20-> iv.setImageResource(R.drawable.b20)
                    21-> iv.setImageResource(R.drawable.b21)
                    22-> iv.setImageResource(R.drawable.b22)
                    23-> iv.setImageResource(R.drawable.b23)
                    24-> iv.setImageResource(R.drawable.b24)
                    25-> iv.setImageResource(R.drawable.b25)
                    26-> iv.setImageResource(R.drawable.b26)
                    27-> iv.setImageResource(R.drawable.b27)
                    28-> iv.setImageResource(R.drawable.b28)
                    29-> iv.setImageResource(R.drawable.b29)
                    30-> iv.setImageResource(R.drawable.b30)
                    31-> iv.setImageResource(R.drawable.b31)
                    32-> iv.setImageResource(R.drawable.b32)
                    33-> iv.setImageResource(R.drawable.b33)
                    34-> iv.setImageResource(R.drawable.b34)
                    35-> iv.setImageResource(R.drawable.b35)
                    36-> iv.setImageResource(R.drawable.b36)
                    37-> iv.setImageResource(R.drawable.b37)
                    38-> iv.setImageResource(R.drawable.b38)
                    39-> iv.setImageResource(R.drawable.b39)
                    40-> iv.setImageResource(R.drawable.b40)
                    41-> iv.setImageResource(R.drawable.b41)
                    42-> iv.setImageResource(R.drawable.b42)
                    43-> iv.setImageResource(R.drawable.b43)
                    44-> iv.setImageResource(R.drawable.b44)
                    45-> iv.setImageResource(R.drawable.b45)
                    46-> iv.setImageResource(R.drawable.b46)
                    47-> iv.setImageResource(R.drawable.b47)
                    48-> iv.setImageResource(R.drawable.b48)
                    49-> iv.setImageResource(R.drawable.b49)
                    50-> iv.setImageResource(R.drawable.b50)
                    51-> iv.setImageResource(R.drawable.b51)
                    52-> iv.setImageResource(R.drawable.b52)
                    53-> iv.setImageResource(R.drawable.b53)
                    54-> iv.setImageResource(R.drawable.b54)
                    55-> iv.setImageResource(R.drawable.b55)
                    56-> iv.setImageResource(R.drawable.b56)
                    57-> iv.setImageResource(R.drawable.b57)
                    58-> iv.setImageResource(R.drawable.b58)
                    59-> iv.setImageResource(R.drawable.b59)
                    60-> iv.setImageResource(R.drawable.b60)
                    61-> iv.setImageResource(R.drawable.b61)
                    62-> iv.setImageResource(R.drawable.b62)
                    63-> iv.setImageResource(R.drawable.b63)
                    64-> iv.setImageResource(R.drawable.b64)
                    65-> iv.setImageResource(R.drawable.b65)
                    66-> iv.setImageResource(R.drawable.b66)
                    67-> iv.setImageResource(R.drawable.b67)
                    68-> iv.setImageResource(R.drawable.b68)
                    69-> iv.setImageResource(R.drawable.b69)
                    70-> iv.setImageResource(R.drawable.b70)
                }
            }
        }catch (e:Exception){
            mComm.WriteLog(mktFile,"ChgImg",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"ChgImg","END")
        }
    }

    /**
     * Power ball counterpart of ChgImg, drawing p01 to p25 for 1 to 25 and the placeholder for 0.
     * It takes an ImageView, so the ImageButton imgPB can be passed in.
     */
    fun ChgPbImg(iv:ImageView,inum:Int){
        try{
            mComm.WriteLog(mktFile,"ChgPbImg","START")
            this.requireActivity().runOnUiThread {
                // The tag is read by onClick's power ball slot branch and handed to
                // SetRemovePBNunber, so it must keep matching mPB.
                iv.tag=inum
                when (inum) {
                    // Values outside 0 to 25 match no branch and leave the current image in place.
                    0-> iv.setImageResource(R.drawable.ic_menu_help)
                    1-> iv.setImageResource(R.drawable.p01)
                    2-> iv.setImageResource(R.drawable.p02)
                    3-> iv.setImageResource(R.drawable.p03)
                    4-> iv.setImageResource(R.drawable.p04)
                    5-> iv.setImageResource(R.drawable.p05)
                    6-> iv.setImageResource(R.drawable.p06)
                    7-> iv.setImageResource(R.drawable.p07)
                    8-> iv.setImageResource(R.drawable.p08)
                    9-> iv.setImageResource(R.drawable.p09)
                    10-> iv.setImageResource(R.drawable.p10)
                    11-> iv.setImageResource(R.drawable.p11)
                    12-> iv.setImageResource(R.drawable.p12)
                    13-> iv.setImageResource(R.drawable.p13)
                    14-> iv.setImageResource(R.drawable.p14)
                    15-> iv.setImageResource(R.drawable.p15)
                    16-> iv.setImageResource(R.drawable.p16)
                    17-> iv.setImageResource(R.drawable.p17)
                    18-> iv.setImageResource(R.drawable.p18)
                    19-> iv.setImageResource(R.drawable.p19)
                    20-> iv.setImageResource(R.drawable.p20)
                    21-> iv.setImageResource(R.drawable.p21)
                    22-> iv.setImageResource(R.drawable.p22)
                    23-> iv.setImageResource(R.drawable.p23)
                    24-> iv.setImageResource(R.drawable.p24)
                    25-> iv.setImageResource(R.drawable.p25)
                }
            }
        }catch (e:Exception){
            mComm.WriteLog(mktFile,"ChgPbImg",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"ChgPbImg","END")
        }
    }

    /**
     * Recomputes the enabled state and colours of btnAnal and btnAnal2 from the current fields; it
     * sets no text. It is called after every change to the selection, from onActivityCreated,
     * Clear and setSelectNumber.
     */
    fun SetTvText(){
        try{
            mComm.WriteLog(mktFile,"SetTvText","START")
            //Disable analysis buttons
            val btnA = view!!.findViewById<Button>(R.id.btnAnal)
            // Both buttons are first turned off and greyed. This way, a slot emptied since the
            // last call disables them again, and the check below re-enables them only when the
            // selection is complete.
            btnA.isEnabled = false
            btnA.setTextColor(this.resources.getColor(R.color.ColorGray))
            btnA.setBackgroundColor(this.resources.getColor(R.color.ColorButtonDisable))
            // The second analysis button always gets the same state as the first.
            val btnA2 = view!!.findViewById<Button>(R.id.btnAnal2)
            btnA2.isEnabled = false
            btnA2.setTextColor(this.resources.getColor(R.color.ColorGray))
            btnA2.setBackgroundColor(this.resources.getColor(R.color.ColorButtonDisable))
            //Enable them once all numbers are selected
            if (mB1!=0 && mB2!=0 && mB3!=0 && mB4!=0 && mB5!=0 && mPB!=0){
                // All six values must be above 0. Example: slots 5, 12, 40, 51, 66 with mPB 0
                // leave both buttons off; once mPB is 9 both turn on with white text and the
                // enabled background.
                btnA.isEnabled = true
                btnA.setTextColor(this.resources.getColor(R.color.ColorWhite))
                btnA.setBackgroundColor(this.resources.getColor(R.color.ColorButtonEnable))
                btnA2.isEnabled = true
                btnA2.setTextColor(this.resources.getColor(R.color.ColorWhite))
                btnA2.setBackgroundColor(this.resources.getColor(R.color.ColorButtonEnable))
            }
        }catch (e:Exception){
            mComm.WriteLog(mktFile,"SetTvText",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,strErr,false)
        }finally {
            mComm.WriteLog(mktFile,"SetTvText","END")
        }
    }


    // we enable and update the numbers so the user can select the number to remove
    fun SetRemoveNunber(iLoc : String) {

        // Gives white number iLoc back to the picker: its button shows the ball image again, gets
        // its number back as tag, and is re-enabled. This undoes the check mark, tag 0 and
        // disabled state that onClick set when the number was picked.
        try {
            mComm.WriteLog(mktFile, "SetRemoveNunber", "START")

            // A string that is not a decimal integer throws NumberFormatException, which the catch
            // logs. That includes "null", which a slot button with no tag would give.
            val iNum = iLoc.toInt()
            // Only 1 to 70 match a branch. "0", passed by Clear for empty slots, and any other
            // value change nothing.
            when (iNum) {
                1 -> {
                    // The check mark is replaced by the ball's own image, so the number shows as
                    // available again.
                    view!!.findViewById<ImageButton>(R.id.ib_select_B01).setImageResource(R.drawable.b01)
                    // The picker's tag goes back to its number, replacing the 0 that onClick set
                    // when the number was picked.
                    view!!.findViewById<ImageButton>(R.id.ib_select_B01).tag = iNum
                    // Once enabled again, the button can be tapped to pick the number again.
                    view!!.findViewById<ImageButton>(R.id.ib_select_B01).isEnabled = true
                }
                2 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B02).setImageResource(R.drawable.b02)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B02).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B02).isEnabled = true
                }
                3 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B03).setImageResource(R.drawable.b03)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B03).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B03).isEnabled = true
                }
                4 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B04).setImageResource(R.drawable.b04)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B04).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B04).isEnabled = true
                }
                5 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B05).setImageResource(R.drawable.b05)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B05).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B05).isEnabled = true
                }
                6 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B06).setImageResource(R.drawable.b06)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B06).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B06).isEnabled = true
                }
                7 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B07).setImageResource(R.drawable.b07)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B07).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B07).isEnabled = true
                }
                8 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B08).setImageResource(R.drawable.b08)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B08).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B08).isEnabled = true
                }
                9 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B09).setImageResource(R.drawable.b09)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B09).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B09).isEnabled = true
                }
                10 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B10).setImageResource(R.drawable.b10)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B10).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B10).isEnabled = true
                }
                11 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B11).setImageResource(R.drawable.b11)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B11).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B11).isEnabled = true
                }
                12 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B12).setImageResource(R.drawable.b12)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B12).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B12).isEnabled = true
                }
                13 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B13).setImageResource(R.drawable.b13)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B13).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B13).isEnabled = true
                }
                14 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B14).setImageResource(R.drawable.b14)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B14).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B14).isEnabled = true
                }
                15 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B15).setImageResource(R.drawable.b15)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B15).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B15).isEnabled = true
                }
                16 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B16).setImageResource(R.drawable.b16)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B16).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B16).isEnabled = true
                }
                17 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B17).setImageResource(R.drawable.b17)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B17).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B17).isEnabled = true
                }
                18 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B18).setImageResource(R.drawable.b18)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B18).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B18).isEnabled = true
                }
                19 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B19).setImageResource(R.drawable.b19)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B19).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B19).isEnabled = true
                }
                20 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B20).setImageResource(R.drawable.b20)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B20).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B20).isEnabled = true
                }
                21 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B21).setImageResource(R.drawable.b21)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B21).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B21).isEnabled = true
                }
                22 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B22).setImageResource(R.drawable.b22)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B22).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B22).isEnabled = true
                }
                23 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B23).setImageResource(R.drawable.b23)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B23).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B23).isEnabled = true
                }
                24 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B24).setImageResource(R.drawable.b24)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B24).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B24).isEnabled = true
                }
                25 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B25).setImageResource(R.drawable.b25)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B25).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B25).isEnabled = true
                }
                26 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B26).setImageResource(R.drawable.b26)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B26).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B26).isEnabled = true
                }
                27 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B27).setImageResource(R.drawable.b27)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B27).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B27).isEnabled = true
                }
                28 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B28).setImageResource(R.drawable.b28)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B28).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B28).isEnabled = true
                }
                29 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B29).setImageResource(R.drawable.b29)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B29).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B29).isEnabled = true
                }
                30 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B30).setImageResource(R.drawable.b30)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B30).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B30).isEnabled = true
                }
                31 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B31).setImageResource(R.drawable.b31)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B31).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B31).isEnabled = true
                }
                32 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B32).setImageResource(R.drawable.b32)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B32).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B32).isEnabled = true
                }
                33 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B33).setImageResource(R.drawable.b33)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B33).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B33).isEnabled = true
                }
                34 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B34).setImageResource(R.drawable.b34)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B34).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B34).isEnabled = true
                }
                35 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B35).setImageResource(R.drawable.b35)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B35).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B35).isEnabled = true
                }
                36 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B36).setImageResource(R.drawable.b36)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B36).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B36).isEnabled = true
                }
                37 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B37).setImageResource(R.drawable.b37)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B37).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B37).isEnabled = true
                }
                38 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B38).setImageResource(R.drawable.b38)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B38).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B38).isEnabled = true
                }
                39 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B39).setImageResource(R.drawable.b39)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B39).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B39).isEnabled = true
                }
                40 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B40).setImageResource(R.drawable.b40)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B40).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B40).isEnabled = true
                }
                41 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B41).setImageResource(R.drawable.b41)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B41).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B41).isEnabled = true
                }
                42 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B42).setImageResource(R.drawable.b42)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B42).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B42).isEnabled = true
                }
                43 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B43).setImageResource(R.drawable.b43)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B43).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B43).isEnabled = true
                }
                44 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B44).setImageResource(R.drawable.b44)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B44).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B44).isEnabled = true
                }
                45 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B45).setImageResource(R.drawable.b45)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B45).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B45).isEnabled = true
                }
                46 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B46).setImageResource(R.drawable.b46)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B46).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B46).isEnabled = true
                }
                47 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B47).setImageResource(R.drawable.b47)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B47).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B47).isEnabled = true
                }
                48 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B48).setImageResource(R.drawable.b48)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B48).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B48).isEnabled = true
                }
                49 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B49).setImageResource(R.drawable.b49)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B49).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B49).isEnabled = true
                }
                50 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B50).setImageResource(R.drawable.b50)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B50).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B50).isEnabled = true
                }
                51 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B51).setImageResource(R.drawable.b51)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B51).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B51).isEnabled = true
                }
                52 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B52).setImageResource(R.drawable.b52)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B52).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B52).isEnabled = true
                }
                53 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B53).setImageResource(R.drawable.b53)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B53).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B53).isEnabled = true
                }
                54 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B54).setImageResource(R.drawable.b54)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B54).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B54).isEnabled = true
                }
                55 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B55).setImageResource(R.drawable.b55)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B55).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B55).isEnabled = true
                }
                56 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B56).setImageResource(R.drawable.b56)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B56).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B56).isEnabled = true
                }
                57 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B57).setImageResource(R.drawable.b57)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B57).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B57).isEnabled = true
                }
                58 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B58).setImageResource(R.drawable.b58)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B58).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B58).isEnabled = true
                }
                59 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B59).setImageResource(R.drawable.b59)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B59).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B59).isEnabled = true
                }
                60 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B60).setImageResource(R.drawable.b60)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B60).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B60).isEnabled = true
                }
                61 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B61).setImageResource(R.drawable.b61)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B61).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B61).isEnabled = true
                }
                62 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B62).setImageResource(R.drawable.b62)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B62).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B62).isEnabled = true
                }
                63 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B63).setImageResource(R.drawable.b63)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B63).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B63).isEnabled = true
                }
                64 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B64).setImageResource(R.drawable.b64)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B64).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B64).isEnabled = true
                }
                65 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B65).setImageResource(R.drawable.b65)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B65).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B65).isEnabled = true
                }
                66 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B66).setImageResource(R.drawable.b66)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B66).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B66).isEnabled = true
                }
                67 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B67).setImageResource(R.drawable.b67)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B67).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B67).isEnabled = true
                }
                68 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B68).setImageResource(R.drawable.b68)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B68).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B68).isEnabled = true
                }
                69 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B69).setImageResource(R.drawable.b69)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B69).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B69).isEnabled = true
                }
                70 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B70).setImageResource(R.drawable.b70)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B70).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B70).isEnabled = true
                }
            }

        } catch (e: Exception) {
            // A missing view makes view!! throw, which is logged and reported here; no picker
            // state is changed in that case.
            mComm.WriteLog(mktFile, "SetRemoveNunber", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "SetRemoveNunber", "END")
        }
    }

/*
This class create a new random number generator for a user to play the lottery for a specific company

It returns one random number for up to 5 number and 1 powerball. Once a random number
is picked for a ball the button will be desabled and will not be reselected again

The user can remove a selection before clicking save
 */

    fun SetRemovePBNunber(iLoc : String){
        // Power ball counterpart of SetRemoveNunber: gives number iLoc from 1 to 25 back by
        // restoring its p image and tag and re-enabling its ib_select_PB button. onClick calls it
        // with mPB just before storing a new power ball, and from the power ball slot and Clear.
        try {
            mComm.WriteLog(mktFile,
                "SetRemovePBNunber",
                "START")

            // Like the white version, a string that is not a decimal integer throws and is only
            // logged and reported.
            val iPos = iLoc.toInt()
            // Only 1 to 25 match. "0", passed when no power ball is held yet or by Clear, changes
            // nothing.
            when (iPos){
                1->{
                    // Load image
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB01).setImageResource(R.drawable.p01)
                    // The tag gets its number back, replacing the 0 that onClick set when this
                    // power ball was picked.
                    view!!.findViewById<ImageButton>(R.id.ib_select_PB01).tag = iPos
                    // Re-enabling lets the user pick this power ball again.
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
            // A failure is logged with the exception message and then reported through ShowErrMsg
            // with the AppError string.
            mComm.WriteLog(mktFile,
                "SetRemovePBNunber",
                ex.message.toString(),
                "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))

        }finally {
            mComm.WriteLog(mktFile,
                    "SetRemovePBNunber",
                "END")
        }
    }

    /*
    Use a timer to pick a random ball every 400 ms until the balls are set
     */
    private fun checkTimer(){
        // Semi-auto pick: schedules a repeating task that fills the remaining white slots with
        // random numbers from 1 to 70 not already held, then, if no power ball is held, picks one
        // from 1 to 25. The checks run on the timer thread, while the actual writes to the slots
        // are left to the runnables posted to the UI thread.
        try{
            mComm.WriteLog(mktFile,
                "checkTimer",
                "START")

            // kotlin.concurrent.timer runs the first tick at once and then every 400 ms on its own
            // background thread, so each view change below is posted with runOnUiThread. The try
            // block only covers creating the timer; a throw inside a tick happens later on that
            // thread and is not caught by this catch. A timer from an earlier tap is stopped first.
            timerTask?.cancel()
            // kotlin.concurrent.timer creates and returns a new java.util.Timer, kept in timerTask
            // so that Clear and the tick itself can cancel it. Inside the lambda, this is the
            // TimerTask, so the runnables are given this@AiSelectFragment explicitly.
            timerTask = kotlin.concurrent.timer(period = 400) {
                // Each tick draws from 1 to 70 with Kotlin's default Random. Example: with slots
                // 4, 18, 33, 0, 0, a draw of 18 equals mB2, so the tick does nothing; a draw of 50
                // passes the check and, since mB5 is 0, goes to CheckTimerRunnable. With slots 4,
                // 18, 33, 50, 61, any draw other than 4, 18, 33 or 50 reaches the else branch,
                // because mB5 is left out of the comparison.
                var mRndNum = (1..70).random()

                // A draw equal to any of mB1 to mB4 skips the whole tick, including the red ball
                // branch, and the next tick 400 ms later draws again.
                if (mB1 != mRndNum &&
                    mB2 != mRndNum &&
                    mB3 != mRndNum &&
                    mB4 != mRndNum){

                    // The slots are kept sorted with the empty ones last, so mB5 is 0 while a white
                    // ball is missing and the balls already chosen are in mB1 to mB4.
                    if (mB5 == 0) {
                        //look for the white ball
                        mComm.WriteLog(mktFile,
                            "checkTimer",
                            "MB: $mRndNum MB1: $mB1 MB2: $mB2 MB3: $mB3 MB4: $mB4 MB5: $mB5 MPB: $mPB",
                            "INFO")

                        //set the white ball: CheckTimerRunnable checks its button and fills the
                        //first empty slot on the UI thread
                        requireActivity().runOnUiThread(CheckTimerRunnable(mRndNum, this@AiSelectFragment))
                    }
                    else
                    {
                        //the white balls are set, stop the timer
                        timerTask?.cancel()
                        // The timer was cancelled just above, so the red ball gets one draw, which
                        // AiSelectCheckTimerRunnable sets on the UI thread.
                        if (mPB == 0){
                            //get a random number between 1 and 25
                            mRndNum = (1..25).random()

                            // The power ball draw has no duplicate check, because only one power
                            // ball is held. The log records the draw with all six current values.
                            // When mPB is already set, the tick only cancels the timer, so a
                            // semi-auto tap on a complete selection changes nothing.
                            mComm.WriteLog(mktFile,
                                "checkTimer",
                                "PB: $mRndNum MB1: $mB1 MB2: $mB2 MB3: $mB3 MB4: $mB4 MB5: $mB5 MPB: $mPB",
                                "INFO")

                            //set the red ball
                            requireActivity().runOnUiThread(AiSelectCheckTimerRunnable(mRndNum, this@AiSelectFragment))
                        }
                    }
                }
            }
        } catch (ex: Exception){
            mComm.WriteLog(mktFile,
                    "checkTimer",
                    ex.message.toString(),
                    "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))

        }finally {
            // END is written as soon as the timer is scheduled; the slots are filled afterwards by
            // its ticks.
            mComm.WriteLog(mktFile,
                "checkTimer",
                "END")
        }
    }
}
