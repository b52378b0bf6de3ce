/*
 * Shows the latest lottery draw on a home screen: five ball numbers and a special ball, each with
 * a count and a percentage, max/average/min percentages and combo text, the estimated prize and a
 * countdown to the next drawing. When the view is ready it opens a non-cancelable progress dialog,
 * locks the host activity's navigation and fills the screen from the row cached in the local
 * USMM_DATA table. It then sends one request to the home URL. The OkHttp callback runs off the
 * main thread: it parses five JSON tables, posts each view update through runOnUiThread and starts
 * the countdown. It rewrites the local tables only when the server's latest draw number is above
 * the cached one. Shared fields (the ball values, cv1 and the four frequency lists) carry values
 * from the parse to the save, and while the fragment stays attached each outcome of the callback
 * closes the dialog and unlocks navigation.
 */
package com.zenlenix.ailottomegamillions

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Fields below are written both on the main thread (lifecycle methods, local reads) and on the
 * OkHttp callback thread (the server parse). A value such as mB1 therefore holds whichever of the
 * two wrote it last, and posted UI blocks read it when they run.
 */
class HomeFragment : Fragment() {
    /**
     * Set in onAttach together with mContext; unlike mContext it is nullable, so reading it before
     * attach yields null instead of throwing.
     */
    private var mContextNullable: Context? = null

    // 파일
    private val mktFile = "HomeFragment"

    // 공통
    private val mComm = clsComm()
    private val mSqlite = clsSqlite()

    /**
     * Created anew by each progressON call and dismissed by progressOFF. Calling progressOFF
     * before any progressON would touch the uninitialized property; the resulting exception goes
     * to progressOFF's catch, which shows the generic error message.
     */
    private lateinit var mProgressDialog: AppCompatDialog

    /**
     * Row buffer for USMM_DATA. The server parse first puts the draw columns into it and then the
     * MAX_P/AVG_P/MIN_P/COMBO columns, and SaveDrawDataInfo inserts it as one row. Because it is a
     * field and is never cleared, each put overwrites the same key, and a key not written by the
     * current response keeps the previous response's value.
     */
    private val cv1 = ContentValues()
    /**
     * Per-row buffer for USMM_FREQUENCY_SIMPLE, cleared before each insert in SaveFrequencySimple
     * so no column from one row carries into the next.
     */
    private val cv2 = ContentValues()

    /**
     * Ball values of the draw on screen. They are first set from the cached row, then overwritten
     * by the server row, and passed to ChgImg/ChgPbImg to pick the ball images.
     */
    private var mB1 = 0
    private var mB2 = 0
    private var mB3 = 0
    private var mB4 = 0
    private var mB5 = 0
    private var mPB = 0

    /**
     * Draw number of the last server draw row read; it becomes the NUM column of the row saved by
     * SaveDrawDataInfo.
     */
    private var mNum = 0
    /**
     * NUM of the last cached row read by GetLastLottoDataNumberLocal. It stays 0 when the table is
     * empty, so any positive server number then triggers a save.
     */
    private var mLastLottoNumLocal = 0
    /**
     * Draw number the server reports as latest. It is compared with mLastLottoNumLocal to decide
     * whether the local tables are rewritten, and it is shown in the footer text.
     */
    private var mLastLottoNumServer = 0

    /**
     * Four parallel lists with one entry per frequency row. Entries are added in lockstep, so
     * index i of each list belongs to the same server row. They are passed to SaveFrequencySimple
     * and cleared after each fully processed response.
     */
    private val mar_Gubun: MutableList<String> = mutableListOf()
    private val mar_Num: MutableList<String> = mutableListOf()
    private val mar_Cnt: MutableList<String> = mutableListOf()
    private val mar_Percent: MutableList<String> = mutableListOf()

    /**
     * Non-null copy of the attached context, used for DbHelper and the progress dialog; reading it
     * before onAttach throws.
     */
    private lateinit var mContext : Context

    /**
     * Holds the countdown last started by printDifferenceDateForHours, so that onPause can cancel
     * it.
     */
    private lateinit var countDownTimer: CountDownTimer

    // 광고
    lateinit var objAdView1 : AdView
    /**
     * Both banners are bound in onCreateView and loaded by loadBanner from onStart. Using them
     * before onCreateView has run throws an uninitialized-property error.
     */
    lateinit var objAdView2 : AdView

    /**
     * Stores the context here and in mComm's two context fields before any other callback runs,
     * since every later step (database, dialog, messages) reads one of them.
     */
    override fun onAttach(context: Context){
        super.onAttach(context)

        try{
            mComm.WriteLog(mktFile,"onAttach", "START")

            mContextNullable = context
            mContext = context
            mComm.mContext = context
            mComm.mContext2 = context
        } catch (e: Exception) {
            mComm.WriteLog(mktFile,"onAttach", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile,"onAttach", "END")
        }
    }

    /**
     * Inflates the layout and binds the two ad views. A failure while binding is logged and shown,
     * and the inflated view is still returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        try{
            mComm.WriteLog(mktFile,"onCreateView", "START")

            // 1.광고
            objAdView1 = view.findViewById(R.id.adView1)
            objAdView2 = view.findViewById(R.id.adView2)

        } catch (e: Exception) {
            mComm.WriteLog(mktFile,"onCreateView", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile,"onCreateView", "END")
        }

        return view
    }

    /**
     * Runs after the view exists, which the requireView calls here need. The order matters: the
     * dialog and the navigation lock come first, and the local draw number is read before the
     * request goes out so that the response can compare against it. The cached row is shown so the
     * screen has data while the request is pending.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            mComm.WriteLog(mktFile,"onActivityCreated", "START")

            // The dialog shown here is dismissed later by the response or failure callback, not by
            // this method.
            progressON()

            // 조회 중에는 화면 이동 비활성화
            requireView().findViewById<TextView>(R.id.tvAdMomFront1).setText(R.string.msg5)
            // Setting the string resource on the view and reading it back turns R.string.msg5 into
            // text. That text is passed to the activity as the message shown while navigation is
            // locked.
            val navigationMessage = requireView().findViewById<TextView>(R.id.tvAdMomFront1).getText().toString()

            (activity as MainActivity).setEnableNavigation("false", navigationMessage)

            // 로컬 디비의 마지막 회차 번호 조회
            GetLastLottoDataNumberLocal()

            // 로컬 디비 해당 데이터 SELECT
            GetLastDrawDataLocal()

            // 서버에 요청
            GetHomeMainServer()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile,"onActivityCreated", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile,"onActivityCreated", "END")
        }
    }

    /**
     * Requests both banners each time the fragment starts, so returning to this screen loads new
     * ads.
     */
    override fun onStart() {
        super.onStart()

        try {
            mComm.WriteLog(mktFile, "onStart", "START")
            loadBanner()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onStart", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile, "onStart", "END")
        }
    }

    /**
     * Stops the countdown when the screen leaves the foreground. onStart only reloads banners; a
     * new countdown comes only from printDifferenceDateForHours, which the response handler calls.
     */
    override fun onPause() {
        super.onPause()

        try {
            mComm.WriteLog(mktFile, "onPause", "START")

            // No countdown is running before the first server answer has started one.
            if (::countDownTimer.isInitialized) countDownTimer.cancel()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onPause", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile, "onPause", "END")
        }
    }

    /**
     * Builds a fresh AdRequest for each banner. Both views must have been bound in onCreateView;
     * otherwise the lateinit access throws and the catch logs it.
     */
    private fun loadBanner() {
        try {
            mComm.WriteLog(mktFile, "LoadBanner", "START")

            val adRequest1: AdRequest = AdRequest.Builder().build()
            objAdView1.loadAd(adRequest1)

            val adRequest2: AdRequest = AdRequest.Builder().build()
            objAdView2.loadAd(adRequest2)

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "LoadBanner", e.message.toString(), "ERROR")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile, "LoadBanner", "END")
        }
    }

    /**
     * Called on the UI thread with the milliseconds left until the next drawing. It builds
     * HomeCountDownTimer with that length and this fragment, then starts it.
     */
    fun printDifferenceDateForHours(different: Long) {
        try {
            mComm.WriteLog(mktFile, "printDifferenceDateForHours", "START")
            val differenceCountDownTimer = HomeCountDownTimer(different, this)
            // CountDownTimer.start returns the timer itself, so the field holds the running
            // instance. A second call replaces the field, and onPause then cancels only the timer
            // stored last.
            countDownTimer = differenceCountDownTimer.start()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "printDifferenceDateForHours", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile, "printDifferenceDateForHours", "END")
        }
    }

    /**
     * Parses date with pattern, shifts it by hour hours in the device calendar and formats it as
     * the day name, month/day and 12-hour hour followed by AM or PM. With the default pattern only
     * the leading year-to-hour part is parsed, and parse ignores the rest, so a value carrying
     * minutes and seconds keeps just its hour. Any exception is logged and gives an empty string.
     */
    fun AddHour(date: String, hour: Int, pattern: String = "yyyy-MM-dd HH"): String {
        try {
            mComm.WriteLog(mktFile, "AddHour", "START")
            mComm.WriteLog(mktFile, "AddHour", "date : $date")
            mComm.WriteLog(mktFile, "AddHour", "hour : $hour")
            // DateFormat를 상속하는 SimpleDateFormat 객체 생성
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())

            // 특정 날짜 및 시간을 나타내는 Calendar 객체 생성
            val calendar = Calendar.getInstance()
            // 기존에 특정 날짜 문자열이 있을 때 setTime(...)을 사용하여 Calendar 객체에 대입
            val parsedDate = dateFormat.parse(date)
            // When parsing yields null, the calendar keeps the current time, so the result then
            // describes now shifted by hour.
            if (parsedDate != null) {
                calendar.setTime(parsedDate)
            }

            // 기존 특정 날짜에서 지정한 시간만큼 더한다.
            calendar.add(Calendar.HOUR_OF_DAY, hour)

            val time = calendar.getTime()

            // am pm 구하기
            val amPm: String
            // The suffix is chosen from the 0–23 hour. For example, 22 gives PM and the pattern's
            // h prints 10, 0 gives AM with h printing 12, and 12 gives PM with h printing 12.
            val h = time.hours
            if(h >= 12) {
                amPm = "PM"
            }else {
                amPm = "AM"
            }

            // The day name follows the default locale, so its language changes with the device
            // setting.
            val simpleDateFormat = SimpleDateFormat("EE, MM/dd @ h", Locale.getDefault())

            mComm.WriteLog(mktFile, "AddHour", "END")
            return simpleDateFormat.format(time) + " " + amPm
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "AddHour", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile, "AddHour", "END")
        }

        // Reached only after an exception; the caller then puts an empty string where the date
        // text would go.
        return ""
    }

    /**
     * Returns the current device time shifted by hour hours, formatted with pattern. Called with
     * the negated zone offset, it yields UTC wall-clock text: in a zone at -5 h, hour is 5, and a
     * local 20:00:00 becomes 01:00:00 of the next day. Any exception is logged and gives an empty
     * string.
     */
    fun GetNowDateUtc(hour: Int, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        try {
            mComm.WriteLog(mktFile, "GetNowDateUtc", "START")

            // DateFormat를 상속하는 SimpleDateFormat을 사용해서 현재 날짜 및 시간을 원하는 형식대로 출력
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())

            // 특정 날짜 및 시간을 나타내는 Calendar 객체 생성
            val cal = Calendar.getInstance()

            // 현재 시각에서 지정한 시간만큼 더한다.
            cal.add(Calendar.HOUR_OF_DAY, hour)

            mComm.WriteLog(mktFile, "GetNowDateUtc", "END")
            // The response handler parses this text again with yyyy-MM-dd HH:mm:ss, the default
            // here. A caller passing another pattern would break that parse.
            return sdf.format(cal.getTime())
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetNowDateUtc", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile, "GetNowDateUtc", "END")
        }

        return ""
    }

    /**
     * Maps a ball value from 1 to 70 to its image resource b01…b70; any other value, including 0,
     * leaves the image as it was. The change is posted to the UI thread, so this can be called
     * from the response callback thread.
     */
    fun ChgImg(iv: ImageView, inum: Int) {
        try {
            // The try covers only the posting. The block itself runs later on the UI thread, so an
            // exception inside it is not caught here.
            requireActivity().runOnUiThread {
                when (inum) {
                    1 -> {
                        iv.setImageResource(R.drawable.b01)
                    }
                    2 -> {
                        iv.setImageResource(R.drawable.b02)
                    }
                    3 -> {
                        iv.setImageResource(R.drawable.b03)
                    }
                    4 -> {
                        iv.setImageResource(R.drawable.b04)
                    }
                    5 -> {
                        iv.setImageResource(R.drawable.b05)
                    }
                    6 -> {
                        iv.setImageResource(R.drawable.b06)
                    }
                    7 -> {
                        iv.setImageResource(R.drawable.b07)
                    }
                    8 -> {
                        iv.setImageResource(R.drawable.b08)
                    }
                    9 -> {
                        iv.setImageResource(R.drawable.b09)
                    }
                    10 -> {
                        iv.setImageResource(R.drawable.b10)
                    }
                    11 -> {
                        iv.setImageResource(R.drawable.b11)
                    }
                    12 -> {
                        iv.setImageResource(R.drawable.b12)
                    }
                    13 -> {
                        iv.setImageResource(R.drawable.b13)
                    }
                    14 -> {
                        iv.setImageResource(R.drawable.b14)
                    }
                    15 -> {
                        iv.setImageResource(R.drawable.b15)
                    }
                    16 -> {
                        iv.setImageResource(R.drawable.b16)
                    }
                    17 -> {
                        iv.setImageResource(R.drawable.b17)
                    }
                    18 -> {
                        iv.setImageResource(R.drawable.b18)
                    }
                    19 -> {
                        iv.setImageResource(R.drawable.b19)
                    }
                    20 -> {
                        iv.setImageResource(R.drawable.b20)
                    }
                    21 -> {
                        iv.setImageResource(R.drawable.b21)
                    }
                    22 -> {
                        iv.setImageResource(R.drawable.b22)
                    }
                    23 -> {
                        iv.setImageResource(R.drawable.b23)
                    }
                    24 -> {
                        iv.setImageResource(R.drawable.b24)
                    }
                    25 -> {
                        iv.setImageResource(R.drawable.b25)
                    }
                    26 -> {
                        iv.setImageResource(R.drawable.b26)
                    }
                    27 -> {
                        iv.setImageResource(R.drawable.b27)
                    }
                    28 -> {
                        iv.setImageResource(R.drawable.b28)
                    }
                    29 -> {
                        iv.setImageResource(R.drawable.b29)
                    }
                    30 -> {
                        iv.setImageResource(R.drawable.b30)
                    }
                    31 -> {
                        iv.setImageResource(R.drawable.b31)
                    }
                    32 -> {
                        iv.setImageResource(R.drawable.b32)
                    }
                    33 -> {
                        iv.setImageResource(R.drawable.b33)
                    }
                    34 -> {
                        iv.setImageResource(R.drawable.b34)
                    }
                    35 -> {
                        iv.setImageResource(R.drawable.b35)
                    }
                    36 -> {
                        iv.setImageResource(R.drawable.b36)
                    }
                    37 -> {
                        iv.setImageResource(R.drawable.b37)
                    }
                    38 -> {
                        iv.setImageResource(R.drawable.b38)
                    }
                    39 -> {
                        iv.setImageResource(R.drawable.b39)
                    }
                    40 -> {
                        iv.setImageResource(R.drawable.b40)
                    }
                    41 -> {
                        iv.setImageResource(R.drawable.b41)
                    }
                    42 -> {
                        iv.setImageResource(R.drawable.b42)
                    }
                    43 -> {
                        iv.setImageResource(R.drawable.b43)
                    }
                    44 -> {
                        iv.setImageResource(R.drawable.b44)
                    }
                    45 -> {
                        iv.setImageResource(R.drawable.b45)
                    }
                    46 -> {
                        iv.setImageResource(R.drawable.b46)
                    }
                    47 -> {
                        iv.setImageResource(R.drawable.b47)
                    }
                    48 -> {
                        iv.setImageResource(R.drawable.b48)
                    }
                    49 -> {
                        iv.setImageResource(R.drawable.b49)
                    }
                    50 -> {
                        iv.setImageResource(R.drawable.b50)
                    }
                    51 -> {
                        iv.setImageResource(R.drawable.b51)
                    }
                    52 -> {
                        iv.setImageResource(R.drawable.b52)
                    }
                    53 -> {
                        iv.setImageResource(R.drawable.b53)
                    }
                    54 -> {
                        iv.setImageResource(R.drawable.b54)
                    }
                    55 -> {
                        iv.setImageResource(R.drawable.b55)
                    }
                    56 -> {
                        iv.setImageResource(R.drawable.b56)
                    }
                    57 -> {
                        iv.setImageResource(R.drawable.b57)
                    }
                    58 -> {
                        iv.setImageResource(R.drawable.b58)
                    }
                    59 -> {
                        iv.setImageResource(R.drawable.b59)
                    }
                    60 -> {
                        iv.setImageResource(R.drawable.b60)
                    }
                    61 -> {
                        iv.setImageResource(R.drawable.b61)
                    }
                    62 -> {
                        iv.setImageResource(R.drawable.b62)
                    }
                    63 -> {
                        iv.setImageResource(R.drawable.b63)
                    }
                    64 -> {
                        iv.setImageResource(R.drawable.b64)
                    }
                    65 -> {
                        iv.setImageResource(R.drawable.b65)
                    }
                    66 -> {
                        iv.setImageResource(R.drawable.b66)
                    }
                    67 -> {
                        iv.setImageResource(R.drawable.b67)
                    }
                    68 -> {
                        iv.setImageResource(R.drawable.b68)
                    }
                    69 -> {
                        iv.setImageResource(R.drawable.b69)
                    }
                    70 -> {
                        iv.setImageResource(R.drawable.b70)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgImg", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
        }
    }

    /**
     * Works like ChgImg for the special ball: values from 1 to 25 map to p01…p25, and any other
     * value leaves the image unchanged. The image change is likewise posted to the UI thread.
     */
    fun ChgPbImg(iv: ImageView, inum: Int) {
        try {
            requireActivity().runOnUiThread {
                when (inum) {
                    1 -> {
                        iv.setImageResource(R.drawable.p01)
                    }
                    2 -> {
                        iv.setImageResource(R.drawable.p02)
                    }
                    3 -> {
                        iv.setImageResource(R.drawable.p03)
                    }
                    4 -> {
                        iv.setImageResource(R.drawable.p04)
                    }
                    5 -> {
                        iv.setImageResource(R.drawable.p05)
                    }
                    6 -> {
                        iv.setImageResource(R.drawable.p06)
                    }
                    7 -> {
                        iv.setImageResource(R.drawable.p07)
                    }
                    8 -> {
                        iv.setImageResource(R.drawable.p08)
                    }
                    9 -> {
                        iv.setImageResource(R.drawable.p09)
                    }
                    10 -> {
                        iv.setImageResource(R.drawable.p10)
                    }
                    11 -> {
                        iv.setImageResource(R.drawable.p11)
                    }
                    12 -> {
                        iv.setImageResource(R.drawable.p12)
                    }
                    13 -> {
                        iv.setImageResource(R.drawable.p13)
                    }
                    14 -> {
                        iv.setImageResource(R.drawable.p14)
                    }
                    15 -> {
                        iv.setImageResource(R.drawable.p15)
                    }
                    16 -> {
                        iv.setImageResource(R.drawable.p16)
                    }
                    17 -> {
                        iv.setImageResource(R.drawable.p17)
                    }
                    18 -> {
                        iv.setImageResource(R.drawable.p18)
                    }
                    19 -> {
                        iv.setImageResource(R.drawable.p19)
                    }
                    20 -> {
                        iv.setImageResource(R.drawable.p20)
                    }
                    21 -> {
                        iv.setImageResource(R.drawable.p21)
                    }
                    22 -> {
                        iv.setImageResource(R.drawable.p22)
                    }
                    23 -> {
                        iv.setImageResource(R.drawable.p23)
                    }
                    24 -> {
                        iv.setImageResource(R.drawable.p24)
                    }
                    25 -> {
                        iv.setImageResource(R.drawable.p25)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgPbImg", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
        }
    }

    /**
     * Reads NUM from every cached USMM_DATA row and keeps the last one read in mLastLottoNumLocal;
     * with no rows it stays 0. It must run before the server answer arrives, since the response
     * compares the server number against this value.
     */
    fun GetLastLottoDataNumberLocal() {
        val dbHelper = DbHelper(mContext)
        // Each call opens its own helper and connection, and the database is closed in finally
        // whether or not the query failed.
        val db = dbHelper.writableDatabase
        try {
            mComm.WriteLog(mktFile, "GetLastLottoDataNumberLocal", "START")

            // 로컬 마지막 회차 번호 초기화
            mLastLottoNumLocal = 0

            // 저장된 회차 번호 조회
            val cursor = db.rawQuery("SELECT NUM FROM USMM_DATA", null)

            val col_Idx_NUM = cursor.getColumnIndex("NUM")

            // 로컬에 저장된 마지막 LottoData 넘버 얻기
            while (cursor.moveToNext()) {
                // Each row overwrites the value from the previous row, so the result is the NUM of
                // the row the cursor returns last.
                mLastLottoNumLocal = cursor.getInt(col_Idx_NUM)
            }
            cursor.close()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetLastLottoDataNumberLocal", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            // 폐기
            db.close()
            mComm.WriteLog(mktFile, "GetLastLottoDataNumberLocal", "END")
        }
    }

    /**
     * Shows the cached draw before the server answers: the ball images, the title with its date,
     * the Power Play multiplier, the count and percent for each of the six values, and the
     * max/avg/min percent and combo lines. With several rows, each is written in turn and the last
     * row stays on screen. An empty table leaves the layout as inflated.
     */
    fun GetLastDrawDataLocal() {
        val dbHelper = DbHelper(mContext)
        val db = dbHelper.writableDatabase

        try {
            mComm.WriteLog(mktFile, "GetLastDrawDataLocal", "START")

            // 저장된 당첨 데이터 조회
            val cursor = db.rawQuery("SELECT * FROM USMM_DATA", null)

            // Column indexes are looked up once by name, outside the loop, so each row is read by
            // index.
            val col_Idx_NUM = cursor.getColumnIndex("NUM")
            val col_Idx_DRAW_DT = cursor.getColumnIndex("DRAW_DT")
            val col_Idx_PPX = cursor.getColumnIndex("PPX")
            val col_Idx_B1 = cursor.getColumnIndex("B1")
            val col_Idx_B2 = cursor.getColumnIndex("B2")
            val col_Idx_B3 = cursor.getColumnIndex("B3")
            val col_Idx_B4 = cursor.getColumnIndex("B4")
            val col_Idx_B5 = cursor.getColumnIndex("B5")
            val col_Idx_PB = cursor.getColumnIndex("PB")

            val col_Idx_B1_CNT = cursor.getColumnIndex("B1_CNT")
            val col_Idx_B1_PERCENT = cursor.getColumnIndex("B1_PERCENT")
            val col_Idx_B2_CNT = cursor.getColumnIndex("B2_CNT")
            val col_Idx_B2_PERCENT = cursor.getColumnIndex("B2_PERCENT")
            val col_Idx_B3_CNT = cursor.getColumnIndex("B3_CNT")
            val col_Idx_B3_PERCENT = cursor.getColumnIndex("B3_PERCENT")
            val col_Idx_B4_CNT = cursor.getColumnIndex("B4_CNT")
            val col_Idx_B4_PERCENT = cursor.getColumnIndex("B4_PERCENT")
            val col_Idx_B5_CNT = cursor.getColumnIndex("B5_CNT")
            val col_Idx_B5_PERCENT = cursor.getColumnIndex("B5_PERCENT")
            val col_Idx_PB_CNT = cursor.getColumnIndex("PB_CNT")
            val col_Idx_PB_PERCENT = cursor.getColumnIndex("PB_PERCENT")

            val col_Idx_B1_MAX_P = cursor.getColumnIndex("B1_MAX_P")
            val col_Idx_B1_AVG_P = cursor.getColumnIndex("B1_AVG_P")
            val col_Idx_B1_MIN_P = cursor.getColumnIndex("B1_MIN_P")
            val col_Idx_B1_COMBO = cursor.getColumnIndex("B1_COMBO")

            val col_Idx_B2_MAX_P = cursor.getColumnIndex("B2_MAX_P")
            val col_Idx_B2_AVG_P = cursor.getColumnIndex("B2_AVG_P")
            val col_Idx_B2_MIN_P = cursor.getColumnIndex("B2_MIN_P")
            val col_Idx_B2_COMBO = cursor.getColumnIndex("B2_COMBO")

            val col_Idx_B3_MAX_P = cursor.getColumnIndex("B3_MAX_P")
            val col_Idx_B3_AVG_P = cursor.getColumnIndex("B3_AVG_P")
            val col_Idx_B3_MIN_P = cursor.getColumnIndex("B3_MIN_P")
            val col_Idx_B3_COMBO = cursor.getColumnIndex("B3_COMBO")

            val col_Idx_B4_MAX_P = cursor.getColumnIndex("B4_MAX_P")
            val col_Idx_B4_AVG_P = cursor.getColumnIndex("B4_AVG_P")
            val col_Idx_B4_MIN_P = cursor.getColumnIndex("B4_MIN_P")
            val col_Idx_B4_COMBO = cursor.getColumnIndex("B4_COMBO")

            val col_Idx_B5_MAX_P = cursor.getColumnIndex("B5_MAX_P")
            val col_Idx_B5_AVG_P = cursor.getColumnIndex("B5_AVG_P")
            val col_Idx_B5_MIN_P = cursor.getColumnIndex("B5_MIN_P")
            val col_Idx_B5_COMBO = cursor.getColumnIndex("B5_COMBO")

            val col_Idx_PB_MAX_P = cursor.getColumnIndex("PB_MAX_P")
            val col_Idx_PB_AVG_P = cursor.getColumnIndex("PB_AVG_P")
            val col_Idx_PB_MIN_P = cursor.getColumnIndex("PB_MIN_P")
            val col_Idx_PB_COMBO = cursor.getColumnIndex("PB_COMBO")

            // 로컬에 저장된 당첨 데이터를 화면에 표시
            while (cursor.moveToNext()) {
                mB1 = cursor.getInt(col_Idx_B1)
                mB2 = cursor.getInt(col_Idx_B2)
                mB3 = cursor.getInt(col_Idx_B3)
                mB4 = cursor.getInt(col_Idx_B4)
                mB5 = cursor.getInt(col_Idx_B5)
                mPB = cursor.getInt(col_Idx_PB)

                // ChgImg posts to the UI thread, so the images update after this method returns,
                // while the text views below change at once.
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB1), mB1)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB2), mB2)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB3), mB3)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB4), mB4)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB5), mB5)
                ChgPbImg(requireView().findViewById<ImageView>(R.id.ivPB), mPB)

                requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.word13)
                // word13 is set first and read back so the resolved string can be prefixed with
                // the draw date, giving "<DRAW_DT> <word13 text>".
                requireView().findViewById<TextView>(R.id.tvTitle).setText(cursor.getString(col_Idx_DRAW_DT) + ' ' + requireView().findViewById<TextView>(R.id.tvTitle).getText().toString())
                requireView().findViewById<TextView>(R.id.tvPowerPlay).setText("Power Play " + cursor.getString(col_Idx_PPX) + "X")

                requireView().findViewById<TextView>(R.id.tvNum1).setText(cursor.getString(col_Idx_B1))
                requireView().findViewById<TextView>(R.id.tvNum1_Cnt).setText(cursor.getString(col_Idx_B1_CNT))
                // The cached path appends "%" with no space, while the server path appends " %",
                // so the text differs slightly between cached and fresh data.
                requireView().findViewById<TextView>(R.id.tvNum1_Percent).setText(cursor.getString(col_Idx_B1_PERCENT) + "%")

                requireView().findViewById<TextView>(R.id.tvNum2).setText(cursor.getString(col_Idx_B2))
                requireView().findViewById<TextView>(R.id.tvNum2_Cnt).setText(cursor.getString(col_Idx_B2_CNT))
                requireView().findViewById<TextView>(R.id.tvNum2_Percent).setText(cursor.getString(col_Idx_B2_PERCENT) + "%")

                requireView().findViewById<TextView>(R.id.tvNum3).setText(cursor.getString(col_Idx_B3))
                requireView().findViewById<TextView>(R.id.tvNum3_Cnt).setText(cursor.getString(col_Idx_B3_CNT))
                requireView().findViewById<TextView>(R.id.tvNum3_Percent).setText(cursor.getString(col_Idx_B3_PERCENT) + "%")

                requireView().findViewById<TextView>(R.id.tvNum4).setText(cursor.getString(col_Idx_B4))
                requireView().findViewById<TextView>(R.id.tvNum4_Cnt).setText(cursor.getString(col_Idx_B4_CNT))
                requireView().findViewById<TextView>(R.id.tvNum4_Percent).setText(cursor.getString(col_Idx_B4_PERCENT) + "%")

                requireView().findViewById<TextView>(R.id.tvNum5).setText(cursor.getString(col_Idx_B5))
                requireView().findViewById<TextView>(R.id.tvNum5_Cnt).setText(cursor.getString(col_Idx_B5_CNT))
                requireView().findViewById<TextView>(R.id.tvNum5_Percent).setText(cursor.getString(col_Idx_B5_PERCENT) + "%")

                requireView().findViewById<TextView>(R.id.tvNum6).setText(cursor.getString(col_Idx_PB))
                requireView().findViewById<TextView>(R.id.tvNum6_Cnt).setText(cursor.getString(col_Idx_PB_CNT))
                requireView().findViewById<TextView>(R.id.tvNum6_Percent).setText(cursor.getString(col_Idx_PB_PERCENT) + "%")

                // The second block repeats each ball value beside its stored max, average and min
                // percentages and its combo text.
                requireView().findViewById<TextView>(R.id.tvNumMP1).setText(cursor.getString(col_Idx_B1))
                requireView().findViewById<TextView>(R.id.tvNumMP1_Max).setText(cursor.getString(col_Idx_B1_MAX_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Avg).setText(cursor.getString(col_Idx_B1_AVG_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Min).setText(cursor.getString(col_Idx_B1_MIN_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Cnt).setText(cursor.getString(col_Idx_B1_COMBO))

                requireView().findViewById<TextView>(R.id.tvNumMP2).setText(cursor.getString(col_Idx_B2))
                requireView().findViewById<TextView>(R.id.tvNumMP2_Max).setText(cursor.getString(col_Idx_B2_MAX_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Avg).setText(cursor.getString(col_Idx_B2_AVG_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Min).setText(cursor.getString(col_Idx_B2_MIN_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Cnt).setText(cursor.getString(col_Idx_B2_COMBO))

                requireView().findViewById<TextView>(R.id.tvNumMP3).setText(cursor.getString(col_Idx_B3))
                requireView().findViewById<TextView>(R.id.tvNumMP3_Max).setText(cursor.getString(col_Idx_B3_MAX_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Avg).setText(cursor.getString(col_Idx_B3_AVG_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Min).setText(cursor.getString(col_Idx_B3_MIN_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Cnt).setText(cursor.getString(col_Idx_B3_COMBO))

                requireView().findViewById<TextView>(R.id.tvNumMP4).setText(cursor.getString(col_Idx_B4))
                requireView().findViewById<TextView>(R.id.tvNumMP4_Max).setText(cursor.getString(col_Idx_B4_MAX_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Avg).setText(cursor.getString(col_Idx_B4_AVG_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Min).setText(cursor.getString(col_Idx_B4_MIN_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Cnt).setText(cursor.getString(col_Idx_B4_COMBO))

                requireView().findViewById<TextView>(R.id.tvNumMP5).setText(cursor.getString(col_Idx_B5))
                requireView().findViewById<TextView>(R.id.tvNumMP5_Max).setText(cursor.getString(col_Idx_B5_MAX_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Avg).setText(cursor.getString(col_Idx_B5_AVG_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Min).setText(cursor.getString(col_Idx_B5_MIN_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Cnt).setText(cursor.getString(col_Idx_B5_COMBO))

                requireView().findViewById<TextView>(R.id.tvNumMP6).setText(cursor.getString(col_Idx_PB))
                requireView().findViewById<TextView>(R.id.tvNumMP6_Max).setText(cursor.getString(col_Idx_PB_MAX_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Avg).setText(cursor.getString(col_Idx_PB_AVG_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Min).setText(cursor.getString(col_Idx_PB_MIN_P) + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Cnt).setText(cursor.getString(col_Idx_PB_COMBO))
            }
            cursor.close()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetLastDrawDataLocal", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            // 폐기
            db.close()
            mComm.WriteLog(mktFile, "GetLastDrawDataLocal", "END")
        }
    }

    /**
     * Replaces the cached draw with the row built in cv1: every row whose NUM is not 0 is deleted,
     * then cv1 is inserted. It runs on the callback thread, only when the server draw is newer
     * than the cached one. cv1 must already hold the analysis columns as well, which is why the
     * caller invokes this after the analysis loop.
     */
    fun SaveDrawDataInfo() {
        val dbHelper = DbHelper(mContext)
        val db = dbHelper.writableDatabase

        try {
            mComm.WriteLog(mktFile, "SaveDrawDataInfo", "START")

            // 기존 테이블의 모든 데이터 선삭
            db.execSQL("DELETE FROM USMM_DATA WHERE NUM!=?", arrayOf<Any>(0))

            // 새로운 데이터를 바로 INSERT
            db.insert("USMM_DATA", null, cv1)
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "SaveDrawDataInfo", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            // 폐기
            db.close()
            mComm.WriteLog(mktFile, "SaveDrawDataInfo", "END")
        }
    }

    // 빈도 저장(로컬 DB)
    fun SaveFrequencySimple(mar_Gubun: MutableList<String>,
                            mar_Num: MutableList<String>,
                            mar_Cnt: MutableList<String>,
                            mar_Percent: MutableList<String>) {
        // Rewrites USMM_FREQUENCY_SIMPLE from the four lists: rows whose B_NUM is not 0 are
        // deleted, then one row is inserted for each index of mar_Num. The other three lists must
        // be at least as long as mar_Num. With empty lists the table is only cleared. The
        // parameters share the fields' names, and the caller passes those fields.
        val dbHelper = DbHelper(mContext)
        val db = dbHelper.writableDatabase

        try {
            mComm.WriteLog(mktFile, "SaveFrequencySimple", "START")

            // 기존 테이블의 모든 데이터 선삭
            db.execSQL("DELETE FROM USMM_FREQUENCY_SIMPLE WHERE B_NUM!=?", arrayOf<Any>(0))

            // 새 데이터 INSERT
            for (i in 0..mar_Num.lastIndex) {
                // 컨테이너 초기화
                cv2.clear()
                // 입력할 값
                cv2.put("B_TYPE", mar_Gubun[i])
                // Index i of each list belongs to the same server row, because the lists were
                // filled together in the response handler.
                cv2.put("B_NUM", mar_Num[i])
                cv2.put("CNT", mar_Cnt[i])
                cv2.put("B_PERCENT", mar_Percent[i])
                // 새로운 데이터를 바로 INSERT
                db.insert("USMM_FREQUENCY_SIMPLE", null, cv2)
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "SaveFrequencySimple", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            // 폐기
            db.close()
            mComm.WriteLog(mktFile, "SaveFrequencySimple", "END")
        }
    }

    /**
     * Starts the home request and returns at once; the answer is handled in a callback on an
     * OkHttp worker thread. Because enqueue does not wait, the END entry from this method's
     * finally is logged before the response is processed.
     */
    fun GetHomeMainServer() {
        try {
            mComm.WriteLog(mktFile, "GetHomeMain", "START")

            mComm.WriteLog(mktFile, "GetHomeMain", "URL : ${mComm.mUrlHome}")

            // 요청 OkHttpClient 및 request 객체 생성하기
            val client = OkHttpClient()
            // Request parameters travel as headers: REQ names the request, the number fields are
            // all sent as "0", and the API key is read from resources.
            val builder = okhttp3.Request.Builder()
                    .addHeader("ENCODE", "N")
                    .addHeader("API_KEY", getResources().getString(R.string.ApiKey))
                    .addHeader("REQ", "MM_HomeMain")
                    .addHeader("Num", "0")
                    .addHeader("B1", "0")
                    .addHeader("B2", "0")
                    .addHeader("B3", "0")
                    .addHeader("B4", "0")
                    .addHeader("B5", "0")
                    .addHeader("Pb", "0")

            // mComm.mUrlHome supplies the target. An unusable URL makes the builder throw, which
            // ends in this method's catch.
            val request = builder.url(mComm.mUrlHome)
                    .build()

            // request 보낸 데이터의 비동기식 콜백함수 생성하기
            client.newCall(request).enqueue(object : Callback
            {
                // Called when the call fails, such as on a connection error or timeout. It
                // dismisses the dialog and unlocks navigation with a notice text, then logs the
                // exception and shows the failure message both as a popup and on the title view.
                override fun onFailure(call: Call, e: IOException)
                {
                    // The user has left the screen: nothing is left to show the answer on.
                    if (!isAdded) return

                    // The dialog and the navigation lock must be changed on the UI thread, since
                    // this callback runs on an OkHttp thread.
                    requireActivity().runOnUiThread {
                        progressOFF()
                        (activity as MainActivity).setEnableNavigation("true", "서버에서 데이터 조회 속도가 느립니다.")
                    }

                    mComm.WriteLog(mktFile, "GetHomeMain", "[onFailure] - " + e.toString() + ".message.toString()" , "ERROR")
                    requireActivity().runOnUiThread {
                        val msg = getResources().getString(R.string.WebServerFailureprocessError)
                        mComm.ShowErrMsg(null, msg)
                        // 알림메세지
                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                    }
                }

                // Runs on an OkHttp thread when an HTTP answer arrives, whatever its status. It
                // parses RTN_DATA and stops with a message on an error flag or an unexpected
                // RESULT. Otherwise it fills the screen, starts the countdown, rewrites the local
                // tables when the server draw is newer and writes the footer. The isAdded return
                // below happens before the try, so the finally does not run in that case.
                override fun onResponse(call: Call?, response: Response?)
                {
                    mComm.WriteLog(mktFile, "GetHomeMain", "GetHomeMain" + " - SERVER 데이터 수신 성공")

                    // The user has left the screen: nothing is left to show the answer on.
                    if (!isAdded) return

                    try {
                        // string() consumes the body, which can be read only once, so wData is the
                        // only copy used below. A missing response or body gives null.
                        val wData: String? = response?.body()?.string()

                        mComm.WriteLog(mktFile, "GetHomeMain", "서버 데이터 수신 결과 ---------------------------------------\r\n" + wData)

                        // The server can answer with the bare text ERROR instead of JSON, so this
                        // check comes before any parsing.
                        if (wData == "ERROR") {
                            requireActivity().runOnUiThread {
                                mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result ERROR" , "ERROR")
                                val msg = resources.getString(R.string.WebServerError)
                                mComm.ShowErrMsg(null, msg)
                                // 알림메세지
                                mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                            }
                            return
                        }

                        // Json에 담아 넘어옴
                        val gson = GsonBuilder().create()
                        // rootObject is the RTN_DATA member. Each field below is read by turning
                        // it back into text and parsing it again. A body that is not a JSON
                        // object, or has no RTN_DATA, throws and ends in the catch.
                        val parser = JsonParser()
                        val rootObject = parser.parse(wData).asJsonObject.get("RTN_DATA")

                        val CNT = parser.parse(rootObject.toString()).asJsonObject.get("CNT")
                        val TABLE_0_CNT = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_0_CNT")
                        val TABLE_1_CNT = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_1_CNT")
                        val TABLE_2_CNT = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_2_CNT")
                        val TABLE_3_CNT = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_3_CNT")
                        val TABLE_4_CNT = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_4_CNT")

                        val last_table_0 = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_0")
                        val last_table_1 = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_1")
                        val last_table_2 = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_2")
                        val last_table_3 = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_3")
                        val last_table_4 = parser.parse(rootObject.toString()).asJsonObject.get("TABLE_4")

                        // 데이터 클래스로 변환
                        val myLastArray: Array<clsDataClass.NextDrawing> = gson.fromJson(last_table_0, Array<clsDataClass.NextDrawing>::class.java)
                        // Each TABLE_n member is read as a JSON array that Gson maps onto the
                        // matching clsDataClass type. Index 0 of every list is used by the check
                        // below, so an empty array throws IndexOutOfBounds there and ends in the
                        // catch.
                        val my_NextDrawing: List<clsDataClass.NextDrawing> = myLastArray.toList()
                        // 데이터 클래스로 변환
                        val myLastArray2: Array<clsDataClass.LastNumber> = gson.fromJson(last_table_1, Array<clsDataClass.LastNumber>::class.java)
                        val my_LastNumber: List<clsDataClass.LastNumber> = myLastArray2.toList()

                        // 데이터 클래스로 변환
                        val myLastArray3: Array<clsDataClass.DrawNumber> = gson.fromJson(last_table_2, Array<clsDataClass.DrawNumber>::class.java)
                        val my_Draw_Num: List<clsDataClass.DrawNumber> = myLastArray3.toList()

                        // 데이터 클래스로 변환
                        val myLastArray4: Array<clsDataClass.DrawNumberAnal> = gson.fromJson(last_table_3, Array<clsDataClass.DrawNumberAnal>::class.java)
                        val my_DrawNum_Anal: List<clsDataClass.DrawNumberAnal> = myLastArray4.toList()

                        // 데이터 클래스로 변환
                        val myLastArray5: Array<clsDataClass.SimpleFrequency> = gson.fromJson(last_table_4, Array<clsDataClass.SimpleFrequency>::class.java)
                        val my_SFreQ: List<clsDataClass.SimpleFrequency> = myLastArray5.toList()

                        // 모든 테이블에 ERROR가 없을 때만 처리, 아니면 ERROR출력
                        if (my_NextDrawing[0].ERROR == null && my_LastNumber[0].ERROR == null && my_Draw_Num[0].ERROR == null && my_DrawNum_Anal[0].ERROR == null && my_SFreQ[0].ERROR == null) {
                            // RESULT is checked the same way for each table. Null or "OK" lets
                            // processing continue, "NOK" shows the NOK message and returns, and
                            // any other text, for example "FAIL", shows the other-result message
                            // and returns.
                            if (my_NextDrawing[0].RESULT != null) {
                                // NOK 응답
                                if (my_NextDrawing[0].RESULT == "NOK") {
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result NOK", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorNok)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }else if (my_NextDrawing[0].RESULT == "NOK" || my_NextDrawing[0].RESULT == "OK") {       // OK 응답
                                } else {    // OTHER : 기타
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result OTHER", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorOther)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }
                            }
                            if (my_LastNumber[0].RESULT != null) {
                                // NOK 응답
                                if (my_LastNumber[0].RESULT == "NOK") {
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result NOK", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorNok)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }else if (my_LastNumber[0].RESULT == "NOK" || my_LastNumber[0].RESULT == "OK") {       // OK 응답
                                } else {    // OTHER : 기타
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result OTHER", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorOther)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }
                            }
                            if (my_Draw_Num[0].RESULT != null) {
                                // NOK 응답
                                if (my_Draw_Num[0].RESULT == "NOK") {
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result NOK", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorNok)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }else if (my_Draw_Num[0].RESULT == "NOK" || my_Draw_Num[0].RESULT == "OK") {       // OK 응답
                                } else {    // OTHER : 기타
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result OTHER", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorOther)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }
                            }
                            if (my_DrawNum_Anal[0].RESULT != null) {
                                // NOK 응답
                                if (my_DrawNum_Anal[0].RESULT == "NOK") {
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result NOK", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorNok)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }else if (my_DrawNum_Anal[0].RESULT == "NOK" || my_DrawNum_Anal[0].RESULT == "OK") {       // OK 응답
                                } else {    // OTHER : 기타
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result OTHER", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorOther)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }
                            }
                            // The frequency table is checked last; getting past it means all five
                            // first elements passed both the ERROR and RESULT checks.
                            if (my_SFreQ[0].RESULT != null) {
                                // NOK 응답
                                if (my_SFreQ[0].RESULT == "NOK") {
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result NOK", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorNok)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }else if (my_SFreQ[0].RESULT == "NOK" || my_SFreQ[0].RESULT == "OK") {       // OK 응답
                                } else {    // OTHER : 기타
                                    requireActivity().runOnUiThread {
                                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - Web Server result OTHER", "ERROR")
                                        val msg = resources.getString(R.string.WebServerErrorOther)
                                        mComm.ShowErrMsg(null, msg)
                                        // 알림메세지
                                        mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                                    }
                                    return
                                }
                            }

                            // Receives DRAWING_DATE_UTC of the last next-drawing row. It feeds
                            // both the displayed local drawing time and the countdown length.
                            var nextDrawTime = ""

                            // 기기 타임존의 UTC 오프셋(시간 단위)
                            val timeZone = TimeZone.getDefault()
                            // The offset in force now: DST savings count only while daylight time
                            // is in effect. For example, -5 h in standard time, -4 h in daylight time.
                            val tzOffset = timeZone.getOffset(System.currentTimeMillis())
                            // Whole hours only, since integer division drops the remainder:
                            // -18,000,000 ms gives -5, and a +5:30 zone at 19,800,000 ms gives 5.
                            val tzHours = (tzOffset / (1000*60*60))

                            // 당첨액 / 현금가 / 다음 추첨일 표시
                            val TABLE_0_CNT2 = my_NextDrawing.lastIndex
                            // Each row rewrites the same views, so with several rows the last
                            // block posted stays visible.
                            for (i in 0..TABLE_0_CNT2) {
                                nextDrawTime = my_NextDrawing[i].DRAWING_DATE_UTC.toString()

                                // The view writes are posted to the UI thread; nextDrawTime is set
                                // above, on this thread, for the countdown below.
                                requireActivity().runOnUiThread {
                                    // The prize amount text is shown exactly as the server sent
                                    // it, with no formatting here.
                                    requireView().findViewById<TextView>(R.id.tvEstimatedValue).text = my_NextDrawing[i].PRIZE_AMOUNT.toString()
                                    requireView().findViewById<TextView>(R.id.tvEstimatedCashValue).setText(R.string.word49)
                                    // word49 is resolved through the view, then followed by " : "
                                    // and the cash value.
                                    requireView().findViewById<TextView>(R.id.tvEstimatedCashValue).setText(requireView().findViewById<TextView>(R.id.tvEstimatedCashValue).getText().toString() + " : " + my_NextDrawing[i].PRIZE_AMOUNT_CASH.toString())

                                    // REMAIN_TM is written as the server sent it.
                                    requireView().findViewById<TextView>(R.id.tvCountDown).text = my_NextDrawing[i].REMAIN_TM.toString()

                                    requireView().findViewById<TextView>(R.id.tvNextDrawingDt).setText(R.string.word50)
                                    // The next drawing is shown in device local time. AddHour
                                    // shifts the UTC text by tzHours, so 03 UTC with -5 becomes 10
                                    // PM on the previous day.
                                    requireView().findViewById<TextView>(R.id.tvNextDrawingDt).text = "${requireView().findViewById<TextView>(R.id.tvNextDrawingDt).text} : ${AddHour(nextDrawTime, tzHours)}"
                                }
                            }

                            // Gives the current time as UTC text by shifting it by the negated
                            // offset; with tzHours -5, the device time moves 5 hours forward.
                            val currentTimeUtc = GetNowDateUtc(-tzHours)

                            val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            // Both strings are parsed in the device zone, so the zone cancels out
                            // in the subtraction: a drawing at 03:00:00 and now at 01:30:00 give
                            // 5,400,000 ms, which is 90 minutes. nextDrawTime must carry seconds
                            // to match this pattern; otherwise parse throws into the catch.
                            val past = simpleDateFormat2.parse(nextDrawTime)
                            val now = simpleDateFormat2.parse(currentTimeUtc)

                            // 두 날짜 간의 차이
                            val different = past.time - now.time

                            // The countdown is created and started on the UI thread, from where it
                            // can update views. If the drawing time has passed, the difference is
                            // negative and is handed on unchanged.
                            requireActivity().runOnUiThread {
                                printDifferenceDateForHours(different)
                            }

                            val TABLE_1_CNT2 = my_LastNumber.lastIndex
                            // The last row's NUM becomes mLastLottoNumServer. If it exceeds
                            // mLastLottoNumLocal, both local tables are rewritten further down;
                            // for example, an empty cache (0) against a server number of 1500
                            // triggers the save.
                            for (i in 0..TABLE_1_CNT2) {
                                // 서버의 마지막 회차 번호
                                mLastLottoNumServer = my_LastNumber[i].NUM.toInt()
                            }

                            val TABLE_2_CNT2 = my_Draw_Num.lastIndex
                            // Each row's values go into the ball fields and into cv1 for saving.
                            // Numbers pass through toString().toInt(), so a non-numeric or null
                            // value throws and ends in the catch.
                            for (i in 0..TABLE_2_CNT2) {
                                mNum = my_Draw_Num[i].NUM.toString().toInt()
                                mB1 = my_Draw_Num[i].B1.toString().toInt()
                                mB2 = my_Draw_Num[i].B2.toString().toInt()
                                mB3 = my_Draw_Num[i].B3.toString().toInt()
                                mB4 = my_Draw_Num[i].B4.toString().toInt()
                                mB5 = my_Draw_Num[i].B5.toString().toInt()
                                mPB = my_Draw_Num[i].PB.toString().toInt()

                                // 로컬에 저장
                                cv1.put("NUM", mNum.toString())                                                             // NUM
                                // The remaining columns are copied as text straight from the
                                // server row, under the column names GetLastDrawDataLocal reads
                                // back.
                                cv1.put("DRAW_DT", my_Draw_Num[i].DRAW_DT.toString())                                   // DRAW_DT
                                cv1.put("PPX", my_Draw_Num[i].PPX.toString())                                           // PPX

                                cv1.put("B1", mB1.toString())                                                               // B1
                                cv1.put("B1_CNT", my_Draw_Num[i].B1_CNT.toString())                                     // B1_CNT
                                cv1.put("B1_PERCENT", my_Draw_Num[i].B1_PERCENT.toString())                             // B1_PERCENT
                                cv1.put("B2", mB2.toString())                                                               // B2
                                cv1.put("B2_CNT", my_Draw_Num[i].B2_CNT.toString())                                     // B2_CNT
                                cv1.put("B2_PERCENT", my_Draw_Num[i].B2_PERCENT.toString())                             // B2_PERCENT
                                cv1.put("B3", mB3.toString())                                                               // B3
                                cv1.put("B3_CNT", my_Draw_Num[i].B3_CNT.toString())                                     // B3_CNT
                                cv1.put("B3_PERCENT", my_Draw_Num[i].B3_PERCENT.toString())                             // B3_PERCENT
                                cv1.put("B4", mB4.toString())                                                               // B4
                                cv1.put("B4_CNT", my_Draw_Num[i].B4_CNT.toString())                                     // B4_CNT
                                cv1.put("B4_PERCENT", my_Draw_Num[i].B4_PERCENT.toString())                             // B4_PERCENT
                                cv1.put("B5", mB5.toString())                                                               // B5
                                cv1.put("B5_CNT", my_Draw_Num[i].B5_CNT.toString())                                     // B5_CNT
                                cv1.put("B5_PERCENT", my_Draw_Num[i].B5_PERCENT.toString())                             // B5_PERCENT
                                cv1.put("PB", mPB.toString())                                                               // PB
                                cv1.put("PB_CNT", my_Draw_Num[i].PB_CNT.toString())                                     // PB_CNT
                                cv1.put("PB_PERCENT", my_Draw_Num[i].PB_PERCENT.toString())                             // PB_PERCENT

                                // The posted block reads cv1 and the ball fields when it runs, not
                                // when it is posted, so it shows whatever those hold at that
                                // moment.
                                requireActivity().runOnUiThread {
                                    requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.word13)
                                    requireView().findViewById<TextView>(R.id.tvTitle).setText(cv1.get("DRAW_DT").toString() + ' ' + requireView().findViewById<TextView>(R.id.tvTitle).getText().toString())
                                    requireView().findViewById<TextView>(R.id.tvPowerPlay).setText("Power Play " + cv1.get("PPX").toString() + "X")

                                    requireView().findViewById<TextView>(R.id.tvNum1).setText(mB1.toString())
                                    requireView().findViewById<TextView>(R.id.tvNum1_Cnt).setText(cv1.get("B1_CNT").toString())
                                    requireView().findViewById<TextView>(R.id.tvNum1_Percent).setText(cv1.get("B1_PERCENT").toString() + " %")

                                    requireView().findViewById<TextView>(R.id.tvNum2).setText(mB2.toString())
                                    requireView().findViewById<TextView>(R.id.tvNum2_Cnt).setText(cv1.get("B2_CNT").toString())
                                    requireView().findViewById<TextView>(R.id.tvNum2_Percent).setText(cv1.get("B2_PERCENT").toString() + " %")

                                    requireView().findViewById<TextView>(R.id.tvNum3).setText(mB3.toString())
                                    requireView().findViewById<TextView>(R.id.tvNum3_Cnt).setText(cv1.get("B3_CNT").toString())
                                    requireView().findViewById<TextView>(R.id.tvNum3_Percent).setText(cv1.get("B3_PERCENT").toString() + " %")

                                    requireView().findViewById<TextView>(R.id.tvNum4).setText(mB4.toString())
                                    requireView().findViewById<TextView>(R.id.tvNum4_Cnt).setText(cv1.get("B4_CNT").toString())
                                    requireView().findViewById<TextView>(R.id.tvNum4_Percent).setText(cv1.get("B4_PERCENT").toString() + " %")

                                    requireView().findViewById<TextView>(R.id.tvNum5).setText(mB5.toString())
                                    requireView().findViewById<TextView>(R.id.tvNum5_Cnt).setText(cv1.get("B5_CNT").toString())
                                    requireView().findViewById<TextView>(R.id.tvNum5_Percent).setText(cv1.get("B5_PERCENT").toString() + " %")

                                    requireView().findViewById<TextView>(R.id.tvNum6).setText(mPB.toString())
                                    requireView().findViewById<TextView>(R.id.tvNum6_Cnt).setText(cv1.get("PB_CNT").toString())
                                    requireView().findViewById<TextView>(R.id.tvNum6_Percent).setText(cv1.get("PB_PERCENT").toString() + " %")
                                }
                            }

                            // The images use the ball fields after the loop, that is, the values
                            // of the last draw row. ChgImg posts each change to the UI thread.
                            ChgImg(requireView().findViewById<ImageView>(R.id.ivB1), mB1)
                            ChgImg(requireView().findViewById<ImageView>(R.id.ivB2), mB2)
                            ChgImg(requireView().findViewById<ImageView>(R.id.ivB3), mB3)
                            ChgImg(requireView().findViewById<ImageView>(R.id.ivB4), mB4)
                            ChgImg(requireView().findViewById<ImageView>(R.id.ivB5), mB5)
                            ChgPbImg(requireView().findViewById<ImageView>(R.id.ivPB), mPB)

                            val TABLE_3_CNT2 = my_DrawNum_Anal.lastIndex
                            for (i in 0..TABLE_3_CNT2) {
                                // Analysis rows are matched by position. Rows 0–4 go to the five
                                // balls (the B1…B5 columns and tvNumMP1…5), and row 5 goes to the
                                // special ball (the PB columns and tvNumMP6); any further rows are
                                // ignored. With fewer than six rows, the unmatched columns are
                                // absent from cv1 or keep the previous response's values.
                                when (i) {
                                    0 -> {
                                        // 로컬에 저장
                                        cv1.put("B1_MAX_P", my_DrawNum_Anal[i].MAX_PERCENT.toString())                          // B1_MAX_P
                                        cv1.put("B1_AVG_P", my_DrawNum_Anal[i].AVG_PERCENT.toString())                          // B1_AVG_P
                                        cv1.put("B1_MIN_P", my_DrawNum_Anal[i].MIN_PERCENT.toString())                          // B1_MIN_P
                                        cv1.put("B1_COMBO", my_DrawNum_Anal[i].COMBO.toString())                                // B1_COMBO

                                        requireActivity().runOnUiThread {
                                            // The ball shown here comes from the analysis row's
                                            // B_NUM, not from mB1.
                                            requireView().findViewById<TextView>(R.id.tvNumMP1).setText(my_DrawNum_Anal[i].B_NUM.toString())
                                            requireView().findViewById<TextView>(R.id.tvNumMP1_Max).setText(cv1.get("B1_MAX_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP1_Avg).setText(cv1.get("B1_AVG_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP1_Min).setText(cv1.get("B1_MIN_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP1_Cnt).setText(cv1.get("B1_COMBO").toString())
                                        }
                                    }
                                    1 -> {
                                        // 로컬에 저장
                                        cv1.put("B2_MAX_P", my_DrawNum_Anal[i].MAX_PERCENT.toString())                          // B2_MAX_P
                                        cv1.put("B2_AVG_P", my_DrawNum_Anal[i].AVG_PERCENT.toString())                          // B2_AVG_P
                                        cv1.put("B2_MIN_P", my_DrawNum_Anal[i].MIN_PERCENT.toString())                          // B2_MIN_P
                                        cv1.put("B2_COMBO", my_DrawNum_Anal[i].COMBO.toString())                                // B2_COMBO

                                        requireActivity().runOnUiThread {
                                            requireView().findViewById<TextView>(R.id.tvNumMP2).setText(my_DrawNum_Anal[i].B_NUM.toString())
                                            requireView().findViewById<TextView>(R.id.tvNumMP2_Max).setText(cv1.get("B2_MAX_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP2_Avg).setText(cv1.get("B2_AVG_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP2_Min).setText(cv1.get("B2_MIN_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP2_Cnt).setText(cv1.get("B2_COMBO").toString())
                                        }
                                    }
                                    2 -> {
                                        // 로컬에 저장
                                        cv1.put("B3_MAX_P", my_DrawNum_Anal[i].MAX_PERCENT.toString())                          // B3_MAX_P
                                        cv1.put("B3_AVG_P", my_DrawNum_Anal[i].AVG_PERCENT.toString())                          // B3_AVG_P
                                        cv1.put("B3_MIN_P", my_DrawNum_Anal[i].MIN_PERCENT.toString())                          // B3_MIN_P
                                        cv1.put("B3_COMBO", my_DrawNum_Anal[i].COMBO.toString())                                // B3_COMBO

                                        requireActivity().runOnUiThread {
                                            requireView().findViewById<TextView>(R.id.tvNumMP3).setText(my_DrawNum_Anal[i].B_NUM.toString())
                                            requireView().findViewById<TextView>(R.id.tvNumMP3_Max).setText(cv1.get("B3_MAX_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP3_Avg).setText(cv1.get("B3_AVG_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP3_Min).setText(cv1.get("B3_MIN_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP3_Cnt).setText(cv1.get("B3_COMBO").toString())

                                        }
                                    }
                                    3 -> {
                                        // 로컬에 저장
                                        cv1.put("B4_MAX_P", my_DrawNum_Anal[i].MAX_PERCENT.toString())                          // B4_MAX_P
                                        cv1.put("B4_AVG_P", my_DrawNum_Anal[i].AVG_PERCENT.toString())                          // B4_AVG_P
                                        cv1.put("B4_MIN_P", my_DrawNum_Anal[i].MIN_PERCENT.toString())                          // B4_MIN_P
                                        cv1.put("B4_COMBO", my_DrawNum_Anal[i].COMBO.toString())                                // B4_COMBO

                                        requireActivity().runOnUiThread {
                                            requireView().findViewById<TextView>(R.id.tvNumMP4).setText(my_DrawNum_Anal[i].B_NUM.toString())
                                            requireView().findViewById<TextView>(R.id.tvNumMP4_Max).setText(cv1.get("B4_MAX_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP4_Avg).setText(cv1.get("B4_AVG_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP4_Min).setText(cv1.get("B4_MIN_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP4_Cnt).setText(cv1.get("B4_COMBO").toString())
                                        }
                                    }
                                    4 -> {
                                        // 로컬에 저장
                                        cv1.put("B5_MAX_P", my_DrawNum_Anal[i].MAX_PERCENT.toString())                          // B5_MAX_P
                                        cv1.put("B5_AVG_P", my_DrawNum_Anal[i].AVG_PERCENT.toString())                          // B5_AVG_P
                                        cv1.put("B5_MIN_P", my_DrawNum_Anal[i].MIN_PERCENT.toString())                          // B5_MIN_P
                                        cv1.put("B5_COMBO", my_DrawNum_Anal[i].COMBO.toString())                                // B5_COMBO

                                        requireActivity().runOnUiThread {
                                            requireView().findViewById<TextView>(R.id.tvNumMP5).setText(my_DrawNum_Anal[i].B_NUM.toString())
                                            requireView().findViewById<TextView>(R.id.tvNumMP5_Max).setText(cv1.get("B5_MAX_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP5_Avg).setText(cv1.get("B5_AVG_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP5_Min).setText(cv1.get("B5_MIN_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP5_Cnt).setText(cv1.get("B5_COMBO").toString())
                                        }
                                    }
                                    5 -> {
                                        // 로컬에 저장
                                        cv1.put("PB_MAX_P", my_DrawNum_Anal[i].MAX_PERCENT.toString())                          // PB_MAX_P
                                        cv1.put("PB_AVG_P", my_DrawNum_Anal[i].AVG_PERCENT.toString())                          // PB_AVG_P
                                        cv1.put("PB_MIN_P", my_DrawNum_Anal[i].MIN_PERCENT.toString())                          // PB_MIN_P
                                        cv1.put("PB_COMBO", my_DrawNum_Anal[i].COMBO.toString())                                // PB_COMBO

                                        requireActivity().runOnUiThread {
                                            requireView().findViewById<TextView>(R.id.tvNumMP6).setText(my_DrawNum_Anal[i].B_NUM.toString())
                                            requireView().findViewById<TextView>(R.id.tvNumMP6_Max).setText(cv1.get("PB_MAX_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP6_Avg).setText(cv1.get("PB_AVG_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP6_Min).setText(cv1.get("PB_MIN_P").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNumMP6_Cnt).setText(cv1.get("PB_COMBO").toString())
                                        }
                                    }
                                }
                            }

                            // These temporaries are copied from each frequency row with toString,
                            // which turns a null field into the text "null".
                            var BType: String
                            var BNum: String
                            var BCnt: String
                            var BPercent: String

                            val TABLE_4_CNT2 = my_SFreQ.lastIndex
                            // Every frequency row is appended to the four lists in the same order,
                            // keeping index i of each list on one row.
                            for (i in 0..TABLE_4_CNT2) {
                                BType = my_SFreQ[i].B_TYPE.toString()
                                BNum = my_SFreQ[i].B_NUM.toString()
                                BCnt = my_SFreQ[i].B_CNT.toString()
                                BPercent = my_SFreQ[i].B_PERCENT.toString()

                                mar_Gubun.add(BType)
                                mar_Num.add(BNum)
                                mar_Cnt.add(BCnt)
                                mar_Percent.add(BPercent)
                            }

                            // 새로 추출된 로터리 번호가 있다면
                            if (mLastLottoNumServer > mLastLottoNumLocal) {
                                // 데이터 신규 세이브
                                SaveDrawDataInfo()

                                // 빈도 저장
                                SaveFrequencySimple(mar_Gubun,
                                    mar_Num,
                                    mar_Cnt,
                                    mar_Percent
                                )
                            }

                            // 사용 변수 클리어
                            mar_Gubun.clear()
                            // The lists are cleared whether or not a save happened, so the next
                            // response starts from empty lists; cv1 is not cleared.
                            mar_Num.clear()
                            mar_Cnt.clear()
                            mar_Percent.clear()

                            // The footer is built from two string resources around the server draw
                            // number, using the same set-then-read step: "<msg6 text> <number>
                            // <msg7 text>".
                            requireActivity().runOnUiThread {
                                requireView().findViewById<TextView>(R.id.tvBottom_Text).setText(R.string.msg6)
                                val bottomFront = requireView().findViewById<TextView>(R.id.tvBottom_Text).getText().toString()
                                requireView().findViewById<TextView>(R.id.tvBottom_Text).setText(R.string.msg7)
                                val bottomBack = requireView().findViewById<TextView>(R.id.tvBottom_Text).getText().toString()
                                requireView().findViewById<TextView>(R.id.tvBottom_Text).setText(bottomFront + ' ' + mLastLottoNumServer + ' ' + bottomBack)
                            }
                        } else {
                            // Logs each table whose first element carries an ERROR, then shows a
                            // single result-error message for all of them.
                            if (my_NextDrawing[0].ERROR != null) {
                                mComm.WriteLog(mktFile, "GetHomeMain", my_NextDrawing[0].ERROR.toString(), "ERROR")
                            }
                            if (my_LastNumber[0].ERROR != null) {
                                mComm.WriteLog(mktFile, "GetHomeMain", my_LastNumber[0].ERROR.toString(), "ERROR")
                            }
                            if (my_Draw_Num[0].ERROR != null) {
                                mComm.WriteLog(mktFile, "GetHomeMain", my_Draw_Num[0].ERROR.toString(), "ERROR")
                            }
                            if (my_DrawNum_Anal[0].ERROR != null) {
                                mComm.WriteLog(mktFile, "GetHomeMain", my_DrawNum_Anal[0].ERROR.toString(), "ERROR")
                            }
                            if (my_SFreQ[0].ERROR != null) {
                                mComm.WriteLog(mktFile, "GetHomeMain", my_SFreQ[0].ERROR.toString(), "ERROR")
                            }

                            // Web Server ERROR
                            requireActivity().runOnUiThread {
                                // Shown both as a popup and on the title view, like the other
                                // server-result messages.
                                val msg = resources.getString(R.string.WebServerResultError)
                                mComm.ShowErrMsg(null, msg)
                                mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
                            }
                            return
                        }
                    } catch (e : Exception) {
                        // Any parse, index or number error in the handler lands here. The
                        // response-processing message is shown only as a popup, not on tvTitle.
                        mComm.WriteLog(mktFile, "GetHomeMain", "[onResponse] - " + e.toString() + ".message.toString()", "ERROR")
                        val msg = getResources().getString(R.string.WebServerResponseprocessError)
                        mComm.ShowErrMsg(null, msg)
                        return
                    } finally {
                        // This finally runs after every return in this try, so each success or
                        // error path dismisses the dialog and unlocks navigation.
                        activity?.runOnUiThread {
                            progressOFF()
                            (activity as? MainActivity)?.setEnableNavigation("true", resources.getString(R.string.msg10))
                        }
                        mComm.WriteLog(mktFile, "GetHomeMain", "END")
                    }
                }
            })
        } catch (e: Exception) {
            // Catches errors raised while building or enqueuing the request, such as an unusable
            // URL. In that case neither callback runs, so progressOFF and the navigation unlock
            // are not reached from here.
            mComm.WriteLog(mktFile, "GetHomeMain", e.message.toString(), "ERROR")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
            // 알림메세지
            mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), msg)
        } finally {
            mComm.WriteLog(mktFile, "GetHomeMain", "END")
        }
    }

    /**
     * Creates and shows a non-cancelable dialog with a transparent background, the
     * progress_loading layout and fixed title and message texts. It then posts
     * HomeProgressRunnable, holding the frame animation, to the loading image.
     */
    fun progressON(){
        try {
            mComm.WriteLog(mktFile, "progressON", "START")

            mProgressDialog = AppCompatDialog(mContext)
            // With setCancelable(false) a back press does not close the dialog, so only
            // progressOFF removes it.
            mProgressDialog.setCancelable(false)
            mProgressDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            mProgressDialog.setContentView(R.layout.progress_loading)
            mProgressDialog.show()

            val tvProgressTitle = mProgressDialog.findViewById<TextView>(R.id.tvProgressTitle)
            // The texts are set after setContentView and show, when findViewById can find the
            // dialog's views; they come from string literals, not from resources.
            tvProgressTitle?.text = "서버연결중..."
            val tvProgressMessage = mProgressDialog.findViewById<TextView>(R.id.tvProgressMessage)
            tvProgressMessage?.text = "서버에서 최신 분석 데이터를 받고 있습니다. 잠시만 기다려주세요"

            val iv_frame_loading = mProgressDialog.findViewById<ImageView>(R.id.iv_frame_loading)
            // The loading image's background must be an AnimationDrawable. If the view is absent,
            // the cast of null to a non-null type throws into the catch.
            val frameAnimation: AnimationDrawable =
                iv_frame_loading?.background as AnimationDrawable
            // Posting defers the runnable until the view's message queue runs it, after the dialog
            // has been laid out.
            iv_frame_loading?.post(HomeProgressRunnable(frameAnimation))
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "progressON", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
             mComm.WriteLog(mktFile, "progressON", "END")
       }
    }

    /**
     * Dismisses the dialog only while it is showing, so a repeated call does nothing further.
     */
    fun progressOFF() {
        try {
            mComm.WriteLog(mktFile, "progressOFF", "START")

            if (mProgressDialog.isShowing())
            {
                mProgressDialog.dismiss()
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "progressOFF", "ERROR -" + e.toString() + ".message.toString()")
            val msg = getResources().getString(R.string.AppError)
            mComm.ShowErrMsg(null, msg)
        } finally {
            mComm.WriteLog(mktFile, "progressOFF", "END")
        }
    }
}
