/*
 * Shows two frequency tables read from the local SQLite table USMM_FREQUENCY_SIMPLE, with ads
 * placed around them. onCreate sets the layout, wires four close buttons and fills both tables:
 * GetSimpleFrequencyInfoLocal writes the rows whose B_TYPE is 'B' into up to 70 numbered row
 * slots, and GetSimpleFrequencyPbInfoLocal writes the rows whose B_TYPE is 'R' into up to 25 PB
 * slots. onStart requests three banners and one interstitial, and the interstitial arrives later
 * through a callback that stores it in mInterstitialAd. Closing by the back key or by any close
 * button goes through onBackPressed, which shows that interstitial if one has loaded and then
 * finishes the activity. Every lifecycle override and each ad and close method logs START and END
 * through mComm and turns an exception into a logged error plus the AppError message.
 */
package com.zenlenix.ailottomegamillions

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

/**
 * Activity for the simple frequency screen; its only mutable state that other methods read is
 * mInterstitialAd, which is written by the ad load callback and read when the screen closes.
 */
class SimpleFrequencyActivity : AppCompatActivity() {
    private var mContextNullable: Context? = null
    private var mContext: Context? = null
    /**
     * Holds the most recently loaded interstitial, or null before the first load finishes or after
     * a load fails; ShowAd only shows an ad when this is non-null.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Passed as the first argument of every mComm.WriteLog call, so each log line records which
     * screen it came from.
     */
    private var mktFile = "SimpleFrequencyActivity"
    /**
     * Shared helper used by every lifecycle and ad method for START, END and ERROR logging and for
     * showing the AppError message.
     */
    private val mComm = clsComm()
    private val mSqlite = clsSqlite()
    private val mDataClass = clsDataClass()
    val LogYN: String = "N"
    /**
     * Builds the screen in a fixed order: layout first, then ads initialisation, title, close
     * buttons and finally the two table fills, all inside one try so a failure at any step skips
     * the steps after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the try block, because every findViewById in this method and in the two
        // table-filling methods looks views up in this layout.
        setContentView(R.layout.activity_simple_frequency)

        // One try covers the whole setup, so an exception thrown by an early step, such as a
        // missing close button, also prevents both frequency tables from being filled.
        try {
            mComm.WriteLog(mktFile,"onCreate","START")

            // The completion listener is empty, so nothing here waits for initialisation; the
            // banner and interstitial requests made later in onStart are sent whether or not it
            // has finished.
            MobileAds.initialize(this) {}

            this.setTitle(R.string.title_simple_frequency)

            // All four close buttons share the same handler, so each one runs the ad-then-finish
            // sequence of onBackPressed through CloseActivity.
            val btnClose1: Button = findViewById(R.id.btnClose1)
            btnClose1.setOnClickListener {
                CloseActivity()
            }

            val btnClose2: Button = findViewById(R.id.btnClose2)
            btnClose2.setOnClickListener {
                CloseActivity()
            }

            val btnClose3: Button = findViewById(R.id.btnClose3)
            btnClose3.setOnClickListener {
                CloseActivity()
            }

            val btnClose4: Button = findViewById(R.id.btnClose4)
            btnClose4.setOnClickListener {
                CloseActivity()
            }

            //Get Frequency Information Local
            GetSimpleFrequencyInfoLocal()
            // Runs only if GetSimpleFrequencyInfoLocal returned normally; that method swallows
            // only NumberFormatException, so any other exception it throws skips this call and
            // lands in the catch below.
            GetSimpleFrequencyPbInfoLocal()


        }catch (e: java.lang.Exception){
            // Any exception from setup is logged with its message under tag ERROR and the user
            // sees the AppError string; the activity stays open with whatever was filled in before
            // the failure.
            mComm.WriteLog(mktFile,"onCreate",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            // The END entry is written whether setup succeeded or failed, so every START in the
            // log has a matching END.
            mComm.WriteLog(mktFile,"onCreate","END")
        }
    }

    /**
     * onStart runs on the first launch and again each time the activity becomes visible, so the
     * banners are re-requested and a fresh interstitial load is started every time.
     */
    override fun onStart() {
        super.onStart()
        try {
            mComm.WriteLog(mktFile,"onStart","START")

            // Banner requests come before the interstitial request; an exception inside loadBanner
            // is caught there, so LoadFullAd still runs.
            loadBanner()

            // The load is asynchronous, so mInterstitialAd may still be null if the user closes
            // the screen right after it appears.
            LoadFullAd()

        }catch (e: java.lang.Exception){
            mComm.WriteLog(mktFile,"onStart",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile,"onStart","END")
        }
    }

    /**
     * Single exit path for the screen: both the system back action and the close buttons (through
     * CloseActivity) end up here.
     */
    override fun onBackPressed() {
        try {
            mComm.WriteLog(mktFile,"onBackPressed","START")

            // Shows the interstitial before the activity is finished; if no ad has loaded, ShowAd
            // only writes a debug log.
            ShowAd()

        }catch (e: java.lang.Exception){
            mComm.WriteLog(mktFile,"onBackPressed",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile,"onBackPressed","END")
            // Placed in finally so the activity is always finished, even when something in the try
            // throws, and only after the END entry has been logged.
            super.onBackPressed()
        }
    }

    /**
     * Only logs START and END; nothing is saved or released when the activity pauses.
     */
    override fun onPause() {
        super.onPause()
        try {
            mComm.WriteLog(mktFile,"onPause","START")
        }catch (e: java.lang.Exception){
            mComm.WriteLog(mktFile,"onPause",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile,"onPause","END")
        }
    }

    /**
     * Requests one ad for each of the three banner views declared in the layout.
     */
    private fun loadBanner() {
        try {
            mComm.WriteLog(mktFile,"LoadBanner","START")
            // All three banner views must exist in activity_simple_frequency; if one is missing
            // the lookup fails, the later banners are not requested, and the error message is shown.
            var mAdView1 : AdView = findViewById(R.id.adView1)
            var mAdView2 : AdView = findViewById(R.id.adView2)
            var mAdView3 : AdView = findViewById(R.id.adView3)

            // Each banner gets its own AdRequest built from an empty builder, so all three
            // requests carry the same default settings.
            val adRequest1 = AdRequest.Builder().build()
            mAdView1.loadAd(adRequest1)

            val adRequest2 = AdRequest.Builder().build()
            mAdView2.loadAd(adRequest2)

            val adRequest3 = AdRequest.Builder().build()
            mAdView3.loadAd(adRequest3)
        }catch (e: java.lang.Exception){
            mComm.WriteLog(mktFile,"LoadBanner",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))

        }finally {
            mComm.WriteLog(mktFile,"LoadBanner","END")
        }
    }

    /**
     * Starts an asynchronous interstitial load; the result is delivered only through the callback
     * below, which replaces or clears mInterstitialAd.
     */
    private fun LoadFullAd() {
        try {
            mComm.WriteLog(mktFile,"LoadFullAd","START")
            var adRequest: AdRequest =  AdRequest.Builder().build()

            // Loads against the ad unit string given here, with this activity as the context.
            InterstitialAd.load(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                object : InterstitialAdLoadCallback(){

                    // Clearing the field on failure means a later ShowAd skips showing and logs
                    // instead of showing an older ad.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }

                    // Stores the loaded ad so the next ShowAd call, made from onBackPressed, can
                    // show it.
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                    }

                }
            )
        }catch (e: java.lang.Exception){
            mComm.WriteLog(mktFile,"LoadFullAd",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile,"LoadFullAd","END")
        }
    }

    /**
     * Shows the stored interstitial if one is loaded; called only from onBackPressed, just before
     * the activity is finished.
     */
    private fun ShowAd() {
        try {
            mComm.WriteLog(mktFile,"ShowAd","START")
            // The null check picks the branch: with an ad loaded it is shown over this activity,
            // without one only a debug message is written.
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this)
            } else {
                // Goes to the Android log under tag msg1, not through mComm, so it does not appear
                // in the START and END log stream.
                Log.d("msg1", "The interstitial wasn't loaded yet.")
            }
        }catch (e: java.lang.Exception){
            mComm.WriteLog(mktFile,"ShowAd",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile,"ShowAd","END")
        }
    }

    /**
     * Handler shared by the four close buttons; it closes the screen the same way the back key
     * does.
     */
    fun CloseActivity(){
        try {
            mComm.WriteLog(mktFile,"CloseActivity","START")

            // Calling onBackPressed directly reuses its show-ad-then-finish sequence, and its
            // START and END log entries appear nested inside this method's.
            onBackPressed()

        }catch (e: java.lang.Exception){
            mComm.WriteLog(mktFile,"CloseActivity",e.message.toString(),"ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }finally {
            mComm.WriteLog(mktFile,"CloseActivity","END")
        }
    }
    /**
     * Fills the 'B' frequency table: each row's number, count and percentage goes into the tvNumN,
     * tvNumN_Cnt and tvNumN_Percent views of the slot matching the row's position in the result.
     */
    fun GetSimpleFrequencyInfoLocal() {
        val dbHelper = DbHelper(this)
        // Each call opens its own DbHelper and database, which the finally block closes, so the
        // two table-filling methods never share a connection.
        val db = dbHelper.writableDatabase

        try {
            // B_TYPE is fixed by the WHERE clause, so the ORDER BY effectively sorts by B_NUM
            // alone, and that order decides which slot each row lands in.
            val c = db.rawQuery("SELECT B_TYPE,B_NUM,CNT,B_PERCENT FROM USMM_FREQUENCY_SIMPLE WHERE B_TYPE = 'B' ORDER BY B_TYPE, B_NUM", null)

            // Column positions are looked up once before the loop and reused for every row.
            val idxNum= c.getColumnIndex("B_NUM")
            val idxCnt = c.getColumnIndex("CNT")
            val idxPer = c.getColumnIndex("B_PERCENT")

            // Zero-based position of the current row; slot number equals cntRecord plus one.
            var cntRecord = 0
            var posNum = ""
            var posCnt = ""
            var posPer = ""

            // moveToNext returns false at once on an empty result, so with no 'B' rows the loop
            // body never runs and every slot keeps the text set in the layout.
            while (c.moveToNext()) {
                // All three values are read as strings and written to the views as they are, with
                // no number formatting.
                posNum = c.getString(idxNum).toString()
                posCnt = c.getString(idxCnt).toString()
                posPer = c.getString(idxPer).toString()

                // Picks the slot by row position: for example the fourth row has cntRecord 3 and
                // goes to tvNum4, tvNum4_Cnt and tvNum4_Percent; positions 0 to 69 are covered.
                when (cntRecord) {
                    0 -> {
                        findViewById<TextView>(R.id.tvNum1).text = posNum
                        findViewById<TextView>(R.id.tvNum1_Cnt).text = posCnt
                        // The percentage is shown with a trailing space and percent sign, so a
                        // B_PERCENT of 3.5 is displayed as 3.5 %.
                        findViewById<TextView>(R.id.tvNum1_Percent).text = posPer + " %"
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tvNum2).text = posNum
                        findViewById<TextView>(R.id.tvNum2_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum2_Percent).text = posPer + " %"
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvNum3).text = posNum
                        findViewById<TextView>(R.id.tvNum3_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum3_Percent).text = posPer + " %"
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvNum4).text = posNum
                        findViewById<TextView>(R.id.tvNum4_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum4_Percent).text = posPer + " %"
                    }
                    4 -> {
                        findViewById<TextView>(R.id.tvNum5).text = posNum
                        findViewById<TextView>(R.id.tvNum5_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum5_Percent).text = posPer + " %"
                    }
                    5 -> {
                        findViewById<TextView>(R.id.tvNum6).text = posNum
                        findViewById<TextView>(R.id.tvNum6_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum6_Percent).text = posPer + " %"
                    }
                    6 -> {
                        findViewById<TextView>(R.id.tvNum7).text = posNum
                        findViewById<TextView>(R.id.tvNum7_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum7_Percent).text = posPer + " %"
                    }
                    7 -> {
                        findViewById<TextView>(R.id.tvNum8).text = posNum
                        findViewById<TextView>(R.id.tvNum8_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum8_Percent).text = posPer + " %"
                    }
                    8 -> {
                        findViewById<TextView>(R.id.tvNum9).text = posNum
                        findViewById<TextView>(R.id.tvNum9_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum9_Percent).text = posPer + " %"
                    }
                    9 -> {
                        findViewById<TextView>(R.id.tvNum10).text = posNum
                        findViewById<TextView>(R.id.tvNum10_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum10_Percent).text = posPer + " %"
                    }
                    10 -> {
                        findViewById<TextView>(R.id.tvNum11).text = posNum
                        findViewById<TextView>(R.id.tvNum11_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum11_Percent).text = posPer + " %"
                    }
                    11 -> {
                        findViewById<TextView>(R.id.tvNum12).text = posNum
                        findViewById<TextView>(R.id.tvNum12_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum12_Percent).text = posPer + " %"
                    }
                    12 -> {
                        findViewById<TextView>(R.id.tvNum13).text = posNum
                        findViewById<TextView>(R.id.tvNum13_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum13_Percent).text = posPer + " %"
                    }
                    13 -> {
                        findViewById<TextView>(R.id.tvNum14).text = posNum
                        findViewById<TextView>(R.id.tvNum14_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum14_Percent).text = posPer + " %"
                    }
                    14 -> {
                        findViewById<TextView>(R.id.tvNum15).text = posNum
                        findViewById<TextView>(R.id.tvNum15_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum15_Percent).text = posPer + " %"
                    }
                    15 -> {
                        findViewById<TextView>(R.id.tvNum16).text = posNum
                        findViewById<TextView>(R.id.tvNum16_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum16_Percent).text = posPer + " %"
                    }
                    16 -> {
                        findViewById<TextView>(R.id.tvNum17).text = posNum
                        findViewById<TextView>(R.id.tvNum17_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum17_Percent).text = posPer + " %"
                    }
                    17 -> {
                        findViewById<TextView>(R.id.tvNum18).text = posNum
                        findViewById<TextView>(R.id.tvNum18_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum18_Percent).text = posPer + " %"
                    }
                    18 -> {
                        findViewById<TextView>(R.id.tvNum19).text = posNum
                        findViewById<TextView>(R.id.tvNum19_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum19_Percent).text = posPer + " %"
                    }
                    19 -> {
                        findViewById<TextView>(R.id.tvNum20).text = posNum
                        findViewById<TextView>(R.id.tvNum20_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum20_Percent).text = posPer + " %"
                    }
                    20 -> {
                        findViewById<TextView>(R.id.tvNum21).text = posNum
                        findViewById<TextView>(R.id.tvNum21_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum21_Percent).text = posPer + " %"
                    }
                    21 -> {
                        findViewById<TextView>(R.id.tvNum22).text = posNum
                        findViewById<TextView>(R.id.tvNum22_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum22_Percent).text = posPer + " %"
                    }
                    22 -> {
                        findViewById<TextView>(R.id.tvNum23).text = posNum
                        findViewById<TextView>(R.id.tvNum23_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum23_Percent).text = posPer + " %"
                    }
                    23 -> {
                        findViewById<TextView>(R.id.tvNum24).text = posNum
                        findViewById<TextView>(R.id.tvNum24_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum24_Percent).text = posPer + " %"
                    }
                    24 -> {
                        findViewById<TextView>(R.id.tvNum25).text = posNum
                        findViewById<TextView>(R.id.tvNum25_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum25_Percent).text = posPer + " %"
                    }
                    25 -> {
                        findViewById<TextView>(R.id.tvNum26).text = posNum
                        findViewById<TextView>(R.id.tvNum26_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum26_Percent).text = posPer + " %"
                    }
                    26 -> {
                        findViewById<TextView>(R.id.tvNum27).text = posNum
                        findViewById<TextView>(R.id.tvNum27_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum27_Percent).text = posPer + " %"
                    }
                    27 -> {
                        findViewById<TextView>(R.id.tvNum28).text = posNum
                        findViewById<TextView>(R.id.tvNum28_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum28_Percent).text = posPer + " %"
                    }
                    28 -> {
                        findViewById<TextView>(R.id.tvNum29).text = posNum
                        findViewById<TextView>(R.id.tvNum29_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum29_Percent).text = posPer + " %"
                    }
                    29 -> {
                        findViewById<TextView>(R.id.tvNum30).text = posNum
                        findViewById<TextView>(R.id.tvNum30_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum30_Percent).text = posPer + " %"
                    }
                    30 -> {
                        findViewById<TextView>(R.id.tvNum31).text = posNum
                        findViewById<TextView>(R.id.tvNum31_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum31_Percent).text = posPer + " %"
                    }
                    31 -> {
                        findViewById<TextView>(R.id.tvNum32).text = posNum
                        findViewById<TextView>(R.id.tvNum32_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum32_Percent).text = posPer + " %"
                    }
                    32 -> {
                        findViewById<TextView>(R.id.tvNum33).text = posNum
                        findViewById<TextView>(R.id.tvNum33_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum33_Percent).text = posPer + " %"
                    }
                    33 -> {
                        findViewById<TextView>(R.id.tvNum34).text = posNum
                        findViewById<TextView>(R.id.tvNum34_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum34_Percent).text = posPer + " %"
                    }
                    34 -> {
                        findViewById<TextView>(R.id.tvNum35).text = posNum
                        findViewById<TextView>(R.id.tvNum35_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum35_Percent).text = posPer + " %"
                    }
                    35 -> {
                        findViewById<TextView>(R.id.tvNum36).text = posNum
                        findViewById<TextView>(R.id.tvNum36_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum36_Percent).text = posPer + " %"
                    }
                    36 -> {
                        findViewById<TextView>(R.id.tvNum37).text = posNum
                        findViewById<TextView>(R.id.tvNum37_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum37_Percent).text = posPer + " %"
                    }
                    37 -> {
                        findViewById<TextView>(R.id.tvNum38).text = posNum
                        findViewById<TextView>(R.id.tvNum38_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum38_Percent).text = posPer + " %"
                    }
                    38 -> {
                        findViewById<TextView>(R.id.tvNum39).text = posNum
                        findViewById<TextView>(R.id.tvNum39_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum39_Percent).text = posPer + " %"
                    }
                    39 -> {
                        findViewById<TextView>(R.id.tvNum40).text = posNum
                        findViewById<TextView>(R.id.tvNum40_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum40_Percent).text = posPer + " %"
                    }
                    40 -> {
                        findViewById<TextView>(R.id.tvNum41).text = posNum
                        findViewById<TextView>(R.id.tvNum41_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum41_Percent).text = posPer + " %"
                    }
                    41 -> {
                        findViewById<TextView>(R.id.tvNum42).text = posNum
                        findViewById<TextView>(R.id.tvNum42_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum42_Percent).text = posPer + " %"
                    }
                    42 -> {
                        findViewById<TextView>(R.id.tvNum43).text = posNum
                        findViewById<TextView>(R.id.tvNum43_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum43_Percent).text = posPer + " %"
                    }
                    43 -> {
                        findViewById<TextView>(R.id.tvNum44).text = posNum
                        findViewById<TextView>(R.id.tvNum44_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum44_Percent).text = posPer + " %"
                    }
                    44 -> {
                        findViewById<TextView>(R.id.tvNum45).text = posNum
                        findViewById<TextView>(R.id.tvNum45_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum45_Percent).text = posPer + " %"
                    }
                    45 -> {
                        findViewById<TextView>(R.id.tvNum46).text = posNum
                        findViewById<TextView>(R.id.tvNum46_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum46_Percent).text = posPer + " %"
                    }
                    46 -> {
                        findViewById<TextView>(R.id.tvNum47).text = posNum
                        findViewById<TextView>(R.id.tvNum47_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum47_Percent).text = posPer + " %"
                    }
                    47 -> {
                        findViewById<TextView>(R.id.tvNum48).text = posNum
                        findViewById<TextView>(R.id.tvNum48_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum48_Percent).text = posPer + " %"
                    }
                    48 -> {
                        findViewById<TextView>(R.id.tvNum49).text = posNum
                        findViewById<TextView>(R.id.tvNum49_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum49_Percent).text = posPer + " %"
                    }
                    49 -> {
                        findViewById<TextView>(R.id.tvNum50).text = posNum
                        findViewById<TextView>(R.id.tvNum50_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum50_Percent).text = posPer + " %"
                    }
                    50 -> {
                        findViewById<TextView>(R.id.tvNum51).text = posNum
                        findViewById<TextView>(R.id.tvNum51_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum51_Percent).text = posPer + " %"
                    }
                    51 -> {
                        findViewById<TextView>(R.id.tvNum52).text = posNum
                        findViewById<TextView>(R.id.tvNum52_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum52_Percent).text = posPer + " %"
                    }
                    52 -> {
                        findViewById<TextView>(R.id.tvNum53).text = posNum
                        findViewById<TextView>(R.id.tvNum53_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum53_Percent).text = posPer + " %"
                    }
                    53 -> {
                        findViewById<TextView>(R.id.tvNum54).text = posNum
                        findViewById<TextView>(R.id.tvNum54_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum54_Percent).text = posPer + " %"
                    }
                    54 -> {
                        findViewById<TextView>(R.id.tvNum55).text = posNum
                        findViewById<TextView>(R.id.tvNum55_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum55_Percent).text = posPer + " %"
                    }
                    55 -> {
                        findViewById<TextView>(R.id.tvNum56).text = posNum
                        findViewById<TextView>(R.id.tvNum56_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum56_Percent).text = posPer + " %"
                    }
                    56 -> {
                        findViewById<TextView>(R.id.tvNum57).text = posNum
                        findViewById<TextView>(R.id.tvNum57_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum57_Percent).text = posPer + " %"
                    }
                    57 -> {
                        findViewById<TextView>(R.id.tvNum58).text = posNum
                        findViewById<TextView>(R.id.tvNum58_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum58_Percent).text = posPer + " %"
                    }
                    58 -> {
                        findViewById<TextView>(R.id.tvNum59).text = posNum
                        findViewById<TextView>(R.id.tvNum59_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum59_Percent).text = posPer + " %"
                    }
                    59 -> {
                        findViewById<TextView>(R.id.tvNum60).text = posNum
                        findViewById<TextView>(R.id.tvNum60_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum60_Percent).text = posPer + " %"
                    }
                    60 -> {
                        findViewById<TextView>(R.id.tvNum61).text = posNum
                        findViewById<TextView>(R.id.tvNum61_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum61_Percent).text = posPer + " %"
                    }
                    61 -> {
                        findViewById<TextView>(R.id.tvNum62).text = posNum
                        findViewById<TextView>(R.id.tvNum62_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum62_Percent).text = posPer + " %"
                    }
                    62 -> {
                        findViewById<TextView>(R.id.tvNum63).text = posNum
                        findViewById<TextView>(R.id.tvNum63_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum63_Percent).text = posPer + " %"
                    }
                    63 -> {
                        findViewById<TextView>(R.id.tvNum64).text = posNum
                        findViewById<TextView>(R.id.tvNum64_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum64_Percent).text = posPer + " %"
                    }
                    64 -> {
                        findViewById<TextView>(R.id.tvNum65).text = posNum
                        findViewById<TextView>(R.id.tvNum65_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum65_Percent).text = posPer + " %"
                    }
                    65 -> {
                        findViewById<TextView>(R.id.tvNum66).text = posNum
                        findViewById<TextView>(R.id.tvNum66_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum66_Percent).text = posPer + " %"
                    }
                    66 -> {
                        findViewById<TextView>(R.id.tvNum67).text = posNum
                        findViewById<TextView>(R.id.tvNum67_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum67_Percent).text = posPer + " %"
                    }
                    67 -> {
                        findViewById<TextView>(R.id.tvNum68).text = posNum
                        findViewById<TextView>(R.id.tvNum68_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum68_Percent).text = posPer + " %"
                    }
                    68 -> {
                        findViewById<TextView>(R.id.tvNum69).text = posNum
                        findViewById<TextView>(R.id.tvNum69_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum69_Percent).text = posPer + " %"
                    }
                    // Last slot for this table: row 70 (cntRecord 69) fills tvNum70; no branch
                    // exists for later positions.
                    69 -> {
                        findViewById<TextView>(R.id.tvNum70).text = posNum
                        findViewById<TextView>(R.id.tvNum70_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNum70_Percent).text = posPer + " %"
                    }
                }
                // Incremented for every row, including those with no matching branch, so the 71st
                // and later rows are read but shown nowhere.
                cntRecord++
            }
            // Reached only when the loop finishes without an exception.
            c.close()
        } catch (ex: NumberFormatException) {

        }finally {
            // Closing the database in finally runs whether the loop ends normally or throws. The
            // cursor c is closed after the loop.
            db.close()
        }
    }
    /**
     * Fills the 'R' frequency table the same way as GetSimpleFrequencyInfoLocal, but into the
     * tvNumPB slots, of which there are 25.
     */
    fun GetSimpleFrequencyPbInfoLocal() {
        val dbHelper = DbHelper(this)
        val db = dbHelper.writableDatabase

        try {
            // Same query shape as the 'B' table with B_TYPE 'R', ordered by B_NUM, so row order
            // again decides slot placement.
            val c = db.rawQuery("SELECT B_TYPE,B_NUM,CNT,B_PERCENT FROM USMM_FREQUENCY_SIMPLE WHERE B_TYPE = 'R' ORDER BY B_TYPE, B_NUM", null)

            val idxNum= c.getColumnIndex("B_NUM")
            val idxCnt = c.getColumnIndex("CNT")
            val idxPer = c.getColumnIndex("B_PERCENT")

            // Zero-based row position; slot number is cntRecord plus one, as in the 'B' table.
            var cntRecord = 0
            var posNum = ""
            var posCnt = ""
            var posPer = ""

            while (c.moveToNext()) {
                posNum = c.getString(idxNum).toString()
                posCnt = c.getString(idxCnt).toString()
                posPer = c.getString(idxPer).toString()

                // Row position picks the PB slot: for example the first row (cntRecord 0) goes to
                // tvNumPB1, and positions 0 to 24 are covered.
                when (cntRecord) {
                    0 -> {
                        findViewById<TextView>(R.id.tvNumPB1).text = posNum
                        findViewById<TextView>(R.id.tvNumPB1_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB1_Percent).text = posPer + " %"
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tvNumPB2).text = posNum
                        findViewById<TextView>(R.id.tvNumPB2_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB2_Percent).text = posPer + " %"
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvNumPB3).text = posNum
                        findViewById<TextView>(R.id.tvNumPB3_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB3_Percent).text = posPer + " %"
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvNumPB4).text = posNum
                        findViewById<TextView>(R.id.tvNumPB4_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB4_Percent).text = posPer + " %"
                    }
                    4 -> {
                        findViewById<TextView>(R.id.tvNumPB5).text = posNum
                        findViewById<TextView>(R.id.tvNumPB5_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB5_Percent).text = posPer + " %"
                    }
                    5 -> {
                        findViewById<TextView>(R.id.tvNumPB6).text = posNum
                        findViewById<TextView>(R.id.tvNumPB6_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB6_Percent).text = posPer + " %"
                    }
                    6 -> {
                        findViewById<TextView>(R.id.tvNumPB7).text = posNum
                        findViewById<TextView>(R.id.tvNumPB7_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB7_Percent).text = posPer + " %"
                    }
                    7 -> {
                        findViewById<TextView>(R.id.tvNumPB8).text = posNum
                        findViewById<TextView>(R.id.tvNumPB8_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB8_Percent).text = posPer + " %"
                    }
                    8 -> {
                        findViewById<TextView>(R.id.tvNumPB9).text = posNum
                        findViewById<TextView>(R.id.tvNumPB9_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB9_Percent).text = posPer + " %"
                    }
                    9 -> {
                        findViewById<TextView>(R.id.tvNumPB10).text = posNum
                        findViewById<TextView>(R.id.tvNumPB10_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB10_Percent).text = posPer + " %"
                    }
                    10 -> {
                        findViewById<TextView>(R.id.tvNumPB11).text = posNum
                        findViewById<TextView>(R.id.tvNumPB11_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB11_Percent).text = posPer + " %"
                    }
                    11 -> {
                        findViewById<TextView>(R.id.tvNumPB12).text = posNum
                        findViewById<TextView>(R.id.tvNumPB12_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB12_Percent).text = posPer + " %"
                    }
                    12 -> {
                        findViewById<TextView>(R.id.tvNumPB13).text = posNum
                        findViewById<TextView>(R.id.tvNumPB13_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB13_Percent).text = posPer + " %"
                    }
                    13 -> {
                        findViewById<TextView>(R.id.tvNumPB14).text = posNum
                        findViewById<TextView>(R.id.tvNumPB14_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB14_Percent).text = posPer + " %"
                    }
                    14 -> {
                        findViewById<TextView>(R.id.tvNumPB15).text = posNum
                        findViewById<TextView>(R.id.tvNumPB15_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB15_Percent).text = posPer + " %"
                    }
                    15 -> {
                        findViewById<TextView>(R.id.tvNumPB16).text = posNum
                        findViewById<TextView>(R.id.tvNumPB16_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB16_Percent).text = posPer + " %"
                    }
                    16 -> {
                        findViewById<TextView>(R.id.tvNumPB17).text = posNum
                        findViewById<TextView>(R.id.tvNumPB17_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB17_Percent).text = posPer + " %"
                    }
                    17 -> {
                        findViewById<TextView>(R.id.tvNumPB18).text = posNum
                        findViewById<TextView>(R.id.tvNumPB18_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB18_Percent).text = posPer + " %"
                    }
                    18 -> {
                        findViewById<TextView>(R.id.tvNumPB19).text = posNum
                        findViewById<TextView>(R.id.tvNumPB19_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB19_Percent).text = posPer + " %"
                    }
                    19 -> {
                        findViewById<TextView>(R.id.tvNumPB20).text = posNum
                        findViewById<TextView>(R.id.tvNumPB20_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB20_Percent).text = posPer + " %"
                    }
                    20 -> {
                        findViewById<TextView>(R.id.tvNumPB21).text = posNum
                        findViewById<TextView>(R.id.tvNumPB21_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB21_Percent).text = posPer + " %"
                    }
                    21 -> {
                        findViewById<TextView>(R.id.tvNumPB22).text = posNum
                        findViewById<TextView>(R.id.tvNumPB22_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB22_Percent).text = posPer + " %"
                    }
                    22 -> {
                        findViewById<TextView>(R.id.tvNumPB23).text = posNum
                        findViewById<TextView>(R.id.tvNumPB23_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB23_Percent).text = posPer + " %"
                    }
                    23 -> {
                        findViewById<TextView>(R.id.tvNumPB24).text = posNum
                        findViewById<TextView>(R.id.tvNumPB24_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB24_Percent).text = posPer + " %"
                    }
                    // Last PB slot: row 25 (cntRecord 24) fills tvNumPB25.
                    24 -> {
                        findViewById<TextView>(R.id.tvNumPB25).text = posNum
                        findViewById<TextView>(R.id.tvNumPB25_Cnt).text = posCnt
                        findViewById<TextView>(R.id.tvNumPB25_Percent).text = posPer + " %"
                    }
                }
                // Counts every row, so the 26th and later 'R' rows are read but match no branch
                // and are not displayed.
                cntRecord++
            }
            // Reached only when the loop completes; with an empty result the PB views keep their
            // layout text.
            c.close()
        } catch (ex: NumberFormatException) {

        }finally {
            // As in GetSimpleFrequencyInfoLocal, the database is closed on every exit path and the
            // cursor after the loop.
            db.close()
        }
    }
}
