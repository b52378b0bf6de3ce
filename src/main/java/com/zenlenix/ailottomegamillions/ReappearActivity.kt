/*
 * Shows five groups of six reappearance statistics rows on one screen, taken either from the local
 * SQLite table USMM_REAPPEAR_INFO or from a web service, with banner and interstitial ads around
 * them. onCreate runs CheckData, which compares the highest NUM in USMM_DATA with the highest NUM
 * in USMM_REAPPEAR_INFO. Equal values render the cached rows. Different values start an OkHttp
 * request whose JSON rows are rendered, copied into parallel lists and written back to the table.
 * Each row's on-screen slot follows from its position (0 to 29) and its DRAW_CNT value. onStart
 * loads the ads, and leaving through back or the close button first shows any interstitial that
 * has loaded.
 */
package com.zenlenix.ailottomegamillions

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The activity keeps its state in fields: the two max numbers that CheckData compares, the
 * parallel mar_ lists that the server path fills and SaveReappearInfo drains, the two draw dates
 * that build the main title, and the interstitial slot that LoadFullAd fills and ShowAd reads.
 * Most methods follow one pattern. They log START through WriteLog with mktFile and the method
 * name, and do the work inside try. On an exception they log the message with level ERROR and pass
 * the AppError text to ShowErrMsg. They log END in finally.
 */
class ReappearActivity : AppCompatActivity() {

    private var mContextNullable: Context? = null
    private var mContext: Context? = null

    /**
     * Highest NUM in USMM_DATA, written by GetMaxNumByUSMM_DATA and compared by CheckData. If the
     * query throws before the field is reset, it keeps its previous value, which is 0 at first.
     */
    var mLocalMaxNum: Int = 0
    /**
     * Highest NUM in USMM_REAPPEAR_INFO, written by GetMaxNumByUSMM_REAPPEAR_INFO. When it equals
     * mLocalMaxNum the cached rows are shown. Any difference sends CheckData to the server,
     * including one side being 0 while the other is not.
     */
    var mReappearMaxNum: Int = 0

    /**
     * Tag passed as the first argument to each WriteLog call in this class.
     */
    private var mktFile: String = "ReappearActivity"
    private var mComm: clsComm = clsComm()
    private var mSqlite: clsSqlite = clsSqlite()
    private var mDataClass = clsDataClass()

    /**
     * Holds the interstitial once LoadFullAd's callback reports it loaded, and is set back to null
     * after a failed load. ShowAd shows it only when it is non-null. Each onStart starts a new
     * load, and its result replaces this value when it completes.
     */
    private var mInterstitialAd: InterstitialAd? = null  // FULL AD

    /**
     * SaveReappearInfo reuses this for every row. It is cleared before each row's nine columns are
     * put, so no value from one row is inserted with the next.
     */
    var cv1 = ContentValues()

    /**
     * Parallel lists, one per USMM_REAPPEAR_INFO column, all indexed by a row's position in the
     * server response, so entry i of every list belongs to the same row. GetReappearInfoServer
     * clears all nine and then appends to each one once per row, which keeps their sizes equal.
     * SaveReappearInfo walks them by mar_Num's size and reads the same index from the other eight.
     */
    var mar_Num: MutableList<String> = mutableListOf()
    var mar_Draw_Dt: MutableList<String> = mutableListOf()
    var mar_Draw_Cnt: MutableList<String> = mutableListOf()
    var mar_Gubun: MutableList<String> = mutableListOf()
    var mar_B_Num: MutableList<String> = mutableListOf()
    var mar_TOT: MutableList<String> = mutableListOf()
    var mar_Simple_P: MutableList<String> = mutableListOf()
    var mar_Re: MutableList<String> = mutableListOf()
    var mar_RePercent: MutableList<String> = mutableListOf()

    /**
     * Draw dates of the DRAW_CNT 1 and DRAW_CNT 5 rows. They are combined as "end ~ start" in
     * front of the word37 text on tvTitle. Both start empty, so when no matching row is seen the
     * title begins with " ~ " and then the text.
     */
    var mDrawDtStart: String = ""
    var mDrawDtEnd: String = ""

    /**
     * Inflates the layout, then loads the statistics through CheckData before wiring the close
     * button, all on the main thread. In the local path, the database reads and view updates
     * therefore happen synchronously during creation. In the server path, CheckData only queues a
     * request and returns, and the views are filled later from the OkHttp callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reappear)

        // The completion listener is empty, so nothing here waits for initialization to finish.
        // loadBanner calls initialize again on every onStart before it requests its banners.
        MobileAds.initialize(this) {}

        try {
            mComm.WriteLog(mktFile, "onCreate", "START")

            // Both context fields of the helper are set to this activity before CheckData runs and
            // before the later ShowErrMsg calls.
            mContextNullable = this
            mContext = this
            mComm.mContext = this
            mComm.mContext2 = this

            setTitle(R.string.title_reappear)

            // Chooses between cached and server data and fills the views. It must follow
            // setContentView, because every path ends in findViewById lookups on this layout.
            CheckData()

            // The close button goes through CloseActivity, which calls onBackPressed. Closing by
            // button and closing with the back key therefore both try to show the interstitial
            // before the screen finishes.
            val bCloseWindow = findViewById<Button>(R.id.btnClose)
            bCloseWindow.setOnClickListener {
                CloseActivity()
            }

        }
        catch( e: Exception )
        {
            // e.message can be null. toString turns a null message into the text "null", so
            // WriteLog still receives a string. The same catch shape, a log line plus the AppError
            // message, repeats in most methods below.
            mComm.WriteLog(mktFile, "onCreate", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "onCreate", "END" )
        }
    }

    /**
     * Runs each time the activity becomes visible, so returning to this screen requests new
     * banners and a fresh interstitial.
     */
    override fun onStart() {
        super.onStart()

        try {
            mComm.WriteLog(mktFile, "onStart", "START")

            // The banners load first, then the interstitial load is started. Neither call waits
            // for its ad, so onStart returns at once.
            loadBanner()
            LoadFullAd()
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "onStart", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "onStart", "END" )
        }
    }

    /**
     * The back key first tries to show the interstitial, then finishes the screen through
     * super.onBackPressed in finally.
     */
    override fun onBackPressed() {
        try {
            mComm.WriteLog(mktFile, "onBackPressed", "START")

            ShowAd()
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "onBackPressed", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "onBackPressed", "END" )

            // Because this call is in finally, the activity is left even when ShowAd, or the error
            // display in the catch, throws.
            super.onBackPressed()
        }
    }

    /**
     * Only logs START and END. No state is saved or released when the screen pauses.
     */
    override fun onPause() {
        super.onPause()

        try {
            mComm.WriteLog(mktFile, "onPause", "START")
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "onPause", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "onPause", "END" )
        }
    }

    /**
     * Requests one ad for each of the two banner views, adView1 and adView2, each with its own
     * newly built request. If either id is missing from the layout, the lookup yields null, the
     * loadAd call throws, and the catch below handles it.
     */
    private fun loadBanner() {
        try {
            mComm.WriteLog(mktFile, "LoadBanner", "START")

            MobileAds.initialize(this) {}
            val mAdView = findViewById<AdView>(R.id.adView1)
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)

            val mAdView2: AdView = findViewById<AdView>(R.id.adView2)
            val adRequest2: AdRequest = AdRequest.Builder().build()
            mAdView2.loadAd(adRequest2)
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "LoadBanner", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "LoadBanner", "END" )
        }
    }

    /**
     * Starts an asynchronous interstitial load for the ad unit id passed below. The method returns
     * at once and the result arrives in the callback, which is the only place mInterstitialAd is
     * assigned.
     */
    private fun LoadFullAd() {
        try{
            mComm.WriteLog(mktFile, "LoadFullAd", "START")

            var adRequest = AdRequest.Builder().build()

            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object: InterstitialAdLoadCallback() {

                // A failed load clears the slot, so ShowAd skips showing instead of using an ad
                // from an earlier load.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                // The loaded ad is kept until the next load callback overwrites it. ShowAd shows
                // it when the user goes back or presses close.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }

            })
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "LoadFullAd", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "LoadFullAd", "END" )
        }
    }

    /**
     * Shows the interstitial only if a load has completed. If back is pressed before the load
     * callback fires, a debug log line is written instead and the screen closes without an ad.
     */
    private fun ShowAd() {
        try{
            mComm.WriteLog(mktFile, "ShowAd", "START")

            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this)
            }
            else {
                Log.d("msg1", "The interstitial wasn't loaded yet.")
            }

        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "ShowAd", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "ShowAd", "END" )
        }
    }

    /**
     * Closes the screen by calling onBackPressed instead of finish, so the button path also shows
     * the interstitial.
     */
    fun CloseActivity()
    {
        try {
            mComm.WriteLog(mktFile, "CloseActivity", "START")

            onBackPressed()
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "CloseActivity", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "CloseActivity", "END" )
        }
    }

    /**
     * Chooses the data source. For example, if USMM_DATA's max is 120 and USMM_REAPPEAR_INFO's max
     * is 120, the cached rows are shown. If the maxima are 121 and 120, the rows are fetched from
     * the server. When both values are 0, the local path runs.
     */
    fun CheckData()
    {
        try {
            mComm.WriteLog(mktFile, "CheckData", "START")

            // The two reads must come first and in this order, because the comparison below uses
            // the fields they set. A failure inside either read is caught there, and this method
            // still compares whatever the fields then hold.
            GetMaxNumByUSMM_DATA()
            GetMaxNumByUSMM_REAPPEAR_INFO()

            if( mLocalMaxNum == mReappearMaxNum )
            {
                GetReappearInfoLocal()
            }
            else
            {
                GetReappearInfoServer()
            }
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "CheckData", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            mComm.WriteLog(mktFile, "CheckData", "END" )
        }
    }

    fun GetMaxNumByUSMM_DATA() {
        // The helper and the database handle are opened before try. If opening fails, this
        // method's catch and finally do not run, and the exception propagates to CheckData's
        // catch.
        val dbHelper = DbHelper(this)
        val dbWrite = dbHelper.getWritableDatabase()
        try {
            mComm.WriteLog(mktFile, "GetMaxNumByUSMM_DATA", "START")

            // An aggregate without GROUP BY returns exactly one row, so the loop below runs once.
            // The result is aliased NUM so that getColumnIndex can find it by that name.
            val sqlStr = "SELECT MAX(NUM) NUM FROM USMM_DATA"
            var selectAll = dbWrite.rawQuery(sqlStr, null)

            var columnIndex1 = selectAll.getColumnIndex("NUM")

            // Reset before reading so that a value from an earlier call does not survive. If
            // rawQuery throws, this line is skipped and the old value stays.
            mLocalMaxNum = 0
            while (selectAll.moveToNext()) {
                mLocalMaxNum = selectAll.getInt(columnIndex1)
            }
            selectAll.close()
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "GetMaxNumByUSMM_DATA", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            // Closes the database even when the query fails, because this runs in finally.
            dbWrite.close()

            mComm.WriteLog(mktFile, "GetMaxNumByUSMM_DATA", "END" )
        }
    }

    /**
     * Same steps as GetMaxNumByUSMM_DATA, run against USMM_REAPPEAR_INFO to fill mReappearMaxNum.
     * CheckData calls it second, just before the comparison.
     */
    fun GetMaxNumByUSMM_REAPPEAR_INFO() {
        val dbHelper = DbHelper(this)
        val dbWrite = dbHelper.getWritableDatabase()
        try {
            mComm.WriteLog(mktFile, "GetMaxNumByUSMM_REAPPEAR_INFO", "START")

            val sqlStr = "SELECT MAX(NUM) NUM FROM USMM_REAPPEAR_INFO"
            var selectAll = dbWrite.rawQuery(sqlStr, null)

            var columnIndex1 = selectAll.getColumnIndex("NUM")

            mReappearMaxNum = 0
            while (selectAll.moveToNext()) {
                mReappearMaxNum = selectAll.getInt(columnIndex1)
            }
            selectAll.close()
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "GetMaxNumByUSMM_REAPPEAR_INFO", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            dbWrite.close()

            mComm.WriteLog(mktFile, "GetMaxNumByUSMM_REAPPEAR_INFO", "END" )
        }
    }

    /**
     * Renders the cached rows of USMM_REAPPEAR_INFO into the five groups of six slots, then builds
     * the main title from the dates of the first and last groups. It runs on the main thread,
     * called from CheckData, and reads the cursor row by row. A row's place on screen depends on
     * both its position in the sorted result and its DRAW_CNT.
     */
    fun GetReappearInfoLocal()
    {
        val dbHelper = DbHelper(this)
        val dbWrite = dbHelper.getWritableDatabase()
        try {
            mComm.WriteLog(mktFile, "GetReappearInfoLocal", "START")

            // The order decides which slot each row fills: highest NUM first, then GUBUN
            // ascending, then RE_PERCENT descending, then B_NUM. The slot code below places rows 0
            // to 5 only if they carry DRAW_CNT 1, rows 6 to 11 only with DRAW_CNT 2, and so on, up
            // to rows 24 to 29 with DRAW_CNT 5.
            val sqlStr = "SELECT * FROM USMM_REAPPEAR_INFO ORDER BY NUM DESC, GUBUN, RE_PERCENT DESC, B_NUM"
            var selectAll = dbWrite.rawQuery(sqlStr, null)

            // Column indexes are looked up once per query and by name, so the column order of
            // SELECT * does not matter.
            var columnIndex1 = selectAll.getColumnIndex("NUM")
            var columnIndex2 = selectAll.getColumnIndex("DRAW_CNT")
            var columnIndex3 = selectAll.getColumnIndex("DRAW_DT")
            var columnIndex4 = selectAll.getColumnIndex("GUBUN")
            var columnIndex5 = selectAll.getColumnIndex("B_NUM")
            var columnIndex6 = selectAll.getColumnIndex("TOT")
            var columnIndex7 = selectAll.getColumnIndex("SIMPLE_P")
            var columnIndex8 = selectAll.getColumnIndex("RE")
            var columnIndex9 = selectAll.getColumnIndex("RE_PERCENT")

            // Declared outside the loop and captured by the runOnUiThread blocks. Each block reads
            // these values when it runs, not when it is created.
            var s1 = ""
            var s2 = ""
            var s3 = ""
            var s4 = ""
            var s5 = ""
            var s6 = ""
            var s7 = ""
            var s8 = ""
            var s9 = ""

            // Zero-based position of the current row; together with DRAW_CNT it picks the slot.
            // Rows past position 29 are still read, but they match no branch.
            var index1: Int = 0
            while (selectAll.moveToNext()) {
                // Every column is read as text whatever its stored type, so numbers appear exactly
                // as SQLite turns them into strings.
                s1 = selectAll.getString( columnIndex1 ).toString()  // NUM
                s2 = selectAll.getString( columnIndex2 ).toString()  // DRAW_CNT
                s3 = selectAll.getString( columnIndex3 ).toString()  // DRAW_DT
                s4 = selectAll.getString( columnIndex4 ).toString()  // GUBUN
                s5 = selectAll.getString( columnIndex5 ).toString()  // B_NUM
                s6 = selectAll.getString( columnIndex6 ).toString()  // TOT
                s7 = selectAll.getString( columnIndex7 ).toString()  // SIMPLE_P
                s8 = selectAll.getString( columnIndex8 ).toString()  // RE
                s9 = selectAll.getString( columnIndex9 ).toString()  // RE_PERCENT

                // DRAW_CNT selects the group, and a value outside 1 to 5 skips the row. Within a
                // group, only the six listed positions fill views. For example, a row at position
                // 7 with DRAW_CNT 1 matches the "1" branch but none of its index tests, so it is
                // shown nowhere.
                when( s2 )
                {
                    "1" -> {
                        // When runOnUiThread is called on the main thread, as it is when onCreate
                        // reaches this method, it executes the block at once. The block therefore
                        // sees this row's s-values and index1 before the loop moves on.
                        runOnUiThread {
                            // The first row of group 1 also records its DRAW_DT as the start date
                            // of the main title and writes the group title.
                            if (index1 == 0) {
                                mDrawDtStart = s3
                                findViewById<TextView>(R.id.tvTitle_1).setText(R.string.word38)
                                // The first setText loads the word38 text so the second can read
                                // it back and put the draw date in front. For example, DRAW_DT "D"
                                // and word38 text "W" leave tvTitle_1 showing "D W".
                                findViewById<TextView>(R.id.tvTitle_1).setText(s3 + " " + findViewById<TextView>(R.id.tvTitle_1).text)
                                findViewById<TextView>(R.id.tvNumMP1_1).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP1_1_Cnt).setText(s6)
                                // SIMPLE_P and RE_PERCENT are shown as stored with " %" appended,
                                // so a stored 12.5 appears as "12.5 %". B_NUM, TOT and RE are
                                // shown unchanged.
                                findViewById<TextView>(R.id.tvNumMP1_1_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP1_1_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP1_1_RePercent).setText(s9 + " %")
                            } else if (index1 == 1) {
                                findViewById<TextView>(R.id.tvNumMP1_2).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP1_2_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP1_2_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP1_2_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP1_2_RePercent).setText(s9 + " %")
                            } else if (index1 == 2) {
                                findViewById<TextView>(R.id.tvNumMP1_3).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP1_3_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP1_3_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP1_3_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP1_3_RePercent).setText(s9 + " %")
                            } else if (index1 == 3) {
                                findViewById<TextView>(R.id.tvNumMP1_4).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP1_4_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP1_4_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP1_4_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP1_4_RePercent).setText(s9 + " %")
                            } else if (index1 == 4) {
                                findViewById<TextView>(R.id.tvNumMP1_5).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP1_5_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP1_5_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP1_5_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP1_5_RePercent).setText(s9 + " %")
                            } else if (index1 == 5) {
                                findViewById<TextView>(R.id.tvNumMP1_6).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP1_6_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP1_6_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP1_6_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP1_6_RePercent).setText(s9 + " %")
                            }
                        }
                    }
                    "2" -> {
                        // Group 2 uses positions 6 to 11. Position 6 writes tvTitle_2 the same way
                        // as tvTitle_1, but no date field is recorded for this group.
                        runOnUiThread {
                            if (index1 == 6) {
                                findViewById<TextView>(R.id.tvTitle_2).setText(R.string.word38)
                                findViewById<TextView>(R.id.tvTitle_2).setText(s3 + " " + findViewById<TextView>(R.id.tvTitle_2).text)
                                findViewById<TextView>(R.id.tvNumMP2_1).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP2_1_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP2_1_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP2_1_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP2_1_RePercent).setText(s9 + " %")
                            } else if (index1 == 7) {
                                findViewById<TextView>(R.id.tvNumMP2_2).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP2_2_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP2_2_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP2_2_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP2_2_RePercent).setText(s9 + " %")
                            } else if (index1 == 8) {
                                findViewById<TextView>(R.id.tvNumMP2_3).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP2_3_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP2_3_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP2_3_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP2_3_RePercent).setText(s9 + " %")
                            } else if (index1 == 9) {
                                findViewById<TextView>(R.id.tvNumMP2_4).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP2_4_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP2_4_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP2_4_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP2_4_RePercent).setText(s9 + " %")
                            } else if (index1 == 10) {
                                findViewById<TextView>(R.id.tvNumMP2_5).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP2_5_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP2_5_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP2_5_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP2_5_RePercent).setText(s9 + " %")
                            } else if (index1 == 11) {
                                findViewById<TextView>(R.id.tvNumMP2_6).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP2_6_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP2_6_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP2_6_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP2_6_RePercent).setText(s9 + " %")
                            }
                        }
                    }
                    "3" -> {
                        // Group 3 uses positions 12 to 17, with position 12 writing tvTitle_3.
                        runOnUiThread {
                            if (index1 == 12) {
                                findViewById<TextView>(R.id.tvTitle_3).setText(R.string.word38)
                                findViewById<TextView>(R.id.tvTitle_3).setText(s3 + " " + findViewById<TextView>(R.id.tvTitle_3).text)
                                findViewById<TextView>(R.id.tvNumMP3_1).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP3_1_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP3_1_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP3_1_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP3_1_RePercent).setText(s9 + " %")
                            } else if (index1 == 13) {
                                findViewById<TextView>(R.id.tvNumMP3_2).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP3_2_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP3_2_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP3_2_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP3_2_RePercent).setText(s9 + " %")
                            } else if (index1 == 14) {
                                findViewById<TextView>(R.id.tvNumMP3_3).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP3_3_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP3_3_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP3_3_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP3_3_RePercent).setText(s9 + " %")
                            } else if (index1 == 15) {
                                findViewById<TextView>(R.id.tvNumMP3_4).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP3_4_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP3_4_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP3_4_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP3_4_RePercent).setText(s9 + " %")
                            } else if (index1 == 16) {
                                findViewById<TextView>(R.id.tvNumMP3_5).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP3_5_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP3_5_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP3_5_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP3_5_RePercent).setText(s9 + " %")
                            } else if (index1 == 17) {
                                findViewById<TextView>(R.id.tvNumMP3_6).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP3_6_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP3_6_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP3_6_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP3_6_RePercent).setText(s9 + " %")
                            }
                        }
                    }
                    "4" -> {
                        // Group 4 uses positions 18 to 23, with position 18 writing tvTitle_4.
                        runOnUiThread {
                            if (index1 == 18) {
                                findViewById<TextView>(R.id.tvTitle_4).setText(R.string.word38)
                                findViewById<TextView>(R.id.tvTitle_4).setText(s3 + " " + findViewById<TextView>(R.id.tvTitle_4).text)
                                findViewById<TextView>(R.id.tvNumMP4_1).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP4_1_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP4_1_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP4_1_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP4_1_RePercent).setText(s9 + " %")
                            } else if (index1 == 19) {
                                findViewById<TextView>(R.id.tvNumMP4_2).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP4_2_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP4_2_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP4_2_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP4_2_RePercent).setText(s9 + " %")
                            } else if (index1 == 20) {
                                findViewById<TextView>(R.id.tvNumMP4_3).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP4_3_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP4_3_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP4_3_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP4_3_RePercent).setText(s9 + " %")
                            } else if (index1 == 21) {
                                findViewById<TextView>(R.id.tvNumMP4_4).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP4_4_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP4_4_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP4_4_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP4_4_RePercent).setText(s9 + " %")
                            } else if (index1 == 22) {
                                findViewById<TextView>(R.id.tvNumMP4_5).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP4_5_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP4_5_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP4_5_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP4_5_RePercent).setText(s9 + " %")
                            } else if (index1 == 23) {
                                findViewById<TextView>(R.id.tvNumMP4_6).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP4_6_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP4_6_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP4_6_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP4_6_RePercent).setText(s9 + " %")
                            }
                        }
                    }
                    "5" -> {
                        runOnUiThread {
                            if (index1 == 24) {
                                // The first row of group 5, at position 24, supplies the end date
                                // that appears before " ~ " in the main title.
                                mDrawDtEnd = s3
                                findViewById<TextView>(R.id.tvTitle_5).setText(R.string.word38)
                                findViewById<TextView>(R.id.tvTitle_5).setText(s3 + " " + findViewById<TextView>(R.id.tvTitle_5).text)
                                findViewById<TextView>(R.id.tvNumMP5_1).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP5_1_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP5_1_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP5_1_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP5_1_RePercent).setText(s9 + " %")
                            } else if (index1 == 25) {
                                findViewById<TextView>(R.id.tvNumMP5_2).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP5_2_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP5_2_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP5_2_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP5_2_RePercent).setText(s9 + " %")
                            } else if (index1 == 26) {
                                findViewById<TextView>(R.id.tvNumMP5_3).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP5_3_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP5_3_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP5_3_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP5_3_RePercent).setText(s9 + " %")
                            } else if (index1 == 27) {
                                findViewById<TextView>(R.id.tvNumMP5_4).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP5_4_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP5_4_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP5_4_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP5_4_RePercent).setText(s9 + " %")
                            } else if (index1 == 28) {
                                findViewById<TextView>(R.id.tvNumMP5_5).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP5_5_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP5_5_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP5_5_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP5_5_RePercent).setText(s9 + " %")
                            } else if (index1 == 29) {
                                findViewById<TextView>(R.id.tvNumMP5_6).setText(s5)
                                findViewById<TextView>(R.id.tvNumMP5_6_Cnt).setText(s6)
                                findViewById<TextView>(R.id.tvNumMP5_6_Percent).setText(s7 + " %")
                                findViewById<TextView>(R.id.tvNumMP5_6_ReCnt).setText(s8)
                                findViewById<TextView>(R.id.tvNumMP5_6_RePercent).setText(s9 + " %")
                            }
                        }
                    }
                }

                // Incremented for every row, including rows that matched no branch, so positions
                // follow the cursor order rather than the number of rows shown.
                index1++
            }
            selectAll.close()

            // Runs directly on the main thread after the loop, by which time the immediate row
            // blocks have set both dates. For example, start "S", end "E" and word37 text "T" give
            // "E ~ S T".
            findViewById<TextView>(R.id.tvTitle).setText(R.string.word37)
            findViewById<TextView>(R.id.tvTitle).setText(mDrawDtEnd + " ~ " + mDrawDtStart + " " + findViewById<TextView>(R.id.tvTitle).text)
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "GetReappearInfoLocal", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            dbWrite.close()

            mComm.WriteLog(mktFile, "GetReappearInfoLocal", "END" )
        }
    }

    /**
     * Replaces the cached reappearance rows with the contents of the mar_ lists. It is called from
     * GetReappearInfoServer's response callback, so it runs on OkHttp's worker thread after the
     * lists are filled. With empty lists it only deletes.
     */
    fun SaveReappearInfo()
    {
        val dbHelper = DbHelper(this)
        val dbWrite = dbHelper.getWritableDatabase()
        try {
            mComm.WriteLog(mktFile, "SaveReappearInfo", "START")

            // Removes every row whose NUM is not 0, so a row with NUM 0 is kept. The 0 is passed
            // as a bound argument rather than written into the SQL text.
            dbWrite.execSQL("DELETE FROM USMM_REAPPEAR_INFO WHERE NUM!=?", arrayOf<Int?>(0))
            // The range 0..size-1 is empty when mar_Num has no entries, so no insert runs. The
            // other eight lists are read at the same index, so each must hold at least as many
            // entries as mar_Num.
            for( index1 in 0..mar_Num.size-1 ) {
                cv1.clear()
                cv1.put("NUM", mar_Num[index1])
                cv1.put("DRAW_CNT", mar_Draw_Cnt[index1])
                cv1.put("DRAW_DT", mar_Draw_Dt[index1])
                cv1.put("GUBUN", mar_Gubun[index1])
                cv1.put("B_NUM", mar_B_Num[index1])
                cv1.put("TOT", mar_TOT[index1])
                cv1.put("SIMPLE_P", mar_Simple_P[index1])
                cv1.put("RE", mar_Re[index1])
                cv1.put("RE_PERCENT", mar_RePercent[index1])
                // For a row it cannot add, insert returns -1 instead of throwing, so the loop goes
                // on to the next row.
                dbWrite.insert("USMM_REAPPEAR_INFO", null, cv1)
            }
        }
        catch( e: Exception )
        {
            mComm.WriteLog(mktFile, "SaveReappearInfo", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);
        }
        finally
        {
            dbWrite.close()

            mComm.WriteLog(mktFile, "SaveReappearInfo", "END")
        }
    }

    /**
     * Fetches the statistics from the web service asynchronously. On a valid reply it renders
     * them, keeps them in the mar_ lists and saves them through SaveReappearInfo. The method
     * itself only builds and queues the call, so it returns before any data arrives. Everything
     * after that runs in the Callback on an OkHttp worker thread, which is why each view change is
     * wrapped in runOnUiThread.
     */
    fun GetReappearInfoServer()
    {
        try {
            mComm.WriteLog(mktFile, "GetReappearInfoServer", "START")

            val client = OkHttpClient()
            // The request carries its parameters as headers: the API key from resources, a request
            // name, Num set to 0, and empty B1 to B5 and PB values. No method is set on the
            // builder, so the call is sent as a GET.
            val request = Request.Builder().addHeader("ENCODE", "N").addHeader("API_KEY", getResources().getString(R.string.ApiKey)).addHeader("REQ", "MM_Reappear5411579").addHeader("Num", "0")
                .addHeader("B1", "").addHeader("B2", "").addHeader("B3", "").addHeader("B4", "").addHeader("B5", "").addHeader("PB", "")

            // mUrlReappear is read from the helper, logged here, and then used as the request URL.
            mComm.WriteLog(mktFile, "GetReappearInfoServer", "URL : " + mComm.mUrlReappear)

            // enqueue runs the call on OkHttp's dispatcher and later invokes exactly one of
            // onFailure or onResponse.
            client.newCall(request.url(mComm.mUrlReappear).build()).enqueue(object : Callback {
                // Reached for transport failures such as a refused connection or a timeout. A
                // reply with any HTTP status goes to onResponse instead.
                override fun onFailure(call: Call, e: IOException) {

                    mComm.WriteLog(mktFile, "GetReappearInfoServer", "[onFailure] - " + e + ".message.toString()", "ERROR" )

                    // The error text is shown from the main thread because this callback runs on a
                    // worker thread. The same WebServerFailureprocessError text goes to ShowErrMsg
                    // twice, once with no view and once with tvTitle.
                    runOnUiThread {
                        var sTmp1 = getResources().getString(R.string.WebServerFailureprocessError)
                        mComm.ShowErrMsg(null, sTmp1);

                        sTmp1 = getResources().getString(R.string.WebServerFailureprocessError)
                        mComm.ShowErrMsg(findViewById<TextView>(R.id.tvTitle), sTmp1);
                    }
                }

                // Handles any reply by checking the body in order: the literal body ERROR, a
                // non-null ERROR on the first item, a RESULT of NOK, and then a RESULT other than
                // OK. Only when none of these applies are the rows rendered, stored and saved.
                override fun onResponse(call: Call, response: Response) {
                    mComm.WriteLog(mktFile, "GetReappearInfoServer", "GetReappearInfoServer" + " - SERVER 데이터 수신 성공")
                    try
                    {
                        // The body can be read only once. recvData is used both for the log and for
                        // parsing.
                        val recvData = response.body()?.string()
                        mComm.WriteLog(mktFile, "GetReappearInfoServer", "서버 데이터 수신 결과 ---------------------------------------\r\n" + recvData)

                        // A body that is exactly the text ERROR counts as a server error and stops
                        // processing before any JSON parsing.
                        if( recvData == "ERROR" ) {
                            runOnUiThread {
                                mComm.WriteLog(mktFile, "GetReappearInfoServer", "[onResponse] - Web Server result ERROR", "ERROR")

                                var sTmp1 = getResources().getString(R.string.WebServerError)
                                mComm.ShowErrMsg(null, sTmp1);

                                sTmp1 = getResources().getString(R.string.WebServerError)
                                mComm.ShowErrMsg(findViewById<TextView>(R.id.tvTitle), sTmp1);
                            }
                            return
                        }

                        // The reply must be an object whose RTN_DATA member is itself an object
                        // holding ITEM_DATA, an array of records that Gson maps onto
                        // clsDataClass.NumberRe. RTN_DATA is serialized back to text and parsed
                        // again to reach its members. A missing member or a mismatched shape
                        // throws, and the exception lands in this callback's catch.
                        val gson = GsonBuilder().create()

                        var jsonParser = JsonParser()
                        var responseObject = jsonParser.parse(recvData).asJsonObject
                        var RTN_DATA = responseObject.get("RTN_DATA")
                        var CNT = jsonParser.parse(RTN_DATA.toString()).asJsonObject.get("CNT")
                        var ITEM_DATA = jsonParser.parse(RTN_DATA.toString()).asJsonObject.get("ITEM_DATA")
                        var arrItemData = gson.fromJson(ITEM_DATA, Array<clsDataClass.NumberRe>::class.java)
                        var RetArray: List<clsDataClass.NumberRe> = arrItemData.toList()

                        // The first record also serves as a status record: a non-null ERROR there
                        // aborts with the WebServerResultError text. An empty ITEM_DATA array
                        // makes get(0) throw, which also ends in the catch below.
                        if( RetArray.get(0).ERROR != null ) {
                            mComm.WriteLog(mktFile, "GetReappearInfoServer", RetArray.get(0).ERROR, "ERROR")

                            runOnUiThread {
                                var sTmp1 = getResources().getString(R.string.WebServerResultError)
                                mComm.ShowErrMsg(null, sTmp1);

                                sTmp1 = getResources().getString(R.string.WebServerResultError)
                                mComm.ShowErrMsg(findViewById<TextView>(R.id.tvTitle), sTmp1);
                            }
                            return
                        }

                        // A null RESULT goes straight on to rendering, and only NOK or a value
                        // other than OK stops here. For example, "OK" or an absent RESULT
                        // continues, "NOK" shows WebServerErrorNok, and "FAIL" shows
                        // WebServerErrorOther.
                        if( RetArray.get(0).RESULT != null ) {
                            if( RetArray.get(0).RESULT == "NOK" ) {
                                runOnUiThread {
                                    mComm.WriteLog(mktFile, "GetReappearInfoServer", "[onResponse] - Web Server result NOK", "ERROR")

                                    var sTmp1 = getResources().getString(R.string.WebServerErrorNok)
                                    mComm.ShowErrMsg(null, sTmp1);

                                    sTmp1 = getResources().getString(R.string.WebServerErrorNok)
                                    mComm.ShowErrMsg(findViewById<TextView>(R.id.tvTitle), sTmp1);
                                }
                                return
                            }

                            if( RetArray.get(0).RESULT != "NOK" && RetArray.get(0).RESULT != "OK" ) {
                                runOnUiThread {
                                    mComm.WriteLog(mktFile, "GetReappearInfoServer", "[onResponse] - Web Server result OTHER", "ERROR")

                                    var sTmp1 = getResources().getString(R.string.WebServerErrorOther)
                                    mComm.ShowErrMsg(null, sTmp1);

                                    sTmp1 = getResources().getString(R.string.WebServerErrorOther)
                                    mComm.ShowErrMsg(findViewById<TextView>(R.id.tvTitle), sTmp1);
                                }
                                return
                            }
                        }

                        // The lists are cleared only after all checks have passed, so an error
                        // reply leaves their earlier contents in place. They are refilled below in
                        // response order.
                        mar_Num.clear(); mar_Draw_Dt.clear(); mar_Draw_Cnt.clear(); mar_Gubun.clear(); mar_B_Num.clear(); mar_TOT.clear(); mar_Simple_P.clear(); mar_Re.clear(); mar_RePercent.clear()

                        // Uses the same slot mapping as the local path: index1 and DRAW_CNT choose
                        // the views, with six positions per group from 0 to 29. index1 is a new
                        // value on each iteration, so every queued block keeps its own position
                        // even though it runs later on the main thread.
                        for( index1 in 0..RetArray.size-1 ) {
                            when (RetArray.get(index1).DRAW_CNT.toString()) {
                                "1" -> {
                                    // Set here on the worker thread for every DRAW_CNT 1 row, so
                                    // the main title shows the date of the last such row in the
                                    // response. The local path takes the start date only from
                                    // position 0.
                                    mDrawDtStart = RetArray.get(index1).DRAW_DT.toString()
                                    runOnUiThread {
                                        if (index1 == 0) {
                                            findViewById<TextView>(R.id.tvTitle_1).setText(R.string.word38)
                                            // DRAW_DT is concatenated as it is, B_NUM, TOT and RE
                                            // go through toString, and SIMPLE_P and RE_PERCENT get
                                            // " %" appended, which matches the local display. For
                                            // example, SIMPLE_P 8.5 shows as "8.5 %".
                                            findViewById<TextView>(R.id.tvTitle_1).setText(RetArray.get(index1).DRAW_DT + " " + findViewById<TextView>(R.id.tvTitle_1).text)
                                            findViewById<TextView>(R.id.tvNumMP1_1).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_1_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_1_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP1_1_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_1_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 1) {
                                            findViewById<TextView>(R.id.tvNumMP1_2).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_2_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_2_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP1_2_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_2_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 2) {
                                            findViewById<TextView>(R.id.tvNumMP1_3).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_3_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_3_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP1_3_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_3_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 3) {
                                            findViewById<TextView>(R.id.tvNumMP1_4).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_4_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_4_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP1_4_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_4_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 4) {
                                            findViewById<TextView>(R.id.tvNumMP1_5).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_5_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_5_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP1_5_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_5_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 5) {
                                            findViewById<TextView>(R.id.tvNumMP1_6).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_6_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_6_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP1_6_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP1_6_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        }
                                    }
                                }
                                "2" -> {
                                    runOnUiThread {
                                        if (index1 == 6) {
                                            findViewById<TextView>(R.id.tvTitle_2).setText(R.string.word38)
                                            findViewById<TextView>(R.id.tvTitle_2).setText(RetArray.get(index1).DRAW_DT + " " + findViewById<TextView>(R.id.tvTitle_2).text)
                                            findViewById<TextView>(R.id.tvNumMP2_1).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_1_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_1_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP2_1_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_1_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 7) {
                                            findViewById<TextView>(R.id.tvNumMP2_2).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_2_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_2_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP2_2_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_2_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 8) {
                                            findViewById<TextView>(R.id.tvNumMP2_3).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_3_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_3_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP2_3_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_3_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 9) {
                                            findViewById<TextView>(R.id.tvNumMP2_4).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_4_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_4_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP2_4_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_4_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 10) {
                                            findViewById<TextView>(R.id.tvNumMP2_5).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_5_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_5_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP2_5_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_5_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        } else if (index1 == 11) {
                                            findViewById<TextView>(R.id.tvNumMP2_6).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_6_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_6_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP2_6_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP2_6_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")
                                        }
                                    }
                                }
                                "3" -> {
                                    runOnUiThread {
                                        if (index1 == 12) {
                                            findViewById<TextView>(R.id.tvTitle_3).setText(R.string.word38)
                                            findViewById<TextView>(R.id.tvTitle_3).setText(RetArray.get(index1).DRAW_DT + " " + findViewById<TextView>(R.id.tvTitle_3).text)
                                            findViewById<TextView>(R.id.tvNumMP3_1).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_1_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_1_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP3_1_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_1_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 13) {
                                            findViewById<TextView>(R.id.tvNumMP3_2).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_2_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_2_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP3_2_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_2_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 14) {
                                            findViewById<TextView>(R.id.tvNumMP3_3).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_3_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_3_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP3_3_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_3_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 15) {
                                            findViewById<TextView>(R.id.tvNumMP3_4).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_4_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_4_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP3_4_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_4_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 16) {
                                            findViewById<TextView>(R.id.tvNumMP3_5).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_5_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_5_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP3_5_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_5_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 17) {
                                            findViewById<TextView>(R.id.tvNumMP3_6).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_6_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_6_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP3_6_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP3_6_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        }
                                    }
                                }
                                "4" -> {
                                    runOnUiThread {
                                        if (index1 == 18) {
                                            findViewById<TextView>(R.id.tvTitle_4).setText(R.string.word38)
                                            findViewById<TextView>(R.id.tvTitle_4).setText(RetArray.get(index1).DRAW_DT + " " + findViewById<TextView>(R.id.tvTitle_4).text)
                                            findViewById<TextView>(R.id.tvNumMP4_1).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_1_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_1_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP4_1_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_1_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 19) {
                                            findViewById<TextView>(R.id.tvNumMP4_2).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_2_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_2_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP4_2_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_2_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 20) {
                                            findViewById<TextView>(R.id.tvNumMP4_3).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_3_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_3_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP4_3_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_3_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 21) {
                                            findViewById<TextView>(R.id.tvNumMP4_4).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_4_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_4_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP4_4_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_4_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 22) {
                                            findViewById<TextView>(R.id.tvNumMP4_5).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_5_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_5_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP4_5_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_5_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 23) {
                                            findViewById<TextView>(R.id.tvNumMP4_6).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_6_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_6_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP4_6_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP4_6_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        }
                                    }
                                }
                                "5" -> {
                                    // Also set for every DRAW_CNT 5 row, with the last one
                                    // winning. It is read by the title block queued after the
                                    // loop.
                                    mDrawDtEnd = RetArray.get(index1).DRAW_DT.toString()
                                    runOnUiThread {
                                        if (index1 == 24) {
                                            findViewById<TextView>(R.id.tvTitle_5).setText(R.string.word38)
                                            findViewById<TextView>(R.id.tvTitle_5).setText(RetArray.get(index1).DRAW_DT + " " + findViewById<TextView>(R.id.tvTitle_5).text)
                                            findViewById<TextView>(R.id.tvNumMP5_1).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_1_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_1_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP5_1_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_1_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 25) {
                                            findViewById<TextView>(R.id.tvNumMP5_2).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_2_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_2_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP5_2_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_2_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 26) {
                                            findViewById<TextView>(R.id.tvNumMP5_3).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_3_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_3_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP5_3_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_3_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 27) {
                                            findViewById<TextView>(R.id.tvNumMP5_4).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_4_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_4_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP5_4_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_4_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 28) {
                                            findViewById<TextView>(R.id.tvNumMP5_5).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_5_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_5_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP5_5_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_5_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        } else if (index1 == 29) {
                                            findViewById<TextView>(R.id.tvNumMP5_6).setText(RetArray.get(index1).B_NUM.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_6_Cnt).setText(RetArray.get(index1).TOT.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_6_Percent).setText(RetArray.get(index1).SIMPLE_P + " %")
                                            findViewById<TextView>(R.id.tvNumMP5_6_ReCnt).setText(RetArray.get(index1).RE.toString())
                                            findViewById<TextView>(R.id.tvNumMP5_6_RePercent).setText(RetArray.get(index1).RE_PERCENT + " %")

                                        }
                                    }
                                }
                            }

                            // Every row, whether shown or not, is appended to all nine lists at
                            // the same index, which SaveReappearInfo depends on.
                            mar_Num.add(RetArray.get(index1).NUM.toString())
                            mar_Draw_Dt.add(RetArray.get(index1).DRAW_DT.toString())
                            mar_Draw_Cnt.add(RetArray.get(index1).DRAW_CNT.toString())
                            mar_Gubun.add(RetArray.get(index1).GUBUN.toString())
                            mar_B_Num.add(RetArray.get(index1).B_NUM.toString())
                            mar_TOT.add(RetArray.get(index1).TOT.toString())
                            mar_Simple_P.add(RetArray.get(index1).SIMPLE_P.toString())
                            mar_Re.add(RetArray.get(index1).RE.toString())
                            mar_RePercent.add(RetArray.get(index1).RE_PERCENT.toString())
                        }

                        // Queued after all the row blocks, so the main thread runs it after them.
                        // It reads both date fields when it runs, and by then the loop has
                        // finished setting them.
                        runOnUiThread {
                            findViewById<TextView>(R.id.tvTitle).setText(R.string.word37)
                            findViewById<TextView>(R.id.tvTitle).setText(mDrawDtEnd + " ~ " + mDrawDtStart + " " + findViewById<TextView>(R.id.tvTitle).text)
                        }

                        // Runs on the worker thread after the view updates are queued. Once saved,
                        // the highest NUM in USMM_REAPPEAR_INFO is whatever the server sent, and
                        // that value decides whether the next CheckData uses the cache.
                        SaveReappearInfo()
                    }
                    catch( e: Exception )
                    {
                        // Catches parse errors, an empty item array and any other exception thrown
                        // while handling the reply, and reports them with the
                        // WebServerResponseprocessError text.
                        mComm.WriteLog(mktFile, "GetReappearInfoServer", "[onResponse] - " + e + ".message.toString()", "ERROR" )

                        runOnUiThread {
                            var sTmp1 = getResources().getString(R.string.WebServerResponseprocessError)
                            mComm.ShowErrMsg(null, sTmp1);

                            sTmp1 = getResources().getString(R.string.WebServerResponseprocessError)
                            mComm.ShowErrMsg(findViewById<TextView>(R.id.tvTitle), sTmp1);
                        }
                    }
                    finally
                    {
                        runOnUiThread {  }

                        // Logged when the callback finishes. This is separate from the END line
                        // that the outer finally writes when the call is queued.
                        mComm.WriteLog(mktFile, "GetReappearInfoServer", "END" )
                    }
                }
            })
        }
        catch( e: Exception )
        {
            // Only exceptions raised while building or queuing the request reach this catch.
            // Failures of the call itself go to onFailure.
            mComm.WriteLog(mktFile, "GetReappearInfoServer", e.message.toString(), "ERROR" )

            var sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(null, sTmp1);

            sTmp1 = getString(R.string.AppError)
            mComm.ShowErrMsg(findViewById<TextView>(R.id.tvTitle), sTmp1);
        }
        finally
        {
            // Written as soon as the call is queued and before any reply arrives, so in the log it
            // comes before the callback's own END line.
            mComm.WriteLog(mktFile, "GetReappearInfoServer", "END" )
        }
    }
}
