/*
 * Runs a number-picking screen with five main slots and one PB slot, filled either by tapping
 * server-ranked picker buttons or by a timed random draw. Every change goes through onClick or a
 * timer tick. setSelectNumber and setSortNumberPublic re-sort the mains and redraw the slot
 * images. SetBallImageVisible shrinks the visible picker range, and SetTvText gates the analysis
 * buttons. Each change also fires GetAiSupportDataServer and GetAiSupportPBDataServer, whose
 * OkHttp callbacks post the returned rows back onto the picker buttons, tags included, which later
 * taps and draws parse back into numbers. Pickers are disabled at the start of each click and come
 * back on in the main-ball request's success path, which also continues semi-auto while mSemiAuto
 * is "Y".
 */
package com.zenlenix.ailottomegamillions

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zenlenix.ailottomegamillions.clsDataClass.DrawNumberAnal
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Every button on this screen registers this fragment as its click listener, so a single onClick
 * handler receives all taps and must tell them apart by view id.
 *
 * Lets the user build a pick of five main numbers (mB1..mB5) and one PB number. A value of 0
 * always means an empty slot, and the main slots are kept sorted with the empty ones last.
 *
 * Holds one pick of five balls and a power ball. Each slot is 0 until chosen. The methods here
 * redraw the ball images, show or hide the pickers, and gate the analysis buttons on those values.
 *
 * Fragment holding the ball buttons ib_support_B01 to ib_support_B70. checkTimer picks one of them
 * at random and hands its number to AiSurpportCheckTimerRunnable, which records it the way a tap
 * on the button does.
 *
 * Fragment that sends the values held in mB1 to mPB to the server and fills up to 70 image
 * buttons, each with a max and a min percentage label, from the rows it gets back.
 *
 * Fragment that sends the current ball selection to the AI server and shows up to 25 result slots,
 * PB01 to PB25. Each slot has a number image, an R-prefixed tag and max and min percentage labels.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {
    /**
     * Semi-auto flag, "Y" or "N". btnSemiAuto sets "Y". btnClear and the end of every checkTimerPB
     * tick set "N". While it is "Y", each successful main-ball response calls checkTimer again, so
     * draws repeat one ball per server round trip until all five mains are set and the PB draw
     * clears the flag.
     */
    var mSemiAuto: String = "N"
    /**
     * Main ball slots, where 0 means empty and other values are ball numbers as drawn by ChgImg
     * (1..70). After setSortNumberPublic they ascend with the zeros last, so the position of the
     * first zero equals the number of balls chosen; checkTimer and SetBallImageVisible both rely
     * on that. All five are sent as the B1..B5 headers of both server requests.
     */
    var mB1: Int = 0
    var mB2: Int = 0
    var mB3: Int = 0
    var mB4: Int= 0
    var mB5: Int = 0
    /**
     * PB slot, 0 when empty, otherwise a number that ChgPbImg draws as 1..25. In this class a
     * nonzero value comes from SetSelectNumtoPublicPB; it is cleared by setSelectNumber(6),
     * btnClear and onCreateView, and it never takes part in the main-ball sort.
     */
    var mPB: Int = 0

    /**
     * Banner views, bound in onCreateView and loaded in loadBanner from onStart. onStart comes
     * after onCreateView, so both are set by then unless onCreateView threw before reaching them;
     * in that case the lateinit read fails inside loadBanner and is logged by its catch.
     */
    lateinit var objAdView1: AdView
    lateinit var objAdView2: AdView

    /**
     * Holds the Timer from the latest checkTimer call. The tick cancels its own task on its first
     * run, so each call gives one pick. A new call replaces this reference and does not cancel the
     * Timer it held before.
     */
    var timerTask: Timer? = null
    /**
     * Timer from the latest checkTimerPB call. btnClear cancels it, which ends that Timer's thread
     * and drops any run not yet started. A later checkTimerPB call overwrites the reference and
     * leaves the earlier Timer as it was.
     */
    var timerTaskPB: Timer? = null

    /**
     * Class name given as the first argument of every WriteLog call here, so each log line can be
     * traced back to this fragment and its method name.
     */
    private val mktFile = "AiSupportFragment"
    /**
     * Set in onAttach. Reading it before the first onAttach throws
     * UninitializedPropertyAccessException, while the nullable copy below can be tested for null
     * instead.
     */
    private lateinit var mContext: Context
    private var mContextNullable: Context? = null
    /**
     * Helper used for logging, error dialogs and the server address mComm.mUrlAi. Its two context
     * fields are filled in onAttach, which runs before any view or request work in this class.
     */
    private val mComm = clsComm()
    private val mSqlite = clsSqlite()
    private val mDataClass = clsDataClass()

    companion object{
        // Returns a fresh fragment with every slot at 0. It takes no arguments, so nothing from an
        // earlier selection is carried into the new instance.
        fun newInstance(): Fragment{
            return AiSurpportFragment()
        }
    }

    // the fragment lifeCycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try{
            // onAttach runs before onCreateView, so the contexts are in place before any view,
            // resource or request code below calls into mComm.
            mComm.WriteLog(mktFile, "onAttach", "START")
            // Both context fields and both fields on mComm receive the same object.
            mContextNullable = context
            mContext = context
            mComm.mContext = context
            mComm.mContext2 = context
        }catch (e: Exception){
            mComm.WriteLog(mktFile, "onAttach", "ERROR -" + e + ".message.toString()")
            val sMessage = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, sMessage)
        }finally{
            mComm.WriteLog(mktFile, "onAttach", "END")
        }
    }

    /**
     * Inflates without attaching to the container (attachToParent false), because the fragment
     * manager adds the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var mView = inflater.inflate(R.layout.fragment_ai_surpport, container, false)
        // Wires this fragment as the click listener of 105 views: four action buttons, six slot
        // images, 70 main and 25 PB picker buttons. If a lookup returns null, the next
        // setOnClickListener throws and the views after it stay unwired. The error is logged and
        // shown, and the inflated view is still returned.
        try{
            mComm.WriteLog(mktFile, "onCreateView", "START")
            // The slots are zeroed here and not only at construction, because a fragment instance
            // can get a new view, for example when it comes back from the back stack, while
            // keeping its field values.
            mB1=0
            mB2=0
            mB3=0
            mB4=0
            mB5=0
            mPB=0
            // Needed before onStart, where loadBanner uses both views.
            objAdView1 = mView.findViewById(R.id.adView1)
            objAdView2 = mView.findViewById(R.id.adView2)
            // btnAnal and btnAnal2 are handled the same way in onClick. Both are switched off by
            // SetTvText until all six slots are nonzero.
            var btn_Anal = mView.findViewById<Button>(R.id.btnAnal)
            btn_Anal.setOnClickListener(this)
            var btn_Anal2 = mView.findViewById<Button>(R.id.btnAnal2)
            btn_Anal2.setOnClickListener(this)
            var btn_Clear = mView.findViewById<Button>(R.id.btnClear)
            btn_Clear.setOnClickListener(this)
            var btn_SemiAuto = mView.findViewById<Button>(R.id.btnSemiAuto)
            btn_SemiAuto.setOnClickListener(this)

            // The six slot images show the current pick. Tapping a filled one removes that ball
            // and re-sorts the rest, as onClick shows.
            var B1 = mView.findViewById<ImageButton>(R.id.imgB1)
            B1.setOnClickListener(this)
            var B2 = mView.findViewById<ImageButton>(R.id.imgB2)
            B2.setOnClickListener(this)
            var B3 = mView.findViewById<ImageButton>(R.id.imgB3)
            B3.setOnClickListener(this)
            var B4 = mView.findViewById<ImageButton>(R.id.imgB4)
            B4.setOnClickListener(this)
            var B5 = mView.findViewById<ImageButton>(R.id.imgB5)
            B5.setOnClickListener(this)
            var PB = mView.findViewById<ImageButton>(R.id.imgPB)
            PB.setOnClickListener(this)


            // Picker buttons B01..B70 are positional. GetAiSupportDataServer writes the i-th
            // returned row into button i+1, so the ball a button stands for is the number held in
            // its tag, not the digits in its id.
            var b01 = mView.findViewById<ImageButton>(R.id.ib_support_B01)
            b01.setOnClickListener(this)
            var b02 = mView.findViewById<ImageButton>(R.id.ib_support_B02)
            b02.setOnClickListener(this)
            var b03 = mView.findViewById<ImageButton>(R.id.ib_support_B03)
            b03.setOnClickListener(this)
            var b04 = mView.findViewById<ImageButton>(R.id.ib_support_B04)
            b04.setOnClickListener(this)
            var b05 = mView.findViewById<ImageButton>(R.id.ib_support_B05)
            b05.setOnClickListener(this)
            var b06 = mView.findViewById<ImageButton>(R.id.ib_support_B06)
            b06.setOnClickListener(this)
            var b07 = mView.findViewById<ImageButton>(R.id.ib_support_B07)
            b07.setOnClickListener(this)
            var b08 = mView.findViewById<ImageButton>(R.id.ib_support_B08)
            b08.setOnClickListener(this)
            var b09 = mView.findViewById<ImageButton>(R.id.ib_support_B09)
            b09.setOnClickListener(this)
            var b10 = mView.findViewById<ImageButton>(R.id.ib_support_B10)
            b10.setOnClickListener(this)
            var b11 = mView.findViewById<ImageButton>(R.id.ib_support_B11)
            b11.setOnClickListener(this)
            var b12 = mView.findViewById<ImageButton>(R.id.ib_support_B12)
            b12.setOnClickListener(this)
            var b13 = mView.findViewById<ImageButton>(R.id.ib_support_B13)
            b13.setOnClickListener(this)
            var b14 = mView.findViewById<ImageButton>(R.id.ib_support_B14)
            b14.setOnClickListener(this)
            var b15 = mView.findViewById<ImageButton>(R.id.ib_support_B15)
            b15.setOnClickListener(this)
            var b16 = mView.findViewById<ImageButton>(R.id.ib_support_B16)
            b16.setOnClickListener(this)
            var b17 = mView.findViewById<ImageButton>(R.id.ib_support_B17)
            b17.setOnClickListener(this)
            var b18 = mView.findViewById<ImageButton>(R.id.ib_support_B18)
            b18.setOnClickListener(this)
            var b19 = mView.findViewById<ImageButton>(R.id.ib_support_B19)
            b19.setOnClickListener(this)
            var b20 = mView.findViewById<ImageButton>(R.id.ib_support_B20)
            b20.setOnClickListener(this)
            var b21 = mView.findViewById<ImageButton>(R.id.ib_support_B21)
            b21.setOnClickListener(this)
            var b22 = mView.findViewById<ImageButton>(R.id.ib_support_B22)
            b22.setOnClickListener(this)
            var b23 = mView.findViewById<ImageButton>(R.id.ib_support_B23)
            b23.setOnClickListener(this)
            var b24 = mView.findViewById<ImageButton>(R.id.ib_support_B24)
            b24.setOnClickListener(this)
            var b25 = mView.findViewById<ImageButton>(R.id.ib_support_B25)
            b25.setOnClickListener(this)
            var b26 = mView.findViewById<ImageButton>(R.id.ib_support_B26)
            b26.setOnClickListener(this)
            var b27 = mView.findViewById<ImageButton>(R.id.ib_support_B27)
            b27.setOnClickListener(this)
            var b28 = mView.findViewById<ImageButton>(R.id.ib_support_B28)
            b28.setOnClickListener(this)
            var b29 = mView.findViewById<ImageButton>(R.id.ib_support_B29)
            b29.setOnClickListener(this)
            var b30 = mView.findViewById<ImageButton>(R.id.ib_support_B30)
            b30.setOnClickListener(this)
            var b31 = mView.findViewById<ImageButton>(R.id.ib_support_B31)
            b31.setOnClickListener(this)
            var b32 = mView.findViewById<ImageButton>(R.id.ib_support_B32)
            b32.setOnClickListener(this)
            var b33 = mView.findViewById<ImageButton>(R.id.ib_support_B33)
            b33.setOnClickListener(this)
            var b34 = mView.findViewById<ImageButton>(R.id.ib_support_B34)
            b34.setOnClickListener(this)
            var b35 = mView.findViewById<ImageButton>(R.id.ib_support_B35)
            b35.setOnClickListener(this)
            var b36 = mView.findViewById<ImageButton>(R.id.ib_support_B36)
            b36.setOnClickListener(this)
            var b37 = mView.findViewById<ImageButton>(R.id.ib_support_B37)
            b37.setOnClickListener(this)
            var b38 = mView.findViewById<ImageButton>(R.id.ib_support_B38)
            b38.setOnClickListener(this)
            var b39 = mView.findViewById<ImageButton>(R.id.ib_support_B39)
            b39.setOnClickListener(this)
            var b40 = mView.findViewById<ImageButton>(R.id.ib_support_B40)
            b40.setOnClickListener(this)
            var b41 = mView.findViewById<ImageButton>(R.id.ib_support_B41)
            b41.setOnClickListener(this)
            var b42 = mView.findViewById<ImageButton>(R.id.ib_support_B42)
            b42.setOnClickListener(this)
            var b43 = mView.findViewById<ImageButton>(R.id.ib_support_B43)
            b43.setOnClickListener(this)
            var b44 = mView.findViewById<ImageButton>(R.id.ib_support_B44)
            b44.setOnClickListener(this)
            var b45 = mView.findViewById<ImageButton>(R.id.ib_support_B45)
            b45.setOnClickListener(this)
            var b46 = mView.findViewById<ImageButton>(R.id.ib_support_B46)
            b46.setOnClickListener(this)
            var b47 = mView.findViewById<ImageButton>(R.id.ib_support_B47)
            b47.setOnClickListener(this)
            var b48 = mView.findViewById<ImageButton>(R.id.ib_support_B48)
            b48.setOnClickListener(this)
            var b49 = mView.findViewById<ImageButton>(R.id.ib_support_B49)
            b49.setOnClickListener(this)
            var b50 = mView.findViewById<ImageButton>(R.id.ib_support_B50)
            b50.setOnClickListener(this)
            var b51 = mView.findViewById<ImageButton>(R.id.ib_support_B51)
            b51.setOnClickListener(this)
            var b52 = mView.findViewById<ImageButton>(R.id.ib_support_B52)
            b52.setOnClickListener(this)
            var b53 = mView.findViewById<ImageButton>(R.id.ib_support_B53)
            b53.setOnClickListener(this)
            var b54 = mView.findViewById<ImageButton>(R.id.ib_support_B54)
            b54.setOnClickListener(this)
            var b55 = mView.findViewById<ImageButton>(R.id.ib_support_B55)
            b55.setOnClickListener(this)
            var b56 = mView.findViewById<ImageButton>(R.id.ib_support_B56)
            b56.setOnClickListener(this)
            var b57 = mView.findViewById<ImageButton>(R.id.ib_support_B57)
            b57.setOnClickListener(this)
            var b58 = mView.findViewById<ImageButton>(R.id.ib_support_B58)
            b58.setOnClickListener(this)
            var b59 = mView.findViewById<ImageButton>(R.id.ib_support_B59)
            b59.setOnClickListener(this)
            var b60 = mView.findViewById<ImageButton>(R.id.ib_support_B60)
            b60.setOnClickListener(this)
            var b61 = mView.findViewById<ImageButton>(R.id.ib_support_B61)
            b61.setOnClickListener(this)
            var b62 = mView.findViewById<ImageButton>(R.id.ib_support_B62)
            b62.setOnClickListener(this)
            var b63 = mView.findViewById<ImageButton>(R.id.ib_support_B63)
            b63.setOnClickListener(this)
            var b64 = mView.findViewById<ImageButton>(R.id.ib_support_B64)
            b64.setOnClickListener(this)
            var b65 = mView.findViewById<ImageButton>(R.id.ib_support_B65)
            b65.setOnClickListener(this)
            var b66 = mView.findViewById<ImageButton>(R.id.ib_support_B66)
            b66.setOnClickListener(this)
            var b67 = mView.findViewById<ImageButton>(R.id.ib_support_B67)
            b67.setOnClickListener(this)
            var b68 = mView.findViewById<ImageButton>(R.id.ib_support_B68)
            b68.setOnClickListener(this)
            var b69 = mView.findViewById<ImageButton>(R.id.ib_support_B69)
            b69.setOnClickListener(this)
            var b70 = mView.findViewById<ImageButton>(R.id.ib_support_B70)
            b70.setOnClickListener(this)
            // PB picker buttons PB01..PB25, filled in the same positional way by
            // GetAiSupportPBDataServer with "R"-prefixed tags.
            var pb01 = mView.findViewById<ImageButton>(R.id.ib_support_PB01)
            pb01.setOnClickListener(this)
            var pb02 = mView.findViewById<ImageButton>(R.id.ib_support_PB02)
            pb02.setOnClickListener(this)
            var pb03 = mView.findViewById<ImageButton>(R.id.ib_support_PB03)
            pb03.setOnClickListener(this)
            var pb04 = mView.findViewById<ImageButton>(R.id.ib_support_PB04)
            pb04.setOnClickListener(this)
            var pb05 = mView.findViewById<ImageButton>(R.id.ib_support_PB05)
            pb05.setOnClickListener(this)
            var pb06 = mView.findViewById<ImageButton>(R.id.ib_support_PB06)
            pb06.setOnClickListener(this)
            var pb07 = mView.findViewById<ImageButton>(R.id.ib_support_PB07)
            pb07.setOnClickListener(this)
            var pb08 = mView.findViewById<ImageButton>(R.id.ib_support_PB08)
            pb08.setOnClickListener(this)
            var pb09 = mView.findViewById<ImageButton>(R.id.ib_support_PB09)
            pb09.setOnClickListener(this)
            var pb10 = mView.findViewById<ImageButton>(R.id.ib_support_PB10)
            pb10.setOnClickListener(this)
            var pb11 = mView.findViewById<ImageButton>(R.id.ib_support_PB11)
            pb11.setOnClickListener(this)
            var pb12 = mView.findViewById<ImageButton>(R.id.ib_support_PB12)
            pb12.setOnClickListener(this)
            var pb13 = mView.findViewById<ImageButton>(R.id.ib_support_PB13)
            pb13.setOnClickListener(this)
            var pb14 = mView.findViewById<ImageButton>(R.id.ib_support_PB14)
            pb14.setOnClickListener(this)
            var pb15 = mView.findViewById<ImageButton>(R.id.ib_support_PB15)
            pb15.setOnClickListener(this)
            var pb16 = mView.findViewById<ImageButton>(R.id.ib_support_PB16)
            pb16.setOnClickListener(this)
            var pb17 = mView.findViewById<ImageButton>(R.id.ib_support_PB17)
            pb17.setOnClickListener(this)
            var pb18 = mView.findViewById<ImageButton>(R.id.ib_support_PB18)
            pb18.setOnClickListener(this)
            var pb19 = mView.findViewById<ImageButton>(R.id.ib_support_PB19)
            pb19.setOnClickListener(this)
            var pb20 = mView.findViewById<ImageButton>(R.id.ib_support_PB20)
            pb20.setOnClickListener(this)
            var pb21 = mView.findViewById<ImageButton>(R.id.ib_support_PB21)
            pb21.setOnClickListener(this)
            var pb22 = mView.findViewById<ImageButton>(R.id.ib_support_PB22)
            pb22.setOnClickListener(this)
            var pb23 = mView.findViewById<ImageButton>(R.id.ib_support_PB23)
            pb23.setOnClickListener(this)
            var pb24 = mView.findViewById<ImageButton>(R.id.ib_support_PB24)
            pb24.setOnClickListener(this)
            var pb25 = mView.findViewById<ImageButton>(R.id.ib_support_PB25)
            pb25.setOnClickListener(this)
        }
        catch (e: Exception){
            mComm.WriteLog(mktFile, "onCreateView" , "ERROR -" + e.message.toString())
            mComm.ShowErrMsg(null,
                resources.getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile, "onCreateView" , "END")
        }
        // The view is returned even when wiring failed part way, so the fragment still appears,
        // with only the views wired before the failure reacting to taps.
        return mView
    }

    /**
     * Runs once the host activity is created and the view exists, which the requireView calls
     * below need. SetTvText first disables the analysis buttons for the all-zero pick. The pickers
     * are then disabled, and both lists are requested. The pickers come back on only when the
     * main-ball list arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mMeth = "onActivityCreated"
        try {
            mComm.WriteLog(mktFile, mMeth, "START")

            // With all six slots at 0, this leaves both analysis buttons disabled with the grey
            // look.
            SetTvText()

            /*Set Button*/
            SetimagebtnEnabled(false)

            // The two requests run in parallel on OkHttp's threads. Each one's finally re-enables
            // navigation in MainActivity, so whichever reply is handled last decides the final
            // navigation message.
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
        // Runs on every start, not just the first, so both banners get a new ad request each time
        // the fragment comes back to the foreground.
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
        // Only logs. Running timers and in-flight requests carry on past this point; the request
        // callbacks drop their results once isAdded is false.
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

    /**
     * Dispatches by view id. Every tap first disables all 95 picker buttons. The analysis buttons,
     * Clear and a tap on an empty slot re-enable them in their own branch. Every other branch
     * leaves them off until a fresh main-ball list arrives and GetAiSupportDataServer turns them
     * back on. Semi-auto leaves them off and sends no request itself.
     */
    override fun onClick(v: View) {
        val mMeth = "onClick"

        try{
            // Logged before the disable below, so each tap shows in the log even if the branch
            // fails.
            mComm.WriteLog(mktFile, mMeth, "START")

            /*Disabled Button*/
            SetimagebtnEnabled(false)

            // Copies the six slot values into MainActivity fields and sets mAction to "Save"
            // before setIntentAnal is called, so they are in place when it runs. This button is
            // only enabled by SetTvText once all six slots are nonzero.
            if(v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal){
                // Re-enabled at once because this branch sends no request that would do it later.
                SetimagebtnEnabled(true)
                // The cast fails when the host is missing or is another activity type; the catch
                // below logs it and shows the AppError message.
                val activity = activity as MainActivity
                activity.mSelectedB1 = mB1
                activity.mSelectedB2 = mB2
                activity.mSelectedB3 = mB3
                activity.mSelectedB4 = mB4
                activity.mSelectedB5 = mB5
                activity.mSelectedPB = mPB
                activity.mAction = "Save"
                (getActivity() as MainActivity).setIntentAnal()
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal2){
                // Same hand-off as btnAnal; the two branches differ only in the id they match.
                SetimagebtnEnabled(true)
                val activity = activity as MainActivity
                activity.mSelectedB1 = mB1
                activity.mSelectedB2 = mB2
                activity.mSelectedB3 = mB3
                activity.mSelectedB4 = mB4
                activity.mSelectedB5 = mB5
                activity.mSelectedPB = mPB
                activity.mAction = "Save"
                (getActivity() as MainActivity).setIntentAnal()
            }else if(v.id == R.id.btnClear){
                // Setting "N" first means a main-ball response still in flight will not call
                // checkTimer again once it arrives.
                mSemiAuto = "N"
                // Timer.cancel ends that timer's thread and discards its scheduled run. Only the
                // latest Timer of each kind is reachable through these two fields.
                if(timerTask!=null)
                    timerTask!!.cancel()
                if(timerTaskPB!=null)
                    timerTaskPB!!.cancel()

                // Clear re-enables the pickers before its requests go out, so they stay usable
                // while the new lists load, unlike after a tap on a picker or slot.
                SetimagebtnEnabled(true)
                mB1 = 0
                mB2 = 0
                mB3 = 0
                mB4 = 0
                mB5 = 0
                mPB = 0
                // With every slot now 0, this makes B66..B70 and PB25 visible again, with their
                // Max and Min labels.
                SetBallImageVisible()

                // Both requests are sent with all six selection headers at "0", and their replies
                // rewrite the picker buttons.
                GetAiSupportDataServer()
                GetAiSupportPBDataServer()
                // Resets the six slot images. For 0, ChgImg and ChgPbImg both show ic_menu_help,
                // so ChgImg on the PB slot here draws the same image setSelectNumber draws with
                // ChgPbImg.
                val iv_b1= requireView().findViewById<ImageButton>(R.id.imgB1)
                ChgImg(iv_b1,mB1)
                val iv_b2= requireView().findViewById<ImageButton>(R.id.imgB2)
                ChgImg(iv_b2,mB2)
                val iv_b3= requireView().findViewById<ImageButton>(R.id.imgB3)
                ChgImg(iv_b3,mB3)
                val iv_b4= requireView().findViewById<ImageButton>(R.id.imgB4)
                ChgImg(iv_b4,mB4)
                val iv_b5= requireView().findViewById<ImageButton>(R.id.imgB5)
                ChgImg(iv_b5,mB5)
                val iv_pb= requireView().findViewById<ImageButton>(R.id.imgPB)
                ChgImg(iv_pb,mPB)
                // Disables both analysis buttons again, since every slot is now empty.
                SetTvText()
            }else if(v.id == R.id.btnSemiAuto){
                // Starts only the first draw. Later draws come from GetAiSupportDataServer's
                // success path while mSemiAuto stays "Y". The pickers stay disabled from the top
                // of onClick until a main-ball reply arrives.
                mSemiAuto = "Y"
                checkTimer()
            } else if (v.id == com.ZenleNix.ailottomegamillions.R.id.imgB1) {
                // A tap on a filled slot removes that ball. setSelectNumber(1) zeroes mB1 and
                // re-sorts, so the rest shift left: [3,20,45,0,0] becomes [0,20,45,0,0] and then
                // [20,45,0,0,0]. SetBallImageVisible has to run after this so it sees the shifted
                // values.
                if(mB1 != 0){
                    setSelectNumber(1)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    // An empty slot has nothing to remove. This only undoes the disable done at
                    // the top of onClick, and no request is sent.
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB2){
                // Second slot, handled like the first. For example, [3,20,45,0,0] becomes
                // [3,45,0,0,0], after which SetBallImageVisible shows B68 again while B69 and B70
                // stay hidden.
                if(mB2 != 0){
                    setSelectNumber(2)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB3){
                // Third slot. For example, [3,20,45,50,0] becomes [3,20,0,50,0], which sorts to
                // [3,20,50,0,0].
                if(mB3 != 0){
                    setSelectNumber(3)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB4){
                // Fourth slot. For example, [3,20,45,50,0] becomes [3,20,45,0,0] with no shift,
                // because the cleared ball was the last filled one.
                if(mB4 != 0){
                    setSelectNumber(4)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgB5){
                // Fifth slot. As the last position, clearing it never moves the other balls, since
                // the sort only pushes the new empty slot to the end where it already is.
                if(mB5 != 0){
                    setSelectNumber(5)
                    SetBallImageVisible()
                    GetAiSupportDataServer()
                    GetAiSupportPBDataServer()
                } else {
                    SetimagebtnEnabled(true)
                }
            }else if(v.id == com.ZenleNix.ailottomegamillions.R.id.imgPB) {
                // PB slot. setSelectNumber(6) zeroes mPB and redraws the PB image with ChgPbImg;
                // the main slots still go through the same re-sort.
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
                // A main button's tag such as "B7" gives type "B" and number "7"; a PB button's
                // tag "R12" gives "R" and "12". Any type other than "B" goes to the PB setter, so
                // the prefixes written by the two request methods decide which slot a tap fills.
                // An empty tag makes the substring call throw, and the catch logs it.
                val mTag_num = mTag.substring(1,mTag.length);
                val mTag_type = mTag.substring(0,1)
                if(mTag_type == "B")
                    // Fills the first empty main slot, or overwrites mB5 when all five are full.
                    SetSelectNumtoPublic(mTag_num)
                else
                    SetSelectNumtoPublicPB(mTag_num)

                // Visibility depends only on which slots are nonzero. Filling the first empty slot
                // keeps the filled slots at the front, so running this before the sort gives the
                // same result as running it after.
                SetBallImageVisible()
                // setSelectNumber(0) clears nothing, since no branch matches 0. It still sorts the
                // new ball into place and redraws all six slot images and the analysis buttons.
                // Example: [12,0,0,0,0] and a tap on a button tagged "B7" gives [12,7,0,0,0],
                // which is sorted to [7,12,0,0,0].
                setSelectNumber(0)
                // The requests read the slot fields while building their headers, so they carry
                // the selection just made. The pickers stay disabled until the main-ball reply.
                GetAiSupportDataServer()
                GetAiSupportPBDataServer()
            }

        }catch (e: Exception){
            // Any exception from a branch lands here. Picker buttons disabled at the top stay
            // disabled unless a later reply re-enables them.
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
            // Each banner gets its own AdRequest built with no options. loadAd returns at once and
            // the ad is delivered asynchronously by the ads library.
            val adRequest1 = AdRequest.Builder().build()
            objAdView1.loadAd(adRequest1)
            val adRequest2 = AdRequest.Builder().build()
            objAdView2.loadAd(adRequest2)

        }catch (e:Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /**
     * Puts pNum into the first slot still at 0, in the order mB1..mB5. It neither sorts nor checks
     * whether pNum is already in a slot; the caller sorts afterwards. A pNum that is not an
     * integer throws NumberFormatException, which is caught here and leaves every slot as it was.
     */
    fun SetSelectNumtoPublic(pNum : String){
        val mMeth = "SetSelectNumtoPublic"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")
            // Slots are checked in fixed order, so with [5,9,0,0,0] the new ball goes into mB3.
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
                // With all five full, the new pick replaces mB5, which after sorting held the
                // largest ball. Example: [5,10,15,20,25] and a tap on "B3" gives [5,10,15,20,3],
                // sorted to [3,5,10,15,20]; 25 is dropped.
                mB5 = pNum.toInt()
            }
        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /**
     * Replaces mPB outright, whether or not one was already set. A tag "R07" arrives as "07" and
     * gives 7. A remainder that is not an integer throws NumberFormatException, which is caught
     * here and leaves mPB unchanged.
     */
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
     * pLoc selects the slot to clear: 1..5 for mB1..mB5 and 6 for mPB. Any other value, such as
     * the 0 passed after a picker tap, clears nothing. The method then re-sorts the mains and
     * redraws the six slot images and the analysis buttons from the new values.
     */
    fun setSelectNumber(pLoc : Int){
        val mMeth = "setSelectNumber"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")
            // A when with no else branch, so an out-of-range pLoc falls through silently to the
            // sort.
            when(pLoc){
                1 -> mB1 = 0
                2 -> mB2 = 0
                3 -> mB3 = 0
                4 -> mB4 = 0
                5 -> mB5 = 0
                6 -> mPB = 0
            }
            // Sorting right after the clear closes the gap the cleared slot left. It must come
            // before the redraw below, or the images would show the unsorted order.
            setSortNumberPublic()

            // requireView throws IllegalStateException when the view no longer exists. The catch
            // then logs it, and any slot images not yet redrawn keep their old picture.
            val iv_b1= requireView().findViewById<ImageButton>(R.id.imgB1)
            ChgImg(iv_b1,mB1)
            val iv_b2= requireView().findViewById<ImageButton>(R.id.imgB2)
            ChgImg(iv_b2,mB2)
            val iv_b3= requireView().findViewById<ImageButton>(R.id.imgB3)
            ChgImg(iv_b3,mB3)
            val iv_b4= requireView().findViewById<ImageButton>(R.id.imgB4)
            ChgImg(iv_b4,mB4)
            val iv_b5= requireView().findViewById<ImageButton>(R.id.imgB5)
            ChgImg(iv_b5,mB5)
            val iv_pb= requireView().findViewById<ImageButton>(R.id.imgPB)
            // The PB slot uses the PB image set, so its value is drawn from p01..p25 rather than
            // the main-ball images.
            ChgPbImg(iv_pb,mPB)
            // Re-evaluates the analysis buttons, which turn on only when all six slots are nonzero
            // after this change.
            SetTvText()
        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /**
     * Sorts the five main slots ascending with empty slots last. Zeros become 99 for the sort
     * because 99 is above every ball number drawn here (1..70), and then turn back into 0.
     * Example: [0,45,3,0,20] becomes [99,45,3,99,20], sorts to [3,20,45,99,99], and ends as
     * [3,20,45,0,0]. mPB is not touched.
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

            // mutableListOf copies the five current values; sort() orders that list in place,
            // ascending, before it is written back slot by slot.
            var t_ball :MutableList<Int> = mutableListOf(mB1,mB2,mB3,mB4,mB5)
            t_ball.sort()

            mB1 = t_ball[0]
            mB2 = t_ball[1]
            mB3 = t_ball[2]
            mB4 = t_ball[3]
            mB5 = t_ball[4]

            //set to 0
            if(mB1 == 99)
                // This turn-back relies on no real ball holding 99, since any slot equal to 99 is
                // set to 0 here.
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

    /**
     * Called from onClick on the main thread and from GetAiSupportDataServer's callback on an
     * OkHttp thread, so the change is posted with runOnUiThread, which runs inline when already on
     * the main thread. requireActivity throws when the fragment is detached, and that is caught
     * here. Anything thrown later inside the posted block is outside this try.
     */
    fun SetimagebtnEnabled(pBool : Boolean){
        val mMeth = "SetimagebtnEnabled"
        try{
            mComm.WriteLog(mktFile, mMeth, "START")

            // Logs the requested state so enable and disable calls can be matched in the log.
            mComm.WriteLog(mktFile, mMeth, "pBool : "+pBool)
            requireActivity().runOnUiThread { setAllImagebuttonsEnabled(pBool) }

        }catch (e: Exception){
            mComm.WriteLog(mktFile, mMeth, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null,getResources().getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, mMeth, "END")
        }
    }

    /**
     * Enables or disables every support image button (B01..B70 and PB01..PB25) in one pass.
     */
    private fun setAllImagebuttonsEnabled(enabled: Boolean) {
        // Looks up each of the 95 picker buttons by id on every call and applies the same flag.
        // view!! throws NullPointerException if the view was destroyed before the posted block
        // ran, and this method has no catch of its own.
        var mcontrol: ImageButton

        // view is the fragment's root view; findViewById searches its tree on each lookup.
        mcontrol = view!!.findViewById(R.id.ib_support_B01)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B02)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B03)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B04)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B05)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B06)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B07)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B08)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B09)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B10)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B11)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B12)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B13)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B14)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B15)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B16)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B17)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B18)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B19)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B20)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B21)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B22)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B23)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B24)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B25)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B26)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B27)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B28)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B29)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B30)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B31)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B32)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B33)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B34)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B35)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B36)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B37)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B38)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B39)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B40)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B41)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B42)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B43)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B44)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B45)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B46)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B47)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B48)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B49)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B50)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B51)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B52)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B53)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B54)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B55)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B56)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B57)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B58)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B59)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B60)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B61)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B62)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B63)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B64)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B65)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B66)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B67)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B68)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B69)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B70)
        SetimagebtnEnabledAction(mcontrol, enabled)

        // The PB pickers follow the same flag as the main ones, so neither kind of ball can be
        // picked while a list is loading.
        mcontrol = view!!.findViewById(R.id.ib_support_PB01)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB02)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB03)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB04)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB05)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB06)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB07)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB08)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB09)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB10)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB11)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB12)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB13)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB14)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB15)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB16)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB17)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB18)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB19)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB20)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB21)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB22)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB23)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB24)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB25)
        SetimagebtnEnabledAction(mcontrol, enabled)

    }

    /**
     * Must run on the main thread, as it does when setAllImagebuttonsEnabled calls it from the
     * posted block. Sets isClickable together with isEnabled so both flags stay in step when the
     * buttons are turned back on.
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

    /**
     * Maps pNum to the main-ball drawable of that number and 0 to ic_menu_help. Any value outside
     * 0..70 matches no branch and leaves the image as it was. The change is posted with
     * runOnUiThread, so callers on OkHttp's threads can use it, and pNum is captured at call time.
     */
    fun ChgImg(pIv: ImageView, pNum: Int) {
        val mSubName = "ChgImg"
        try {
            // runOnUiThread runs the block inline when called on the main thread, so taps see the
            // image change at once, while network callbacks have it queued.
            requireActivity().runOnUiThread(Runnable {
                when (pNum) {
                    // 0 is the empty-slot value, so an empty slot shows the help icon.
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
            mComm.WriteLog(mktFile, mSubName, e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
    }

    /**
     * Works like ChgImg but with the PB drawables p01..p25. Values outside 0..25 leave the image
     * unchanged. Used for the PB slot image and for the 25 PB picker buttons.
     */
    fun ChgPbImg(pIv: ImageView, pNum: Int) {
        val mSubName = "ChgPbImg"
        try {
            requireActivity().runOnUiThread(Runnable {
                when (pNum) {
                    // Same empty-slot image as ChgImg, so either method can draw an empty slot.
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
        // Each filled main slot hides one picker from the end of the grid: mB1 controls B70, mB2
        // B69, down to mB5 and B66, and mPB controls PB25. With the slots sorted, k chosen balls
        // hide B70 down to B(71-k) and leave B01..B(70-k) visible, the same range checkTimer draws
        // from. Example: two balls chosen hides B70 and B69 with their labels.
        val mSubName = "SetBallImageVisible"
        try {
            mComm.WriteLog(mktFile, mSubName, "START")

            // The button and its two percentage labels are shown or hidden together, so a hidden
            // slot leaves no orphaned label.
            if (mB1 == 0) {
                requireView().findViewById<ImageButton>(R.id.ib_support_B70).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B70_Max).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_support_B70_Min).visibility = View.VISIBLE
            }
            else {
                // INVISIBLE keeps each view's space in the layout, so the grid does not reflow
                // when buttons are hidden.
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
            // PB25 is hidden exactly when mPB is nonzero, which is also the case in which
            // checkTimerPB draws nothing. So any PB button checkTimerPB reads is on screen.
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
            mComm.WriteLog(mktFile, mSubName, "END")
        }
    }

    // Enables the analysis buttons only once every ball slot has been chosen
    fun SetTvText() {
        val mSubName = "SetTvText"
        try {
            mComm.WriteLog(mktFile, mSubName, "START")
            // Both buttons are first given the disabled look and are switched back only when every
            // slot is filled, so one call handles both directions and no earlier state carries
            // over.
            requireView().findViewById<Button>(R.id.btnAnal)             .isEnabled = false
            requireView().findViewById<Button>(R.id.btnAnal)             .setTextColor(resources.getColor(R.color.ColorGray))
            requireView().findViewById<Button>(R.id.btnAnal)             .setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))
            requireView().findViewById<Button>(R.id.btnAnal2)             .isEnabled = false
            requireView().findViewById<Button>(R.id.btnAnal2)             .setTextColor(resources.getColor(R.color.ColorGray))
            requireView().findViewById<Button>(R.id.btnAnal2)             .setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))
            // Example: [3,20,45,50,61] with mPB 0 leaves both buttons off. Once mPB becomes 9, the
            // next call turns them on.
            if (mB1 != 0 &&
                mB2 != 0 &&
                mB3 != 0 &&
                mB4 != 0 &&
                mB5 != 0 &&
                mPB != 0) {
                // Enabling also restores white text and the enabled background, matching the
                // disabled styling set above.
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

    /**
     * Process check timer
     */
    private fun checkTimer() {
        // Draws one random main ball, or hands over to checkTimerPB once the mains are full.
        // rNumber is drawn here on the calling thread from the count of picker buttons still
        // visible. The first tick runs at once on the timer's thread, reads the chosen button's
        // tag, and posts the parsed number to AiSurpportCheckTimerRunnable on the main thread.
        try {
            mComm.WriteLog(mktFile,"checkTimer","START")
            // Check number of busiant balls selected
            var numberOfBallsToUse = 70
            // Slots are sorted with empty ones last, so the first empty slot tells how many balls
            // are chosen: k chosen gives 70 minus k. Example: mB1=4, mB2=9, mB3=0 gives 68, so the
            // draw covers B01..B68, the buttons SetBallImageVisible leaves visible.
            if ( mB1 == 0 ) {
                numberOfBallsToUse = 70
            } else if ( mB2 == 0 ) {
                numberOfBallsToUse = 69
            } else if ( mB3 == 0 ) {
                numberOfBallsToUse = 68
            } else if ( mB4 == 0 ) {
                numberOfBallsToUse = 67
            } else if ( mB5 == 0 ) {
                // With all five mains set, no branch matches and the count stays 70, but the tick
                // then takes the PB path and rNumber is not used.
                numberOfBallsToUse = 66
            }
            // Generate random number
            var rNumber = (1..numberOfBallsToUse ).random()
            // sTag and ballNum live outside the timer block and are captured by it, so they are
            // written from the timer thread when the tick runs.
            var sTag = ""
            var ballNum = 0
            // Set up timer on a separate thread
            timerTask = timer(initialDelay = 0, period = 1500) {
                // Cancel timer task
                cancel()
                // Check if Powerball selected
                when ( mB5 ) {
                    // mB5 is read when the tick runs, not when checkTimer was called. A nonzero
                    // mB5 means all five mains are set, since filled slots always come first.
                    0 -> { // Powerball NOT selected
                        // Find tag of a random ball button for first 5 balls
                        when(rNumber) {
                            // rNumber is always within 1..70, so one branch always sets sTag. The
                            // number used afterwards comes from that button's tag, not from
                            // rNumber. The tag loses its first character and the rest is parsed as
                            // an Int; a tag such as "B07" gives 7. A remainder that is not digits
                            // throws NumberFormatException on the timer thread. view!! throws if
                            // the fragment's view is gone by the time the tick runs. The pick is
                            // then posted with runOnUiThread because recording it changes views,
                            // which must happen on the main thread. requireActivity throws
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
                        requireActivity().runOnUiThread (AiSurpportCheckTimerRunnable(this@AiSurpportFragment, ballNum))
                    }
                    else -> { // Powerball selected
                        // Find random Powerball tag
                        checkTimerPB()
                    }
                }
            }
        } catch (e: Exception) {
            // Only covers the setup up to scheduling, which runs on the calling thread. Exceptions
            // thrown inside the tick happen on the timer thread and do not reach this catch.
            mComm.WriteLog(mktFile, "checkTimer", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, getResources().getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile,"checkTimer","END")
        }
    }

    // When no powerball is chosen yet, picks one of the 25 powerball buttons at random,
    // reads the ball number from its tag and hands it to the UI thread.
    private fun checkTimerPB(){
        // Draws one random PB ball when none is chosen, and in every case ends semi-auto.
        try {
            mComm.WriteLog(mktFile, "checkTimerPB", "START")
            // rNumber is drawn before scheduling, over all 25 PB buttons.
            var rNumber = (1..25).random()
            var ballNum=0
            var sTag=""

            // A new Timer, with its own thread, is created for every call.
            val timer1 = Timer()

            // Runs at once, then every 1500 ms on the timer's own thread. Each run first cancels
            // its own task, so it stops after that run.
            timer1.schedule(object : TimerTask() {
                // Runs on the Timer's thread. cancel() cancels this TimerTask, so no second run
                // follows the first.
                override fun run() {
                    cancel()
                    // mPB is read when the run starts. If a PB ball is already chosen, nothing is
                    // drawn and only the semi-auto flag is cleared.
                    if(mPB==0){
                        when(rNumber){
                            // Tags come from GetAiSupportPBDataServer as "R" plus the ball number;
                            // before that reply arrives they hold whatever the layout set.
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
                        // substring(1) drops the type letter, so "R12" gives "12" and then 12. A
                        // remainder that is not an integer throws on the timer thread.
                        val s=sTag.substring(1)
                        ballNum=s.toInt()
                        // The pick is handed to the main thread. view!! above and requireActivity
                        // here throw if the fragment lost its view or host before the run.
                        requireActivity().runOnUiThread(AiSurpportCheckTimerPBRunnable(this@AiSurpportFragment,ballNum))
                    }
                    // Set after the pick is posted, even when nothing was drawn. With "N", the
                    // next main-ball response does not call checkTimer, which ends the semi-auto
                    // chain. An exception earlier in run skips this line.
                    mSemiAuto = "N"
                }
            }, 0, 1500)

            // Kept so other code (btnClear) can cancel this timer.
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

    @SuppressLint("SetTextI18n")
    fun GetAiSupportDataServer() {
        try {
            // Requests the ranked main-ball list for the current pick and fills up to 70 picker
            // buttons from it. The call returns at once; the reply is handled on an OkHttp thread,
            // and every view change there is posted to the main thread. Its success path
            // re-enables the pickers and, while mSemiAuto is "Y", starts the next draw.
            mComm.WriteLog(mktFile,"GetAiSupportDataServer","START")

            //(시작) SERVER 연결
            val client = OkHttpClient()

            //Server 요청 헤더 구성
            val MyRequest: Request.Builder = Request.Builder()
                .addHeader("ENCODE","N")
                .addHeader("API_KEY", resources.getString(R.string.ApiKey))
                .addHeader("REQ","MM_AI7456221")
                .addHeader("Num","0")
                .addHeader("B1",mB1.toString())
                .addHeader("B2",mB2.toString())
                .addHeader("B3",mB3.toString())
                .addHeader("B4",mB4.toString())
                .addHeader("B5",mB5.toString())
                .addHeader("PB",mPB.toString())

            // The address comes from mComm.mUrlAi, shared with the PB request.
            mComm.WriteLog(mktFile,"GetAiSupportDataServer", "URL : ${mComm.mUrlAi}")

            // A new OkHttpClient is built on each call. No method or body is set, so the request
            // goes out as a GET with the selection only in headers, each slot as its decimal
            // string and "0" for an empty one.
            client.newCall(MyRequest.url(mComm.mUrlAi).build()).enqueue(object : Callback {
                // Called on a network failure or timeout, with no response. Navigation is
                // re-enabled with a fixed message and an error dialog is shown. The picker buttons
                // stay disabled, since this path does not turn them back on.
                override fun onFailure(call: Call, e: IOException) {
                    // The user has left the screen: nothing is left to show the answer on.
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        //네비게이션 비활성화 원복
                        (activity as MainActivity).setEnableNavigation("true","서버에서 데이터 조회 속도가 느립니다.")
                    }
                    // Logged on the OkHttp thread; only the dialog below needs the main thread.
                    mComm.WriteLog(mktFile, "GetAiSupportDataServer", "[onFailure] - $e.message.toString()", "ERROR")
                    requireActivity().runOnUiThread { mComm.ShowErrMsg(null, resources.getString(R.string.WebServerFailureprocessError)) }
                }
                // Called for any HTTP reply, error statuses included. The status code is not
                // checked, so the reply is judged by its body alone.
                override fun onResponse(call: Call, response: Response) {
                    // Written before the isAdded check, so this line is logged even for replies
                    // that are then dropped.
                    mComm.WriteLog(mktFile,"GetAiSupportDataServer", "GetAiSupportDataServer - SERVER 데이터 수신 성공")
                    // The user has left the screen: nothing is left to show the answer on.
                    if (!isAdded) return
                    try {
                        // string() reads the whole body once. body() may be null; the null then
                        // fails in the JSON parse below and ends in the catch.
                        val body = response.body()?.string()
                        mComm.WriteLog(mktFile,"GetAiSupportDataServer","서버 데이터 수신 결과 ---------------------------------------\r\n$body")

                        // A body that is exactly ERROR is the server's failure marker. This return
                        // still passes through the finally, so navigation is re-enabled, but the
                        // picker buttons stay disabled.
                        if(body == "ERROR"){
                            requireActivity().runOnUiThread {
                                mComm.WriteLog(mktFile, "GetAiSupportDataServer", "[onResponse] - Web Server result ERROR", "ERROR")
                                mComm.ShowErrMsg(null, resources.getString(R.string.WebServerError))
                            }
                            return
                        }

                        //JSON 파싱
                        val gson : Gson = GsonBuilder().create()
                        // Expected shape: a root object with RTN_DATA, which itself holds CNT and
                        // the ITEM_DATA array of rows. Each row maps to DrawNumberAnal, of which
                        // this code reads ERROR, RESULT, B_NUM, MAX_PERCENT and MIN_PERCENT.
                        val parser = JsonParser()
                        // A missing RTN_DATA gives null here, and the toString calls below then
                        // throw into the catch.
                        val rootObject: JsonElement = parser.parse(body).asJsonObject.get("RTN_DATA")
                        parser.parse(rootObject.toString()).asJsonObject.get("CNT")
                        // Gson maps the array to Array<DrawNumberAnal>. A missing ITEM_DATA makes
                        // the conversion below fail, which ends in the catch.
                        val resultRTNDETAILLIST = gson.fromJson(parser.parse(rootObject.toString()).asJsonObject.get("ITEM_DATA"), Array<DrawNumberAnal>::class.java)

                        var myListStudy : List<DrawNumberAnal> = resultRTNDETAILLIST.toList()

                        // Row 0 also carries the status, and a non-null ERROR there aborts the
                        // whole list. An empty array makes myListStudy[0] throw
                        // IndexOutOfBoundsException, which the catch reports as a
                        // response-processing error.
                        if (myListStudy[0].ERROR != null){
                            mComm.WriteLog(mktFile, "GetAiSupportDataServer", myListStudy[0].ERROR, "ERROR")
                            requireActivity().runOnUiThread { mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResultError)) }
                            return
                        }
                        else{
                            // A null RESULT counts as success and falls through to the rows, and
                            // so does "OK". "NOK" or any other text shows an error and returns
                            // through the finally.
                            if(myListStudy[0].RESULT != null){
                                when(myListStudy[0].RESULT){
                                    "OK" -> {}
                                    "NOK" -> {
                                        requireActivity().runOnUiThread {
                                            mComm.WriteLog(mktFile, "GetAiSupportDataServer", "[onResponse] - Web Server result NOK", "ERROR")
                                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorNok))
                                        }
                                        return
                                    }
                                    else -> {
                                        requireActivity().runOnUiThread {
                                            mComm.WriteLog(mktFile, "GetAiSupportDataServer", "[onResponse] - Web Server result OTHER", "ERROR")
                                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorOther))
                                        }
                                        return
                                    }
                                }
                            }

                            // Row i goes to button B(i+1) and its two labels. Rows past index 69
                            // match no branch and are ignored, and buttons past the last row keep
                            // their previous image, tag and labels. Each posted block sees its own
                            // i, because a Kotlin for loop creates a fresh i on each pass.
                            for (i in 0..myListStudy.size-1){
                                when(i){
                                    0 -> requireActivity().runOnUiThread {
                                        // The row's B_NUM sets both the image and the tag "B" +
                                        // B_NUM, for example "B23", which onClick and checkTimer
                                        // later parse back to 23. A B_NUM that is not an integer
                                        // throws inside the posted block, on the main thread.
                                        ChgImg(requireView().findViewById(R.id.ib_support_B01), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B01).tag = "B" + myListStudy[i].B_NUM
                                        // The percentages are shown as sent, followed by " %", so
                                        // a value 12.5 shows as "12.5 %".
                                        requireView().findViewById<TextView>(R.id.tv_support_B01_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B01_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    1 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B02), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B02).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B02_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B02_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    2 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B03), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B03).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B03_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B03_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    3 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B04), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B04).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B04_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B04_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    4 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B05), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B05).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B05_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B05_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    5 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B06), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B06).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B06_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B06_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    6 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B07), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B07).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B07_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B07_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    7 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B08), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B08).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B08_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B08_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    8 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B09), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B09).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B09_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B09_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    9 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B10), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B10).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B10_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B10_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    10 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B11), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B11).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B11_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B11_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    11 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B12), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B12).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B12_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B12_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    12 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B13), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B13).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B13_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B13_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    13 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B14), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B14).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B14_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B14_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    14 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B15), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B15).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B15_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B15_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    15 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B16), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B16).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B16_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B16_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    16 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B17), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B17).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B17_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B17_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    17 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B18), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B18).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B18_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B18_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    18 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B19), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B19).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B19_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B19_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    19 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B20), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B20).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B20_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B20_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    20 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B21), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B21).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B21_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B21_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    21 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B22), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B22).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B22_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B22_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    22 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B23), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B23).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B23_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B23_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    23 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B24), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B24).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B24_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B24_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    24 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B25), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B25).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B25_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B25_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    25 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B26), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B26).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B26_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B26_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    26 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B27), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B27).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B27_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B27_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    27 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B28), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B28).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B28_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B28_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    28 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B29), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B29).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B29_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B29_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    29 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B30), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B30).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B30_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B30_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    30 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B31), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B31).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B31_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B31_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    31 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B32), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B32).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B32_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B32_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    32 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B33), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B33).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B33_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B33_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    33 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B34), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B34).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B34_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B34_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    34 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B35), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B35).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B35_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B35_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    35 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B36), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B36).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B36_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B36_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    36 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B37), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B37).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B37_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B37_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    37 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B38), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B38).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B38_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B38_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    38 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B39), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B39).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B39_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B39_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    39 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B40), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B40).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B40_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B40_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    40 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B41), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B41).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B41_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B41_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    41 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B42), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B42).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B42_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B42_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    42 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B43), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B43).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B43_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B43_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    43 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B44), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B44).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B44_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B44_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    44 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B45), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B45).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B45_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B45_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    45 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B46), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B46).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B46_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B46_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    46 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B47), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B47).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B47_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B47_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    47 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B48), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B48).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B48_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B48_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    48 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B49), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B49).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B49_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B49_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    49 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B50), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B50).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B50_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B50_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    50 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B51), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B51).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B51_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B51_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    51 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B52), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B52).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B52_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B52_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    52 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B53), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B53).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B53_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B53_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    53 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B54), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B54).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B54_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B54_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    54 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B55), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B55).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B55_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B55_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    55 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B56), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B56).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B56_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B56_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    56 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B57), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B57).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B57_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B57_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    57 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B58), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B58).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B58_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B58_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    58 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B59), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B59).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B59_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B59_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    59 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B60), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B60).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B60_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B60_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    60 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B61), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B61).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B61_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B61_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    61 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B62), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B62).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B62_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B62_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    62 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B63), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B63).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B63_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B63_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    63 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B64), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B64).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B64_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B64_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    64 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B65), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B65).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B65_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B65_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    65 -> requireActivity().runOnUiThread {
                                        // Index 65 fills B66, the first button SetBallImageVisible
                                        // hides once all five mains are set. The row is still
                                        // written while the button is hidden.
                                        ChgImg(requireView().findViewById(R.id.ib_support_B66), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B66).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B66_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B66_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    66 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B67), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B67).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B67_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B67_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    67 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B68), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B68).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B68_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B68_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    68 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B69), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B69).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B69_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B69_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                    69 -> requireActivity().runOnUiThread {
                                        // Index 69 fills B70, which is hidden as soon as mB1 is
                                        // set. The tag written here is what checkTimer reads when
                                        // it draws 70 with no ball chosen.
                                        ChgImg(requireView().findViewById(R.id.ib_support_B70), myListStudy[i].B_NUM.toInt())
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B70).tag = "B" + myListStudy[i].B_NUM
                                        requireView().findViewById<TextView>(R.id.tv_support_B70_Max).text = "${myListStudy[i].MAX_PERCENT} %"
                                        requireView().findViewById<TextView>(R.id.tv_support_B70_Min).text = "${myListStudy[i].MIN_PERCENT} %"
                                    }
                                }
                            }
                        }

                        // Reached only when the rows were posted, not on the ERROR, NOK or
                        // other-result returns and not on an exception. It runs right after the
                        // blocks are posted, not after they have run on the main thread. The
                        // checkTimer call that follows runs only when mSemiAuto equals "Y", and is
                        // posted too, so its draw reads the tags the blocks above have just set.
                        SetimagebtnEnabled(true)
                        //자동추첨 체크
                        if(mSemiAuto == "Y") requireActivity().runOnUiThread { checkTimer() }

                    }
                    catch (e : Exception){
                        // Parse errors, empty arrays and failed lookups all end here with one
                        // generic message. The picker buttons stay disabled, and no semi-auto draw
                        // follows.
                        mComm.WriteLog(mktFile,"GetAiSupportDataServer", "[onResponse] - $e.message.toString()", "ERROR")
                        requireActivity().runOnUiThread { mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResponseprocessError)) }
                    }
                    finally {
                        // Runs on every exit from the try, including the early returns, and turns
                        // navigation in MainActivity back on with the msg10 text. It does not run
                        // when the isAdded check returned first, since that check comes before the
                        // try.
                        requireActivity().runOnUiThread {
                            //네비게이션 비활성화 원복
                            (activity as MainActivity).setEnableNavigation("true",resources.getString(R.string.msg10))
                        }
                        mComm.WriteLog(mktFile,"GetAiSupportDataServer","END")
                    }
                }
            })
        }
        catch (e : Exception){
            // Only failures while building or enqueuing the request reach here, on the calling
            // thread; errors in the callbacks are handled inside them.
            mComm.WriteLog(mktFile, "GetAiSupportDataServer", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile,"GetAiSupportDataServer","END")
        }
    }

    fun GetAiSupportPBDataServer() {

        try {
            // Makes the same round trip as GetAiSupportDataServer with a different REQ value and
            // fills up to 25 PB buttons with "R"-prefixed tags. Unlike the main-ball request, its
            // success neither re-enables the pickers nor continues semi-auto, so the pickers'
            // state after a tap follows the main-ball reply.
            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "START")

            val okHttpClient = OkHttpClient()
            val builder = Request.Builder()

            // Sends the same six selection headers as the main-ball request, so both lists are
            // requested for the same pick.
            builder.addHeader("ENCODE", "N")
                .addHeader("API_KEY", resources.getString(R.string.ApiKey))
                .addHeader("REQ", "MM_AI4521687")
                .addHeader("Num", "0")
                .addHeader("B1", mB1.toString())
                .addHeader("B2", mB2.toString())
                .addHeader("B3", mB3.toString())
                .addHeader("B4", mB4.toString())
                .addHeader("B5", mB5.toString())
                .addHeader("PB", mPB.toString())

            // Same address as the main-ball request; only the REQ header tells the two apart.
            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "URL : " + mComm.mUrlAi)

            // No body or method is set, so OkHttp sends a GET.
            val request = builder.url(mComm.mUrlAi).build()
            okHttpClient.newCall(request)
                .enqueue(object : Callback {
                    // OkHttp calls onFailure and onResponse on its own worker thread, so view
                    // changes inside them are posted with runOnUiThread. A reply that comes back
                    // after the fragment has left the screen is dropped.
                    override fun onFailure(call: Call, e: IOException) {
                        if (!isAdded) return
                        // Navigation comes back on with the fixed message even if the main-ball
                        // request is still running. The PB buttons keep whatever they showed
                        // before.
                        requireActivity().runOnUiThread {
                            (activity as MainActivity).setEnableNavigation(
                                "true",
                                "서버에서 데이터 조회 속도가 느립니다."
                            )
                        }

                        mComm.WriteLog(
                            mktFile,
                            "GetAiSupportPBDataServer",
                            "[onFailure] - " + e.message.toString(),
                            "ERROR"
                        )
                        requireActivity().runOnUiThread { mComm.ShowErrMsg(
                            null,
                            resources.getString(R.string.WebServerFailureprocessError)
                        ) }
                    }

                    // As with the main list, the HTTP status is not checked. The log line below is
                    // written before the isAdded check, so it appears even for replies that are
                    // then dropped.
                    override fun onResponse(call: Call, response: Response) {
                        mComm.WriteLog(
                            mktFile,
                            "GetAiSupportPBDataServer",
                            "GetAiSupportPBDataServer" + " - SERVER 데이터 수신 성공"
                        )
                        if (!isAdded) return

                        // Body handling follows the main list: a body of exactly ERROR is the
                        // server's failure marker, and a null or non-JSON body ends in the catch.
                        try {
                            // 데이터 수신 성공
                            val rtnData =
                                response.body()?.string()
                            mComm.WriteLog(
                                mktFile, "GetAiSupportPBDataServer",
                                "서버 데이터 수신 결과 ---------------------------------------\r\n$rtnData"
                            )

                            // 웹서버 장애 처리
                            if (rtnData == "ERROR") {
                                requireActivity().runOnUiThread {
                                    mComm.WriteLog(
                                        mktFile,
                                        "GetAiSupportPBDataServer",
                                        "[onResponse] - Web Server result ERROR",
                                        "ERROR"
                                    )
                                    mComm.ShowErrMsg(
                                        null,
                                        resources.getString(R.string.WebServerError)
                                    )
                                }
                                return
                            }



                            // 수신 정상 처리 시
                            val parser = JsonParser()
                            var gson = GsonBuilder().create()
                            // Parses the root object once and RTN_DATA twice more from its string
                            // form. It expects the same shape as the main list.
                            val json = parser.parse(rtnData).asJsonObject

                            val elm = json.get("RTN_DATA")
                            val cnt = parser.parse(elm.toString()).asJsonObject.get("CNT")
                            val items =
                                parser.parse(elm.toString()).asJsonObject.get("ITEM_DATA")
                            // Array<clsDataClass.DrawNumberAnal> is the same class imported as
                            // DrawNumberAnal at the top.
                            val drawArray =
                                gson.fromJson(items, Array<clsDataClass.DrawNumberAnal>::class.java)
                            // drawList[0] below throws IndexOutOfBoundsException when the array is
                            // empty, which ends in the catch.
                            val drawList = drawArray.toList()

                            // 서버 장애 처리
                            if (drawList[0].ERROR != null) {
                                mComm.WriteLog(
                                    mktFile,
                                    "GetAiSupportPBDataServer",
                                    drawList[0].ERROR,
                                    "ERROR"
                                )
                                requireActivity().runOnUiThread { mComm.ShowErrMsg(
                                    null,
                                    resources.getString(R.string.WebServerResultError)
                                ) }
                                return
                            }

                            // 수신 결과 처리
                            if (drawList[0].RESULT != null) {
                                // A null RESULT skips this check and counts as success. "OK"
                                // continues, and anything else returns after an error dialog,
                                // still passing through the finally.
                                val result = drawList[0].RESULT
                                when (result) {
                                    "NOK" -> {
                                        requireActivity().runOnUiThread {
                                            mComm.WriteLog(
                                                mktFile,
                                                "GetAiSupportPBDataServer",
                                                "[onResponse] - Web Server result NOK",
                                                "ERROR"
                                            )
                                            mComm.ShowErrMsg(
                                                null,
                                                resources.getString(R.string.WebServerErrorNok)
                                            )
                                        }
                                        return
                                    }
                                    "OK" -> {}
                                    else -> {
                                        requireActivity().runOnUiThread {
                                            mComm.WriteLog(
                                                mktFile,
                                                "GetAiSupportPBDataServer",
                                                "[onResponse] - Web Server result OTHER",
                                                "ERROR"
                                            )
                                            mComm.ShowErrMsg(
                                                null,
                                                resources.getString(R.string.WebServerErrorOther)
                                            )
                                        }
                                        return
                                    }
                                }
                            }


                            // 순서대로 파워볼 버튼과 최대/최소 확률 표시
                            for (i: Int in drawList.indices) {
                                // Row i fills PB(i+1). Rows past index 24 match no branch, and PB
                                // buttons past the last row keep their old content. Each posted
                                // block sees its own i.
                                when (i) {
                                    0 -> {
                                        requireActivity().runOnUiThread {
                                            // ChgPbImg only draws 0..25, so a B_NUM above 25
                                            // leaves the previous image in place while the tag and
                                            // labels below still change.
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB01),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            // The "R" prefix is what sends a tap on this button to
                                            // SetSelectNumtoPublicPB in onClick; for example,
                                            // B_NUM "9" gives "R9", which checkTimerPB also parses
                                            // back to 9.
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB01)
                                                .setTag("R" + drawList[i].B_NUM)

                                            // String concatenation appends " %". setText and
                                            // setTag here are the Java setters, the same as the
                                            // text and tag properties used in the main list.
                                            requireView().findViewById<TextView>(R.id.tv_support_PB01_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB01_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    1 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB02),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB02)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB02_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB02_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    2 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB03),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB03)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB03_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB03_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    3 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB04),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB04)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB04_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB04_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    4 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB05),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB05)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB05_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB05_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    5 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB06),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB06)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB06_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB06_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    6 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB07),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB07)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB07_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB07_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    7 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB08),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB08)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB08_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB08_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    8 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB09),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB09)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB09_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB09_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    9 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB10),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB10)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB10_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB10_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    10 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB11),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB11)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB11_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB11_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    11 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB12),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB12)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB12_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB12_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    12 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB13),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB13)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB13_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB13_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    13 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB14),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB14)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB14_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB14_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    14 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB15),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB15)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB15_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB15_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    15 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB16),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB16)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB16_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB16_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    16 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB17),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB17)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB17_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB17_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    17 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB18),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB18)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB18_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB18_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    18 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB19),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB19)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB19_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB19_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    19 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB20),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB20)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB20_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB20_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    20 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB21),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB21)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB21_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB21_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    21 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB22),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB22)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB22_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB22_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    22 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB23),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB23)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB23_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB23_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    23 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB24),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB24)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB24_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB24_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                    24 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB25),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            // Index 24 fills PB25, the one PB button
                                            // SetBallImageVisible hides once mPB is set. Its tag
                                            // is what checkTimerPB reads when it draws 25.
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB25)
                                                .setTag("R" + drawList[i].B_NUM)

                                            requireView().findViewById<TextView>(R.id.tv_support_PB25_Max)
                                                .setText(drawList[i].MAX_PERCENT + " %")
                                            requireView().findViewById<TextView>(R.id.tv_support_PB25_Min)
                                                .setText(drawList[i].MIN_PERCENT + " %")

                                        }
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            // Any failure while parsing or posting rows ends here with one generic
                            // dialog, and earlier rows already posted stay on screen.
                            mComm.WriteLog(
                                mktFile,
                                "GetAiSupportPBDataServer",
                                "[onResponse] - " + e.message.toString(),
                                "ERROR"
                            )
                            requireActivity().runOnUiThread { mComm.ShowErrMsg(
                                null,
                                resources.getString(R.string.WebServerResponseprocessError)
                            ) }
                        } finally {
                            // As in the main list, runs on every exit from the try, early returns
                            // included, and turns navigation back on with msg10. With both
                            // requests in flight, this can happen before the main list has
                            // arrived.
                            requireActivity().runOnUiThread {
                                (activity as MainActivity).setEnableNavigation(
                                    "true",
                                    resources.getString(R.string.msg10)
                                )
                            }

                            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "END")
                        }
                    } // response
                })
        } catch (e: Exception) {
            // Reached only for failures before or during enqueue, on the calling thread.
            mComm.WriteLog(
                mktFile,
                "GetAiSupportPBDataServer",
                e.message.toString(),
                "ERROR"
            )
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "END")
        }
    }
}
