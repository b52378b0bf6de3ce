/*
 * Shows a set of lottery-style numbers drawn when the device is shaken, then fills in stored
 * frequency percentages for them. Accelerometer events go to onSensorChanged, which compares each
 * reading with a saved baseline. A large enough jump clears the old results, disables both
 * buttons, stops the sensor and starts a 400 ms timer. Each tick of the timer adds one number
 * through getBallNum, keeps the five main numbers sorted and redraws the ball images. After six
 * numbers, the timer re-registers the sensor through onResume, enables the buttons and reads the
 * percentages from the local database. Either button hands the current numbers to MainActivity.
 */
package com.zenlenix.ailottomegamillions

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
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
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.math.abs

/**
 * The DEPRECATION suppression covers the use of onActivityCreated and of resources.getColor(Int)
 * without a theme. The fragment listens to its own sensor and button events, so it is registered
 * as a listener on both without any helper objects.
 */
@Suppress("DEPRECATION")
class ShakeFragment : Fragment(), SensorEventListener, View.OnClickListener {

    /**
     * Tag passed as the first argument of every WriteLog call in this class, so all of its log
     * lines can be told apart from other screens.
     */
    private var mktFile : String = "ShakeFragment"         // 로그 파일 관련
    /**
     * Receives both context fields in onAttach and is used by every method for START, END and
     * ERROR logging and for the generic error message.
     */
    private var mComm : clsComm = clsComm()             // Class 변수
    private var mSqlite : clsSqlite = clsSqlite()             // Class 변수
    private var mDataClass : clsDataClass = clsDataClass()
    val LogYN : String = "N"

    /**
     * Draw progress: 0 means idle; 1 to 6 mean that many ticks have started, and each tick draws
     * one number; 7 means the draw is done on the next tick. onResume and onSensorChanged both
     * read it to tell whether a draw is running.
     */
    var mTimerCnt = 0
    /**
     * mX, mY and mZ hold the accelerometer baseline that each new reading is compared with. All
     * three at 0.0 means no baseline yet, and the next event seeds them.
     */
    var mX = 0.0
    var mY = 0.0
    var mZ = 0.0
    /**
     * mB1 to mB5 hold the main numbers, from 1 to 70, kept in ascending order with unset slots as
     * 0 after the set ones. mPB holds the separate number, from 1 to 25, with 0 for unset.
     */
    var mB1 = 0
    var mB2 = 0
    var mB3 = 0
    var mB4 = 0
    var mB5 = 0
    var mPB = 0
    /**
     * "Y" means the next over-threshold movement starts a draw. "N" means the next one only resets
     * the baseline and sets this back to "Y", so each draw needs a fresh shake.
     */
    var actionToggleYn = "Y"
    private var mContext : Context? = null
    /**
     * Read by GetFrequencySimpleDataLocal with !!, so the database lookup needs onAttach to have
     * run first.
     */
    private var mContextNullable : Context? = null

    private var mSensor : Sensor? = null
    /**
     * lateinit and set in onActivityCreated. onPause and onResume use it and rely on the lifecycle
     * calling onActivityCreated before them.
     */
    private lateinit var sensorManager : SensorManager
    /**
     * Set in onCreateView and first used by loadBanner in onStart, which runs after the view
     * exists.
     */
    lateinit var objAdView1: AdView

    /**
     * Holds the running draw timer so that onPause and the final tick can cancel it. It is
     * replaced each time checkTimer runs.
     */
    var timerTask: Timer? = null

    /**
     * Stores the host context in both local fields and in mComm, because mComm's logging and the
     * later database helper need it. Any failure is logged and reported rather than thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try{
            mComm.WriteLog(mktFile, "onAttach", "START")

            mContextNullable = context
            mContext = context
            mComm.mContext = context
            mComm.mContext2 = context


        }catch(e: Exception){
            mComm.WriteLog(mktFile, "onAttach", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, "onAttach", "END")
        }

    }

    /**
     * Inflates the layout, keeps the ad view for loadBanner and routes clicks from both analysis
     * buttons to this fragment's onClick. The view is returned even if a lookup fails inside the
     * try.
     */
    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view : View = inflater.inflate(R.layout.fragment_shake, container, false)
        try{
            mComm.WriteLog(mktFile, "onCreateView", "START")
            objAdView1 = view.findViewById(R.id.adView1)

            val btnAnal : Button = view.findViewById(com.ZenleNix.ailottomegamillions.R.id.btnAnal)
            btnAnal.setOnClickListener(this)

            val btnAnal2 : Button = view.findViewById(com.ZenleNix.ailottomegamillions.R.id.btnAnal2)
            btnAnal2.setOnClickListener(this)

        }catch(e: Exception){
            mComm.WriteLog(mktFile, "onCreateView", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, "onCreateView", "END")
        }
        return view
    }

    /**
     * Sets the banner text and disables both buttons, because no numbers exist until the first
     * draw finishes. It also obtains the sensor service before onResume needs it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try{
            mComm.WriteLog(mktFile, "onActivityCreated", "START")

            val tvBanner : TextView = requireView().findViewById(R.id.tv_text)
            tvBanner.setText(R.string.msg8)

            // Both buttons stay disabled until the last tick of checkTimer enables them. This
            // stops MainActivity from receiving all-zero numbers.
            var btnAnal : Button = requireView().findViewById(R.id.btnAnal)
            btnAnal.isEnabled = false
            btnAnal.setTextColor(resources.getColor(R.color.ColorGray))
            btnAnal.setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))

            var btnAnal2 : Button = requireView().findViewById(R.id.btnAnal2)
            btnAnal2.isEnabled = false
            btnAnal2.setTextColor(resources.getColor(R.color.ColorGray))
            btnAnal2.setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))

            // Must run before onResume and onPause, which use sensorManager without a null check.
            sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager

            val sensorList: MutableList<Sensor> = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER)

            if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            }

        }catch(e: Exception){
            mComm.WriteLog(mktFile, "onActivityCreated", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile, "onActivityCreated", "END")
        }
    }

    /**
     * Starts the banner ad request each time the fragment becomes visible. Errors are logged and
     * shown as the generic app error.
     */
    override fun onStart() {
        super.onStart()
        try {
            mComm.WriteLog(mktFile, "onStart", "START")
            loadBanner()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onStart", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onStart", "END")
        }
    }

    /**
     * Also clears timerTask's schedule but leaves mTimerCnt at its current value, which is what
     * lets the draw pick up from the same count.
     */
    override fun onPause() {
        super.onPause()
        try {
            mComm.WriteLog(mktFile, "onPause", "START")
            // Unregisters every sensor this listener holds. It is also called directly during a
            // draw, not only by the lifecycle. A running draw stops here and goes on in onResume.
            sensorManager.unregisterListener(this)
            timerTask?.cancel()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onPause", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onPause", "END")
        }
    }

    /**
     * Called by the system and also by the timer's last tick. On that tick mTimerCnt has already
     * been reset to 0, so this call takes the registration branch.
     */
    override fun onResume() {
        super.onResume()
        try {
            mComm.WriteLog(mktFile, "onResume", "START")
            // SENSOR_DELAY_UI gives a moderate sample rate, which is enough for shake detection.
            // A draw stopped by onPause goes on instead, and its last tick registers the listener.
            if (mTimerCnt == 0) sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
            else checkTimer()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onResume", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onResume", "END")
        }
    }

    /**
     * Both buttons do the same thing: copy the current six numbers and the action "Save" into
     * MainActivity, then call its setIntentAnal.
     */
    override fun onClick(v: View) {
        try {
            mComm.WriteLog(mktFile, "onClick", "START")
            if (v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal){
                // The cast needs MainActivity as the host. Under any other host the exception is
                // caught, logged and shown as the generic error.
                val mainActivity = activity as MainActivity
                mainActivity.mSelectedB1 = mB1
                mainActivity.mSelectedB2 = mB2
                mainActivity.mSelectedB3 = mB3
                mainActivity.mSelectedB4 = mB4
                mainActivity.mSelectedB5 = mB5
                mainActivity.mSelectedPB = mPB
                mainActivity.mAction = "Save"
                mainActivity.setIntentAnal()
            }else if (v.id == com.ZenleNix.ailottomegamillions.R.id.btnAnal2){
                val mainActivity = activity as MainActivity
                mainActivity.mSelectedB1 = mB1
                mainActivity.mSelectedB2 = mB2
                mainActivity.mSelectedB3 = mB3
                mainActivity.mSelectedB4 = mB4
                mainActivity.mSelectedB5 = mB5
                mainActivity.mSelectedPB = mPB
                mainActivity.mAction = "Save"
                mainActivity.setIntentAnal()
            }

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onClick", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onClick", "END")
        }
    }

    /**
     * Builds a default AdRequest with no extra targeting and loads it into the banner view.
     */
    private fun loadBanner() {
        try {
            mComm.WriteLog(mktFile, "LoadBanner", "START")
            val adRequest = AdRequest.Builder().build()
            objAdView1.loadAd(adRequest)
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "LoadBanner", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "LoadBanner", "END")
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments, because all state starts at the field
         * defaults.
         */
        fun newInstance() : Fragment {
            return ShakeFragment()
        }
    }

    /**
     * Only logs. Accuracy changes do not affect the baseline or the thresholds.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        try {
            mComm.WriteLog(mktFile, "onAccuracyChanged", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onAccuracyChanged", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onAccuracyChanged", "END")
        }
    }

    /**
     * Decides whether a reading counts as a shake and, if so, starts a draw. This runs only while
     * the listener is registered, so no events arrive during a draw.
     */
    override fun onSensorChanged(event: SensorEvent) {
        try {
            mComm.WriteLog(mktFile, "onSensorChanged", "START")
            // The first event after the fragment is created seeds the baseline, so the check below
            // compares it with itself and cannot trigger.
            if (mX == 0.0 && mY == 0.0 && mZ == 0.0) {
                mX = event.values[0].toDouble()
                mY = event.values[1].toDouble()
                mZ = event.values[2].toDouble()
            }
            // The thresholds are more than 6 on x or y and more than 10 on z, in the sensor's
            // units. Magnitudes are compared, so a sign flip does not count. Example: a baseline
            // of x = 0.5 and a reading of x = 7.5 differ by 7.0, which triggers; a baseline of z =
            // 9.8 and a reading of z = -9.8 differ by 0, which does not.
            if (abs(abs(mX) - abs(event.values[0].toDouble())) > 6
                || abs(abs(mY) - abs(event.values[1].toDouble())) > 6
                || abs(abs(mZ) - abs(event.values[2].toDouble())) > 10
            ) {

                // When armed, this branch resets the results screen and the buttons before any
                // numbers are drawn, so the old percentages never sit next to new balls.
                if (actionToggleYn == "Y") {
                    SetTextInit()

                    var btnAnal : Button = requireView().findViewById(R.id.btnAnal)
                    btnAnal.isEnabled = false
                    btnAnal.setTextColor(resources.getColor(R.color.ColorGray))
                    btnAnal.setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))

                    var btnAnal2 : Button = requireView().findViewById(R.id.btnAnal2)
                    btnAnal2.isEnabled = false
                    btnAnal2.setTextColor(resources.getColor(R.color.ColorGray))
                    btnAnal2.setBackgroundColor(resources.getColor(R.color.ColorButtonDisable))

                    // The flag is cleared before onPause so that the next over-threshold event
                    // after the draw only rearms instead of starting another draw at once.
                    actionToggleYn = "N"
                    onPause()
                    // Starts a new draw only when none is running. The numbers go back to 0
                    // because getBallNum fills the first slot that is 0.
                    if (mTimerCnt == 0){
                        mB1 = 0
                        mB2 = 0
                        mB3 = 0
                        mB4 = 0
                        mB5 = 0
                        mPB = 0
                        // The triggering reading becomes the new baseline, so after the draw the
                        // next movement is measured against the position at the moment of the
                        // shake.
                        mX = event.values[0].toDouble()
                        mY = event.values[1].toDouble()
                        mZ = event.values[2].toDouble()
                        mTimerCnt = 1
                        checkTimer()
                    }
                } else { //actionToggleYn == N
                    // Rearms without drawing and moves the baseline to this reading. A further
                    // jump of the same size is then needed to start a draw.
                    actionToggleYn = "Y"
                    mX = event.values[0].toDouble()
                    mY = event.values[1].toDouble()
                    mZ = event.values[2].toDouble()
                }

            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onSensorChanged", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onSensorChanged", "END")
        }
    }

    /**
     * Runs the draw on a background timer that fires at once and then every 400 ms. With mTimerCnt
     * starting at 1, the ticks at counts 1 to 6 each draw one number, raising the count to 7. The
     * seventh tick, about 2.4 s after the start, finishes the draw. Any UI work is posted to the
     * main thread because the tick body runs on the timer's thread.
     */
    private fun checkTimer(){
        try{
            mComm.WriteLog(mktFile, "checkTimer", "START")

            val interval: Long = 400
            timerTask = timer(period = interval) {
                // Finish branch, which no longer draws any number. The six numbers are already in
                // place from the earlier ticks.
                if (mTimerCnt ==  7){

                    // The reset must happen before onResume, otherwise onResume would see a
                    // nonzero count and start another timer instead of registering the sensor.
                    mTimerCnt = 0

                    timerTask?.cancel()
                    onResume()
                    // Button updates are posted to the UI thread because views may only be changed
                    // from the main thread.
                    requireActivity().runOnUiThread {

                        var btnAnal : Button = requireView().findViewById(R.id.btnAnal)
                        btnAnal.isEnabled = true
                        btnAnal.setTextColor(resources.getColor(R.color.ColorWhite))
                        btnAnal.setBackgroundColor(resources.getColor(R.color.ColorButtonEnable))

                        var btnAnal2 : Button = requireView().findViewById(R.id.btnAnal2)
                        btnAnal2.isEnabled = true
                        btnAnal2.setTextColor(resources.getColor(R.color.ColorWhite))
                        btnAnal2.setBackgroundColor(resources.getColor(R.color.ColorButtonEnable))

                    }
                    // The database fill is posted after the button update, so it runs on the main
                    // thread once all six numbers are final.
                    requireActivity().runOnUiThread {
                        GetFrequencySimpleDataLocal()
                    }

                }else{
                    // The draw comes before the increment: the count 1 tick draws the first number
                    // and the count 6 tick draws the sixth, the PB.
                    getBallNum()
                    mTimerCnt++
                }
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "checkTimer", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "checkTimer", "END")
        }
    }

    /**
     * Adds one number to the first empty slot, then sorts the main numbers and redraws. It runs on
     * the timer thread.
     */
    private fun getBallNum(){
        try{
            mComm.WriteLog(mktFile, "getBallNum", "START")
            // mB5 is nonzero only when all five main slots are filled, because the sort keeps
            // unset zeros at the end. So the range switches from 1 to 70 to the 1 to 25 pool
            // exactly when the PB is the next number.
            val ballNum = if (mB5 == 0) {
                (1..70).random()
            }else{
                (1..25).random()
            }
            // A main number equal to an existing mB1..mB4 is rejected and drawn again by recursion,
            // which keeps the main numbers distinct. The PB is drawn from its own pool and may
            // equal a main number.
            if (mB5 != 0 || (ballNum != mB1 && ballNum != mB2 && ballNum != mB3 && ballNum != mB4)){
                // Slots are filled in order B1 to B5, then PB. Example: with mB1 = 42 and the rest
                // 0, a draw of 7 goes into mB2. The sort in setSelectNumber then makes mB1 = 7 and
                // mB2 = 42.
                if (mB1 == 0){
                    mB1 = ballNum
                }else if (mB2 == 0){
                    mB2 = ballNum
                }else if (mB3 == 0){
                    mB3 = ballNum
                }else if (mB4 == 0){
                    mB4 = ballNum
                }else if (mB5 == 0){
                    mB5 = ballNum
                }else if (mPB == 0){
                    mPB = ballNum
                }
                setSelectNumber()
            }else{
                getBallNum()
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "getBallNum", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "getBallNum", "END")
        }
    }

    /**
     * Normalizes the order first, so each ball image shows the sorted value for its position. The
     * image changes are then posted to the UI thread.
     */
    fun setSelectNumber(){
        try {
            mComm.WriteLog(mktFile, "setSelectNumber", "START")
            // The sort must run before the images are read. Otherwise a new small number would
            // appear out of order until the next tick.
            setSortNumberPublic()
            requireActivity().runOnUiThread {
                ChgImg((requireView().findViewById(R.id.imgB1)), mB1)
                ChgImg((requireView().findViewById(R.id.imgB2)), mB2)
                ChgImg((requireView().findViewById(R.id.imgB3)), mB3)
                ChgImg((requireView().findViewById(R.id.imgB4)), mB4)
                ChgImg((requireView().findViewById(R.id.imgB5)), mB5)
                ChgPbImg((requireView().findViewById<ImageButton>(R.id.imgPB)), mPB)
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "setSelectNumber", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "setSelectNumber", "END")
        }
    }

    /**
     * Sorts the five main numbers in ascending order while keeping empty slots, value 0, at the
     * end. mPB is not included.
     */
    fun setSortNumberPublic(){
        try {
            mComm.WriteLog(mktFile, "setSortNumberPublic", "START")

            // unset numbers become 99 so they sort to the end
            if (mB1 == 0){
                mB1 = 99
            }
            if (mB2 == 0){
                mB2 = 99
            }
            if (mB3 == 0){
                mB3 = 99
            }
            if (mB4 == 0){
                mB4 = 99
            }
            if (mB5 == 0){
                mB5 = 99
            }

            // 99 is above the largest main number, 70, so placeholders always sort after real
            // numbers. Example: 42, 7, 0, 0, 0 becomes 42, 7, 99, 99, 99, then 7, 42, 99, 99, 99,
            // and after the mapping back, 7, 42, 0, 0, 0.
            val sortNumber = mutableListOf<Int>(mB1, mB2, mB3, mB4, mB5)

            sortNumber.sort()

            mB1 = sortNumber[0]
            mB2 = sortNumber[1]
            mB3 = sortNumber[2]
            mB4 = sortNumber[3]
            mB5 = sortNumber[4]

            // Placeholders go back to 0 so that getBallNum still sees the empty slots and ChgImg
            // shows the help icon for them.
            if (mB1 == 99){
                mB1 = 0
            }
            if (mB2 == 99){
                mB2 = 0
            }
            if (mB3 == 99){
                mB3 = 0
            }
            if (mB4 == 99){
                mB4 = 0
            }
            if (mB5 == 99){
                mB5 = 0
            }

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "setSortNumberPublic", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "setSortNumberPublic", "END")
        }
    }

    /**
     * Shows the ball image for a main number on the given button. 0 shows the help icon, 1 to 70
     * show their own drawable, and any other value leaves the current image in place.
     */
    fun ChgImg(iv : ImageButton, inum : Int){
        try {
            mComm.WriteLog(mktFile, "ChgImg", "START")
            requireActivity().runOnUiThread {
                // The tag is set for every value, including those without an image, so the view's
                // tag always reflects the last number passed in.
                iv.tag = inum
                when (inum) {
                    0 ->  {
                        iv.setImageResource(R.drawable.ic_menu_help)
                    }
                    1 ->  {
                        iv.setImageResource(R.drawable.b01)
                    }
                    2 ->  {
                        iv.setImageResource(R.drawable.b02)
                    }
                    3 ->  {
                        iv.setImageResource(R.drawable.b03)
                    }
                    4 ->  {
                        iv.setImageResource(R.drawable.b04)
                    }
                    5 ->  {
                        iv.setImageResource(R.drawable.b05)
                    }
                    6 ->  {
                        iv.setImageResource(R.drawable.b06)
                    }
                    7 ->  {
                        iv.setImageResource(R.drawable.b07)
                    }
                    8 ->  {
                        iv.setImageResource(R.drawable.b08)
                    }
                    9 ->  {
                        iv.setImageResource(R.drawable.b09)
                    }
                    10 ->  {
                        iv.setImageResource(R.drawable.b10)
                    }
                    11 ->  {
                        iv.setImageResource(R.drawable.b11)
                    }
                    12 ->  {
                        iv.setImageResource(R.drawable.b12)
                    }
                    13 ->  {
                        iv.setImageResource(R.drawable.b13)
                    }
                    14 ->  {
                        iv.setImageResource(R.drawable.b14)
                    }
                    15 ->  {
                        iv.setImageResource(R.drawable.b15)
                    }
                    16 ->  {
                        iv.setImageResource(R.drawable.b16)
                    }
                    17 ->  {
                        iv.setImageResource(R.drawable.b17)
                    }
                    18 ->  {
                        iv.setImageResource(R.drawable.b18)
                    }
                    19 ->  {
                        iv.setImageResource(R.drawable.b19)
                    }
                    20 ->  {
                        iv.setImageResource(R.drawable.b20)
                    }
                    21 ->  {
                        iv.setImageResource(R.drawable.b21)
                    }
                    22 ->  {
                        iv.setImageResource(R.drawable.b22)
                    }
                    23 ->  {
                        iv.setImageResource(R.drawable.b23)
                    }
                    24 ->  {
                        iv.setImageResource(R.drawable.b24)
                    }
                    25 ->  {
                        iv.setImageResource(R.drawable.b25)
                    }
                    26 ->  {
                        iv.setImageResource(R.drawable.b26)
                    }
                    27 ->  {
                        iv.setImageResource(R.drawable.b27)
                    }
                    28 ->  {
                        iv.setImageResource(R.drawable.b28)
                    }
                    29 ->  {
                        iv.setImageResource(R.drawable.b29)
                    }
                    30 ->  {
                        iv.setImageResource(R.drawable.b30)
                    }
                    31 ->  {
                        iv.setImageResource(R.drawable.b31)
                    }
                    32 ->  {
                        iv.setImageResource(R.drawable.b32)
                    }
                    33 ->  {
                        iv.setImageResource(R.drawable.b33)
                    }
                    34 ->  {
                        iv.setImageResource(R.drawable.b34)
                    }
                    35 ->  {
                        iv.setImageResource(R.drawable.b35)
                    }
                    36 ->  {
                        iv.setImageResource(R.drawable.b36)
                    }
                    37 ->  {
                        iv.setImageResource(R.drawable.b37)
                    }
                    38 ->  {
                        iv.setImageResource(R.drawable.b38)
                    }
                    39 ->  {
                        iv.setImageResource(R.drawable.b39)
                    }
                    40 ->  {
                        iv.setImageResource(R.drawable.b40)
                    }
                    41 ->  {
                        iv.setImageResource(R.drawable.b41)
                    }
                    42 ->  {
                        iv.setImageResource(R.drawable.b42)
                    }
                    43 ->  {
                        iv.setImageResource(R.drawable.b43)
                    }
                    44 ->  {
                        iv.setImageResource(R.drawable.b44)
                    }
                    45 ->  {
                        iv.setImageResource(R.drawable.b45)
                    }
                    46 ->  {
                        iv.setImageResource(R.drawable.b46)
                    }
                    47 ->  {
                        iv.setImageResource(R.drawable.b47)
                    }
                    48 ->  {
                        iv.setImageResource(R.drawable.b48)
                    }
                    49 ->  {
                        iv.setImageResource(R.drawable.b49)
                    }
                    50 ->  {
                        iv.setImageResource(R.drawable.b50)
                    }
                    51 ->  {
                        iv.setImageResource(R.drawable.b51)
                    }
                    52 ->  {
                        iv.setImageResource(R.drawable.b52)
                    }
                    53 ->  {
                        iv.setImageResource(R.drawable.b53)
                    }
                    54 ->  {
                        iv.setImageResource(R.drawable.b54)
                    }
                    55 ->  {
                        iv.setImageResource(R.drawable.b55)
                    }
                    56 ->  {
                        iv.setImageResource(R.drawable.b56)
                    }
                    57 ->  {
                        iv.setImageResource(R.drawable.b57)
                    }
                    58 ->  {
                        iv.setImageResource(R.drawable.b58)
                    }
                    59 ->  {
                        iv.setImageResource(R.drawable.b59)
                    }
                    60 ->  {
                        iv.setImageResource(R.drawable.b60)
                    }
                    61 ->  {
                        iv.setImageResource(R.drawable.b61)
                    }
                    62 ->  {
                        iv.setImageResource(R.drawable.b62)
                    }
                    63 ->  {
                        iv.setImageResource(R.drawable.b63)
                    }
                    64 ->  {
                        iv.setImageResource(R.drawable.b64)
                    }
                    65 ->  {
                        iv.setImageResource(R.drawable.b65)
                    }
                    66 ->  {
                        iv.setImageResource(R.drawable.b66)
                    }
                    67 ->  {
                        iv.setImageResource(R.drawable.b67)
                    }
                    68 ->  {
                        iv.setImageResource(R.drawable.b68)
                    }
                    69 ->  {
                        iv.setImageResource(R.drawable.b69)
                    }
                    70 ->  {
                        iv.setImageResource(R.drawable.b70)
                    }
                }
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgImg", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "ChgImg", "END")
        }
    }

    /**
     * Same mapping as ChgImg, but for the separate number. It uses the p-series drawables for 1 to
     * 25 and the help icon for 0; any other value keeps the old image but still sets the tag.
     */
    fun ChgPbImg(iv : ImageView, inum : Int){
        try {
            mComm.WriteLog(mktFile, "ChgPbImg", "START")
            requireActivity().runOnUiThread {
                iv.tag = inum
                when (inum) {
                    0 ->  {
                        iv.setImageResource(R.drawable.ic_menu_help)
                    }
                    1 ->  {
                        iv.setImageResource(R.drawable.p01)
                    }
                    2 ->  {
                        iv.setImageResource(R.drawable.p02)
                    }
                    3 ->  {
                        iv.setImageResource(R.drawable.p03)
                    }
                    4 ->  {
                        iv.setImageResource(R.drawable.p04)
                    }
                    5 ->  {
                        iv.setImageResource(R.drawable.p05)
                    }
                    6 ->  {
                        iv.setImageResource(R.drawable.p06)
                    }
                    7 ->  {
                        iv.setImageResource(R.drawable.p07)
                    }
                    8 ->  {
                        iv.setImageResource(R.drawable.p08)
                    }
                    9 ->  {
                        iv.setImageResource(R.drawable.p09)
                    }
                    10 ->  {
                        iv.setImageResource(R.drawable.p10)
                    }
                    11 ->  {
                        iv.setImageResource(R.drawable.p11)
                    }
                    12 ->  {
                        iv.setImageResource(R.drawable.p12)
                    }
                    13 ->  {
                        iv.setImageResource(R.drawable.p13)
                    }
                    14 ->  {
                        iv.setImageResource(R.drawable.p14)
                    }
                    15 ->  {
                        iv.setImageResource(R.drawable.p15)
                    }
                    16 ->  {
                        iv.setImageResource(R.drawable.p16)
                    }
                    17 ->  {
                        iv.setImageResource(R.drawable.p17)
                    }
                    18 ->  {
                        iv.setImageResource(R.drawable.p18)
                    }
                    19 ->  {
                        iv.setImageResource(R.drawable.p19)
                    }
                    20 ->  {
                        iv.setImageResource(R.drawable.p20)
                    }
                    21 ->  {
                        iv.setImageResource(R.drawable.p21)
                    }
                    22 ->  {
                        iv.setImageResource(R.drawable.p22)
                    }
                    23 ->  {
                        iv.setImageResource(R.drawable.p23)
                    }
                    24 ->  {
                        iv.setImageResource(R.drawable.p24)
                    }
                    25 ->  {
                        iv.setImageResource(R.drawable.p25)
                    }
                }
            }

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgPbImg", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "ChgPbImg", "END")
        }
    }

    /**
     * Blanks all six number and percentage pairs at the start of a draw. Any slot the later
     * database query cannot match stays blank rather than keeping the previous draw's text.
     */
    fun SetTextInit(){
        try {
            mComm.WriteLog(mktFile, "SetTextInit", "START")

            requireView().findViewById<TextView>(R.id.tvNum1).text = ""
            requireView().findViewById<TextView>(R.id.tvPercent1).text = ""
            requireView().findViewById<TextView>(R.id.tvNum2).text = ""
            requireView().findViewById<TextView>(R.id.tvPercent2).text = ""
            requireView().findViewById<TextView>(R.id.tvNum3).text = ""
            requireView().findViewById<TextView>(R.id.tvPercent3).text = ""
            requireView().findViewById<TextView>(R.id.tvNum4).text = ""
            requireView().findViewById<TextView>(R.id.tvPercent4).text = ""
            requireView().findViewById<TextView>(R.id.tvNum5).text = ""
            requireView().findViewById<TextView>(R.id.tvPercent5).text = ""
            requireView().findViewById<TextView>(R.id.tvNum6).text = ""
            requireView().findViewById<TextView>(R.id.tvPercent6).text = ""

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "SetTextInit", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "SetTextInit", "END")
        }
    }

    /**
     * Fills the six number and percentage labels from the local frequency table for the current
     * draw. It runs on the main thread, posted by the last timer tick, after all six numbers are
     * set.
     */
    fun GetFrequencySimpleDataLocal(){

        // The helper is built from the context stored in onAttach. The database is opened writable
        // here and closed in the finally block.
        val dbHelper = DbHelper(mContextNullable!!)
        val db: SQLiteDatabase = dbHelper.writableDatabase // 없으면 여기서 만들어짐
        var cursor: Cursor? = null

        try {
            mComm.WriteLog(mktFile, "GetFrequencySimpleDataLocal", "START")

            // Selects the main-number rows of type 'B' for the five values and the row of type 'R'
            // for mPB. Ordering by number and then type returns B before R when mPB equals a main
            // number, and the matching below handles either order.
            cursor = db.rawQuery("SELECT * FROM USMM_FREQUENCY_SIMPLE WHERE (B_NUM IN (" + mB1 + "," + mB2 + "," + mB3 + "," + mB4 + "," + mB5 + ") AND B_TYPE='B') OR (B_NUM = " + mPB + " AND B_TYPE='R') ORDER BY B_NUM ASC,B_TYPE ASC",  null)

            // Column positions are looked up once by name, so the loop does not depend on the
            // table's column order from SELECT *.
            val bNumIndex: Int = cursor.getColumnIndex("B_NUM")
            val bTypeIndex: Int = cursor.getColumnIndex("B_TYPE")
            val bTPercentIndex: Int = cursor.getColumnIndex("B_PERCENT")

            while (cursor.moveToNext()) {
                val str_BNum: String = cursor.getString(bNumIndex)
                val str_BType: String = cursor.getString(bTypeIndex)
                // The stored percentage text is shown as it is, followed by " %". No numeric
                // formatting or rounding takes place.
                val str_BPercent = cursor.getString(bTPercentIndex) + " %"

                // Rows are matched to slots by comparing type plus number as text. Example: mB3 =
                // 23 gives "B23", which matches a row with B_TYPE "B" and B_NUM "23", filling slot
                // 3. A row of type R with 23 does not match this check.
                if ("B" + mB1 == str_BType + str_BNum) {
                    requireView().findViewById<TextView>(R.id.tvNum1).text = str_BNum
                    requireView().findViewById<TextView>(R.id.tvPercent1).text = str_BPercent
                    continue
                }

                if ("B" + mB2 == str_BType + str_BNum) {
                    requireView().findViewById<TextView>(R.id.tvNum2).text = str_BNum
                    requireView().findViewById<TextView>(R.id.tvPercent2).text = str_BPercent
                    continue
                }

                if ("B" + mB3 == str_BType + str_BNum) {
                    requireView().findViewById<TextView>(R.id.tvNum3).text = str_BNum
                    requireView().findViewById<TextView>(R.id.tvPercent3).text = str_BPercent
                    continue
                }

                if ("B" + mB4 == str_BType + str_BNum) {
                    requireView().findViewById<TextView>(R.id.tvNum4).text = str_BNum
                    requireView().findViewById<TextView>(R.id.tvPercent4).text = str_BPercent
                    continue
                }

                if ("B" + mB5 == str_BType + str_BNum) {
                    requireView().findViewById<TextView>(R.id.tvNum5).text = str_BNum
                    requireView().findViewById<TextView>(R.id.tvPercent5).text = str_BPercent
                    continue
                }

                // The separate number is matched only against rows of type R. If mPB equals a main
                // number, the two rows still land in different slots, and each continue stops a
                // row from being checked against later slots.
                if ("R" + mPB == str_BType + str_BNum) {
                    requireView().findViewById<TextView>(R.id.tvNum6).text = str_BNum
                    requireView().findViewById<TextView>(R.id.tvPercent6).text = str_BPercent
                    continue
                }
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetFrequencySimpleDataLocal", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            // Closes the cursor and the database even when the query or a view lookup throws.
            cursor?.close()
            db.close()
            mComm.WriteLog(mktFile, "GetFrequencySimpleDataLocal", "END")
        }
    }
}
