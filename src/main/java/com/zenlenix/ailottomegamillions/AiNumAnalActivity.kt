/*
 * Shows an analysis screen for one picked combination of five main numbers and one extra number,
 * all read from the launching intent. onCreate draws the balls and fills the per-number count and
 * percentage rows from the local SQLite table USMM_FREQUENCY_SIMPLE. It then sends two OkHttp
 * requests whose callbacks parse a JSON reply with Gson and post the combination statistics and
 * hit-history counts back to the UI thread. The six number fields are set once in onCreate and
 * feed every query, header and insert. mAction is a "Save"/"View" toggle that CheckData sets from
 * the database, SaveNumtoLocal flips and setButtonText mirrors; ads load in onStart and the
 * interstitial is shown on the way out through onBackPressed.
 */
package com.zenlenix.ailottomegamillions

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Most methods wrap their body in try/catch/finally that logs START and END through mComm.WriteLog
 * and, on an exception, logs the message and shows the AppError string, so a failing step is
 * reported instead of crashing and the caller carries on with its next step.
 */
class AiNumAnalActivity : AppCompatActivity() {

    private var mContext: Context? = null
    /**
     * Tag passed as the first argument of every WriteLog call in this class, so every log line
     * from this screen can be told apart.
     */
    private val mktFile : String = "AiNumAnalActivity"
    /**
     * Holds the loaded interstitial. It stays null until the onAdLoaded callback runs, is reset to
     * null when loading fails, and is checked by ShowAd before showing.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mContextNullable : Context? = null
    /**
     * Shared helper used for logging, error dialogs and the two server URLs (mUrlHome, mUrlAnal);
     * onCreate hands it this Activity as both mContext and mContext2 before anything is logged or
     * shown.
     */
    private val mComm = clsComm()
    private val mSqlite = clsSqlite()

    /**
     * Equality with "Save" means the combination is not yet stored; any other value is treated as
     * stored, both by setButtonText and by SaveNumtoLocal. CheckData replaces the starting value
     * at the end of onCreate.
     */
    var mAction : String = "Save"
    /**
     * The five main numbers. A missing intent extra leaves 0, which ChgImg draws as the help icon
     * and which still goes into the SQL and request headers as 0.
     */
    var mB1 : Int = 0
    var mB2 : Int = 0
    var mB3 : Int = 0
    var mB4 : Int = 0
    var mB5 : Int = 0
    /**
     * The extra number, drawn by ChgPbImg and matched in the local table with B_TYPE 'R' rather
     * than 'B'.
     */
    var mPB : Int = 0

    //제일 먼저 호출
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_num_anal)

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this) {}

        try {
            mComm.WriteLog(mktFile, "onCreate", "START")

            mContextNullable = this
            mContext = this@AiNumAnalActivity
            mComm.mContext = this
            mComm.mContext2 = this@AiNumAnalActivity

            // getStringExtra returns null when ActionCd is absent, and toString on null gives the
            // text "null", so mAction is never null; that value counts as "not Save" until
            // CheckData overwrites it below.
            mAction = intent.getStringExtra("ActionCd").toString()
            // getIntExtra falls back to 0 for each absent number.
            mB1 = intent.getIntExtra("B1",0)
            mB2 = intent.getIntExtra("B2",0)
            mB3 = intent.getIntExtra("B3",0)
            mB4 = intent.getIntExtra("B4",0)
            mB5 = intent.getIntExtra("B5",0)
            mPB = intent.getIntExtra("PB",0)

            // Each ball view gets its number as a tag and a matching drawable; the five main
            // numbers use ChgImg and the extra number uses ChgPbImg with its own image set.
            var ivB1:ImageView = findViewById(R.id.ivB1)
            ChgImg(ivB1,mB1)

            var ivB2:ImageView = findViewById(R.id.ivB2)
            ChgImg(ivB2,mB2)

            var ivB3:ImageView = findViewById(R.id.ivB3)
            ChgImg(ivB3,mB3)

            var ivB4:ImageView = findViewById(R.id.ivB4)
            ChgImg(ivB4,mB4)

            var ivB5:ImageView = findViewById(R.id.ivB5)
            ChgImg(ivB5,mB5)

            var ivPB:ImageView = findViewById(R.id.ivPB)
            ChgPbImg(ivPB,mPB)

            title = resources.getText(R.string.title_Anal)

            // The local lookup runs synchronously on the main thread, so its rows are filled
            // before onCreate continues. The server call that follows only enqueues a request and
            // returns at once, and its rows are filled later when the callback posts back.
            GetFrequencySimpleDataLocal()
            GetComplexFrequencyDataServer()

            // The nine rank-count views are blanked before the hit-history request is enqueued, so
            // any rank the server does not return shows empty rather than the layout's text.
            var tvHitHistoryRank1Count:TextView = findViewById(R.id.tvHistoryRank1Count)
            var tvHitHistoryRank2Count:TextView = findViewById(R.id.tvHistoryRank2Count)
            var tvHitHistoryRank3Count:TextView = findViewById(R.id.tvHistoryRank3Count)
            var tvHitHistoryRank4Count:TextView = findViewById(R.id.tvHistoryRank4Count)
            var tvHitHistoryRank5Count:TextView = findViewById(R.id.tvHistoryRank5Count)
            var tvHitHistoryRank6Count:TextView = findViewById(R.id.tvHistoryRank6Count)
            var tvHitHistoryRank7Count:TextView = findViewById(R.id.tvHistoryRank7Count)
            var tvHitHistoryRank8Count:TextView = findViewById(R.id.tvHistoryRank8Count)
            var tvHitHistoryRank9Count:TextView = findViewById(R.id.tvHistoryRank9Count)

            tvHitHistoryRank1Count.text = ""
            tvHitHistoryRank2Count.text = ""
            tvHitHistoryRank3Count.text = ""
            tvHitHistoryRank4Count.text = ""
            tvHitHistoryRank5Count.text = ""
            tvHitHistoryRank6Count.text = ""
            tvHitHistoryRank7Count.text = ""
            tvHitHistoryRank8Count.text = ""
            tvHitHistoryRank9Count.text = ""

            GetHitHistoryDataServer()

            // Both save buttons share one handler, and setButtonText always relabels them
            // together, so either button toggles the same state.
            val btnSave1 = findViewById<Button>(R.id.btnSave1)
            btnSave1.setOnClickListener {
                SaveNumtoLocal()
            }

            val btnSave2 = findViewById<Button>(R.id.btnSave2)
            btnSave2.setOnClickListener {
                SaveNumtoLocal()
            }

            // The close buttons go through CloseActivity and onBackPressed, so they get the same
            // interstitial and finish path as the system back action.
            val btnClose1 = findViewById<Button>(R.id.btnClose1)
            btnClose1.setOnClickListener {
                CloseActivity()
            }

            val btnClose2 = findViewById<Button>(R.id.btnClose2)
            btnClose2.setOnClickListener {
                CloseActivity()
            }

            // CheckData runs last because it calls setButtonText, which looks up both save
            // buttons. It decides mAction from whether the combination already exists in
            // USMM_SELECTED_NUMBER, which overrides the ActionCd extra.
            CheckData()
        } catch (e:Exception) {
            // An exception here skips every remaining step of onCreate, so views after the failing
            // step keep their layout text and the buttons may have no listeners.
            mComm.WriteLog(mktFile,"onCreate","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile,"onCreate","END")
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            mComm.WriteLog(mktFile,"onStart","START")

            // Both banner and interstitial requests are made on every onStart, so returning to
            // this screen requests new banners and replaces the stored interstitial once the new
            // load finishes.
            loadBanner()
            LoadFullAd()

        } catch (e:Exception) {
            mComm.WriteLog(mktFile,"onStart","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile,"onStart","END")
        }
    }

    override fun onBackPressed() {
        try {
            mComm.WriteLog(mktFile,"onBackPressed","START")

            // ShowAd only shows an interstitial that has finished loading; if none is ready it
            // logs and returns without waiting.
            ShowAd()

        } catch (e:Exception) {
            mComm.WriteLog(mktFile,"onBackPressed","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile,"onBackPressed","END")
            // super.onBackPressed sits in finally, so the activity still finishes when ShowAd or
            // the logging throws; the interstitial, if any, is shown over the finishing screen.
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // onPause only writes the START and END log lines.
            mComm.WriteLog(mktFile,"onPause","START")
        } catch (e:Exception) {
            mComm.WriteLog(mktFile,"onPause","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile,"onPause","END")
        }
    }

    //LoadBanner
    private fun loadBanner() {
        try {
            mComm.WriteLog(mktFile,"LoadBanner","START")

            // Each banner view gets its own freshly built AdRequest. If a view id is missing from
            // the layout, findViewById yields null, loadAd throws, and the catch shows AppError.
            val adView = findViewById<AdView>(R.id.adView1)
            var adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

            val adView2 = findViewById<AdView>(R.id.adView2)
            adRequest = AdRequest.Builder().build()
            adView2.loadAd(adRequest)
        } catch (e:Exception) {
            mComm.WriteLog(mktFile,"LoadBanner","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile,"LoadBanner","END")
        }
    }

    private fun LoadFullAd() {
        try {
            mComm.WriteLog(mktFile,"LoadFullAd","START")

            // The ad unit id below is passed through unchanged; only the load callbacks decide
            // whether mInterstitialAd ends up set.
            var adRequest = AdRequest.Builder().build()

            // The load is asynchronous: this method returns straight away and mInterstitialAd
            // changes only when one of the callbacks runs, so a back press right after onStart can
            // still find it null.
            InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Clearing the field on failure makes ShowAd skip showing instead of reusing
                    // an instance from an earlier onStart.
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
            })

        } catch (e:Exception) {
            mComm.WriteLog(mktFile,"LoadFullAd","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile,"LoadFullAd","END")
        }
    }

    private fun ShowAd() {
        try {
            mComm.WriteLog(mktFile,"ShowAd","START")

            // Only a loaded interstitial is shown; show needs this Activity as the host.
            if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this@AiNumAnalActivity)
            } else {
                // Logged under the tag "msg1" when no interstitial is ready; the back action still
                // goes ahead.
                Log.d("msg1", "The interstitial wasn't loaded yet.")
            }

        } catch (e:Exception) {
            mComm.WriteLog(mktFile,"ShowAd","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile,"ShowAd","END")
        }
    }

    fun CloseActivity() {
        try {
            mComm.WriteLog(mktFile, "CloseActivity", "START")
            // Calling onBackPressed rather than finish gives the close buttons the interstitial
            // step and the same logging as the system back action.
            onBackPressed()

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "CloseActivity", "${e.message.toString()}", "ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, errstr)
        } finally {
            mComm.WriteLog(mktFile, "CloseActivity", "END")
        }
    }

    public fun GetFrequencySimpleDataLocal() {
        // A new DbHelper and writable database are opened per call and closed in finally; the
        // query result is read synchronously on the calling thread.
        var dbHelper = DbHelper(this)
        var writeDb = dbHelper.writableDatabase
        var sbSql : StringBuilder = StringBuilder()
        var cursor : Cursor? = null

        try {
            // The WHERE clause fetches main-number rows with type 'B' and the extra-number row
            // with type 'R', so the same value can come back twice, once per type.
            sbSql = StringBuilder()

            sbSql.append( "SELECT * "                                                   )
            sbSql.append( "  FROM USMM_FREQUENCY_SIMPLE "                               )
            // The numbers are Ints, so their decimal text is put straight into the SQL; a 0 from a
            // missing extra simply matches no row if the table has no 0.
            sbSql.append( " WHERE (B_NUM IN (${mB1},${mB2},${mB3},${mB4},${mB5}) AND B_TYPE='B') "                          )
            sbSql.append( "    OR (B_NUM = ${mPB} AND B_TYPE='R') "                    )
            // The sort order does not decide where a row lands, because each row is matched to its
            // display slot by key below.
            sbSql.append( " ORDER BY B_NUM ASC,B_TYPE ASC"                                 )

            cursor = writeDb.rawQuery(sbSql.toString(),null)

            with(cursor) {
                            // Column indexes are looked up once before the loop; a missing column
                            // gives -1, the first getString then throws, and the catch shows
                            // AppError.
                            var idx_B_NUM: Int = getColumnIndex("B_NUM")
                            var idx_B_TYPE: Int = getColumnIndex("B_TYPE")
                            var idx_CNT: Int = getColumnIndex("CNT")
                            var idx_B_PERCENT: Int = getColumnIndex("B_PERCENT")

                            var str_B_NUM: String = ""
                            var str_B_TYPE: String = ""
                            var str_CNT: String = ""
                            var str_B_PERCENT: String = ""

                            while (cursor.moveToNext()) {
                                str_B_NUM = cursor.getString(idx_B_NUM)
                                str_B_TYPE = cursor.getString(idx_B_TYPE)
                                str_CNT = cursor.getString(idx_CNT)
                                // The stored percentage is shown as text with " %" appended, so
                                // the value is not reformatted here.
                                str_B_PERCENT = cursor.getString(idx_B_PERCENT) + " %"

                                // Each row is keyed as type letter plus number and compared with
                                // the expected key of every slot. Example: mB3 = 17 gives "B17"; a
                                // row with B_TYPE 'B' and B_NUM '17' also gives "B17" and fills
                                // slot 3. If mB1 and mB3 are both 17, the else-if chain stops at
                                // slot 1 and slot 3 keeps its layout text.
                                if ("B${mB1}" == "${str_B_TYPE}${str_B_NUM}") {
                                    var tvNum: TextView = findViewById(R.id.tvNum1)
                                    var tvNum_Cnt: TextView = findViewById(R.id.tvNum1_Cnt)
                                    var tvNum_Percent: TextView = findViewById(R.id.tvNum1_Percent)

                                    tvNum.text = str_B_NUM
                                    tvNum_Cnt.text = str_CNT
                                    tvNum_Percent.text = str_B_PERCENT
                                } else if ("B${mB2}" == "${str_B_TYPE}${str_B_NUM}") {
                                    var tvNum: TextView = findViewById(R.id.tvNum2)
                                    var tvNum_Cnt: TextView = findViewById(R.id.tvNum2_Cnt)
                                    var tvNum_Percent: TextView = findViewById(R.id.tvNum2_Percent)

                                    tvNum.text = str_B_NUM
                                    tvNum_Cnt.text = str_CNT
                                    tvNum_Percent.text = str_B_PERCENT
                                } else if ("B${mB3}" == "${str_B_TYPE}${str_B_NUM}") {
                                    var tvNum: TextView = findViewById(R.id.tvNum3)
                                    var tvNum_Cnt: TextView = findViewById(R.id.tvNum3_Cnt)
                                    var tvNum_Percent: TextView = findViewById(R.id.tvNum3_Percent)

                                    tvNum.text = str_B_NUM
                                    tvNum_Cnt.text = str_CNT
                                    tvNum_Percent.text = str_B_PERCENT
                                } else if ("B${mB4}" == "${str_B_TYPE}${str_B_NUM}") {
                                    var tvNum: TextView = findViewById(R.id.tvNum4)
                                    var tvNum_Cnt: TextView = findViewById(R.id.tvNum4_Cnt)
                                    var tvNum_Percent: TextView = findViewById(R.id.tvNum4_Percent)

                                    tvNum.text = str_B_NUM
                                    tvNum_Cnt.text = str_CNT
                                    tvNum_Percent.text = str_B_PERCENT
                                } else if ("B${mB5}" == "${str_B_TYPE}${str_B_NUM}") {
                                    var tvNum: TextView = findViewById(R.id.tvNum5)
                                    var tvNum_Cnt: TextView = findViewById(R.id.tvNum5_Cnt)
                                    var tvNum_Percent: TextView = findViewById(R.id.tvNum5_Percent)

                                    tvNum.text = str_B_NUM
                                    tvNum_Cnt.text = str_CNT
                                    tvNum_Percent.text = str_B_PERCENT
                                } else if ("R${mPB}" == "${str_B_TYPE}${str_B_NUM}") {
                                    var tvNum: TextView = findViewById(R.id.tvNum6)
                                    var tvNum_Cnt: TextView = findViewById(R.id.tvNum6_Cnt)
                                    var tvNum_Percent: TextView = findViewById(R.id.tvNum6_Percent)

                                    tvNum.text = str_B_NUM
                                    tvNum_Cnt.text = str_CNT
                                    tvNum_Percent.text = str_B_PERCENT
                                }
                            }
                        }
        } catch (e:Exception) {
            mComm.WriteLog(mktFile,"GetFrequencySimpleDataLocal","${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            // The cursor and the database are closed even when the query throws.
            cursor?.close()
            // A slot whose number has no row in the table is never written and keeps its layout
            // text.
            writeDb.close()
            mComm.WriteLog(mktFile,"GetFrequencySimpleDataLocal","END")
        }

    }

    /**
     * Toggles whether the current combination is stored in USMM_SELECTED_NUMBER. In "Save" mode it
     * inserts a row only if none exists; in any other mode it deletes all matching rows. Both
     * paths show a message through textView27 and a toast, then flip mAction and relabel the
     * buttons.
     */
    fun SaveNumtoLocal() {
        val dbHelper = DbHelper(this)
        val writeDb = dbHelper.writableDatabase

        try {
            mComm.WriteLog(mktFile, "SaveNumtoLocal", "START")

            // 데이터 개수 확인
            var sbSql : StringBuilder = StringBuilder()
            sbSql.append("SELECT * ")
            sbSql.append("  FROM USMM_SELECTED_NUMBER ")
            sbSql.append(" WHERE B1=$mB1 AND B2=$mB2 AND B3=$mB3 AND B4=$mB4 AND B5=$mB5 AND PB=$mPB ")
            // Only the row count is needed, so the cursor is closed right after reading it.
            var cursor = writeDb.rawQuery(sbSql.toString(),null)
            val count = cursor.count
            cursor.close()

            // textView27 both displays the result message and supplies the text for the toast.
            var tvResult: TextView = findViewById(R.id.textView27)

            if (mAction == "Save") {
                // Save mode with no matching row is the only path that inserts, so repeated taps
                // do not create duplicates.
                if (count < 1) {
                    try {
                        // The DT column is filled with day, comma, abbreviated month and year,
                        // using the device's default locale, so month names follow the device
                        // language.
                        val sdf = SimpleDateFormat("dd,MMM yyyy", Locale.getDefault())
                        val currentDate = sdf.format(Date())

                        // Column names in ContentValues must match USMM_SELECTED_NUMBER, which the
                        // count query and DELETE also filter on B1 to B5 and PB.
                        val values = ContentValues()
                        values.put("DT", currentDate)
                        values.put("B1", mB1)
                        values.put("B2", mB2)
                        values.put("B3", mB3)
                        values.put("B4", mB4)
                        values.put("B5", mB5)
                        values.put("PB", mPB)

                        // 데이터 Insert
                        writeDb.insert("USMM_SELECTED_NUMBER", null, values)
                        tvResult.setText(resources.getText(R.string.word32))
                        Toast.makeText(
                            this@AiNumAnalActivity,
                            tvResult.text.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        mComm.WriteLog(
                            mktFile,
                            "SaveNumtoLocal",
                            "${e.message.toString()}",
                            "ERROR"
                        )
                        var errstr = resources.getString(R.string.AppError)
                        mComm.ShowErrMsg(null, errstr)
                    }

                    // mAction is flipped after the inner try, so it becomes "View" even when the
                    // insert block threw and showed AppError.
                    mAction = "View"
                    setButtonText()

                } else {
                    // A row already exists in Save mode: nothing is inserted, word33 is shown, and
                    // the state moves to "View" so the buttons match the database.
                    tvResult.setText(resources.getText(R.string.word33))
                    Toast.makeText(
                        this@AiNumAnalActivity,
                        tvResult.text.toString(),
                        Toast.LENGTH_SHORT
                    ).show()

                    mAction = "View"
                    setButtonText()
                }

            } else {
                // Any mAction other than "Save" reaches this branch, including the text "null"
                // from a missing ActionCd if CheckData did not run.
                if (count > 0) {
                    try {
                        // 데이터 Delete
                        sbSql = StringBuilder()
                        // The DELETE matches all six numbers, so every row for this combination is
                        // removed, including duplicates, and rows for other combinations are
                        // untouched.
                        sbSql.append("DELETE FROM USMM_SELECTED_NUMBER " )
                        sbSql.append(" WHERE B1=$mB1 AND B2=$mB2 AND B3=$mB3 AND B4=$mB4 AND B5=$mB5 AND PB=$mPB " )

                        writeDb.execSQL(sbSql.toString())
                        tvResult.setText(resources.getText(R.string.word34))
                        Toast.makeText(
                            this@AiNumAnalActivity,
                            tvResult.text.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        mComm.WriteLog(
                            mktFile,
                            "SaveNumtoLocal",
                            "${e.message.toString()}",
                            "ERROR"
                        )
                        var errstr = resources.getString(R.string.AppError)
                        mComm.ShowErrMsg(null, errstr)
                    }

                    // As with the insert, the state flips back to "Save" even when the delete
                    // block threw.
                    mAction = "Save"
                    setButtonText()
                } else {
                    // Nothing matched, so nothing is deleted; word35 is shown and the state resets
                    // to "Save" to match the empty result.
                    tvResult.setText(resources.getText(R.string.word35))
                    Toast.makeText(
                        this@AiNumAnalActivity,
                        tvResult.text.toString(),
                        Toast.LENGTH_SHORT
                    ).show()

                    mAction = "Save"
                    setButtonText()
                }
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "SaveNumtoLocal", "${e.message.toString()}", "ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, errstr)
        } finally {
            // The database is closed on every path, including after the inner catches and the
            // early exception path.
            writeDb.close()
            mComm.WriteLog(mktFile, "SaveNumtoLocal", "END")
        }
    }

    /**
     * Syncs mAction with the database. A count of 0 for this exact six-number combination means
     * "Save", and one or more rows means "View"; the buttons are relabelled to match.
     */
    fun CheckData() {
        val dbHelper = DbHelper(this)
        val writeDb = dbHelper.writableDatabase
        var cursor: Cursor? = null
        var sbSql : StringBuilder = StringBuilder()

        try {
            mComm.WriteLog(mktFile, "CheckData", "START")

            // 데이터 개수 확인
            sbSql = StringBuilder()
            sbSql.append("SELECT * ")
            sbSql.append(" FROM USMM_SELECTED_NUMBER " )
            sbSql.append(" WHERE B1=$mB1 AND B2=$mB2 AND B3=$mB3 AND B4=$mB4 AND B5=$mB5 AND PB=$mPB " )

            // Only the row count is used; the columns returned by SELECT * are never read.
            cursor = writeDb.rawQuery(sbSql.toString(),null)

            with(cursor) {
                var cnt : Int = count

                if(cnt == 0) {
                    mAction = "Save"
                } else {
                    mAction = "View"
                }

                setButtonText()
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "CheckData", "${e.message.toString()}", "ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, errstr)
        } finally {
            cursor?.close()
            writeDb.close()

            mComm.WriteLog(mktFile, "CheckData", "END")
        }
    }

    /**
     * Writes the same label on both save buttons: word27 when mAction equals "Save", word31
     * otherwise.
     */
    fun setButtonText() {
        try {
            mComm.WriteLog(mktFile, "setButtonText", "START")

            var btnSave1: Button = findViewById(R.id.btnSave1)
            var btnSave2: Button = findViewById(R.id.btnSave2)

            if(mAction == "Save") {
                btnSave1.text = resources.getText(R.string.word27)
                btnSave2.text = resources.getText(R.string.word27)
            } else {
                btnSave1.text = resources.getText(R.string.word31)
                btnSave2.text = resources.getText(R.string.word31)
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "setButtonText", "${e.message.toString()}", "ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, errstr)
        } finally {
            mComm.WriteLog(mktFile, "setButtonText", "END")
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun ChgImg(iv: ImageView, inum : Int) {
        try {
            iv.tag = inum

            when (inum) {
                0 -> iv.setImageResource(R.drawable.ic_menu_help)
                1 -> iv.setImageResource(R.drawable.b01)
                2 -> iv.setImageResource(R.drawable.b02)
                3 -> iv.setImageResource(R.drawable.b03)
                4 -> iv.setImageResource(R.drawable.b04)
                5 -> iv.setImageResource(R.drawable.b05)
                6 -> iv.setImageResource(R.drawable.b06)
                7 -> iv.setImageResource(R.drawable.b07)
                8 -> iv.setImageResource(R.drawable.b08)
                9 -> iv.setImageResource(R.drawable.b09)
                10 -> iv.setImageResource(R.drawable.b10)
                11 -> iv.setImageResource(R.drawable.b11)
                12 -> iv.setImageResource(R.drawable.b12)
                13 -> iv.setImageResource(R.drawable.b13)
                14 -> iv.setImageResource(R.drawable.b14)
                15 -> iv.setImageResource(R.drawable.b15)
                16 -> iv.setImageResource(R.drawable.b16)
                17 -> iv.setImageResource(R.drawable.b17)
                18 -> iv.setImageResource(R.drawable.b18)
                19 -> iv.setImageResource(R.drawable.b19)
                20 -> iv.setImageResource(R.drawable.b20)
                21 -> iv.setImageResource(R.drawable.b21)
                22 -> iv.setImageResource(R.drawable.b22)
                23 -> iv.setImageResource(R.drawable.b23)
                24 -> iv.setImageResource(R.drawable.b24)
                25 -> iv.setImageResource(R.drawable.b25)
                26 -> iv.setImageResource(R.drawable.b26)
                27 -> iv.setImageResource(R.drawable.b27)
                28 -> iv.setImageResource(R.drawable.b28)
                29 -> iv.setImageResource(R.drawable.b29)
                30 -> iv.setImageResource(R.drawable.b30)
                31 -> iv.setImageResource(R.drawable.b31)
                32 -> iv.setImageResource(R.drawable.b32)
                33 -> iv.setImageResource(R.drawable.b33)
                34 -> iv.setImageResource(R.drawable.b34)
                35 -> iv.setImageResource(R.drawable.b35)
                36 -> iv.setImageResource(R.drawable.b36)
                37 -> iv.setImageResource(R.drawable.b37)
                38 -> iv.setImageResource(R.drawable.b38)
                39 -> iv.setImageResource(R.drawable.b39)
                40 -> iv.setImageResource(R.drawable.b40)
                41 -> iv.setImageResource(R.drawable.b41)
                42 -> iv.setImageResource(R.drawable.b42)
                43 -> iv.setImageResource(R.drawable.b43)
                44 -> iv.setImageResource(R.drawable.b44)
                45 -> iv.setImageResource(R.drawable.b45)
                46 -> iv.setImageResource(R.drawable.b46)
                47 -> iv.setImageResource(R.drawable.b47)
                48 -> iv.setImageResource(R.drawable.b48)
                49 -> iv.setImageResource(R.drawable.b49)
                50 -> iv.setImageResource(R.drawable.b50)
                51 -> iv.setImageResource(R.drawable.b51)
                52 -> iv.setImageResource(R.drawable.b52)
                53 -> iv.setImageResource(R.drawable.b53)
                54 -> iv.setImageResource(R.drawable.b54)
                55 -> iv.setImageResource(R.drawable.b55)
                56 -> iv.setImageResource(R.drawable.b56)
                57 -> iv.setImageResource(R.drawable.b57)
                58 -> iv.setImageResource(R.drawable.b58)
                59 -> iv.setImageResource(R.drawable.b59)
                60 -> iv.setImageResource(R.drawable.b60)
                61 -> iv.setImageResource(R.drawable.b61)
                62 -> iv.setImageResource(R.drawable.b62)
                63 -> iv.setImageResource(R.drawable.b63)
                64 -> iv.setImageResource(R.drawable.b64)
                65 -> iv.setImageResource(R.drawable.b65)
                66 -> iv.setImageResource(R.drawable.b66)
                67 -> iv.setImageResource(R.drawable.b67)
                68 -> iv.setImageResource(R.drawable.b68)
                69 -> iv.setImageResource(R.drawable.b69)
                70 -> iv.setImageResource(R.drawable.b70)
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgImg", "${e.message.toString()}", "ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, errstr)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun ChgPbImg(iv: ImageView, inum : Int) {
        try {
            iv.tag = inum

            when (inum) {
                0 -> iv.setImageResource(R.drawable.ic_menu_help)
                1 -> iv.setImageResource(R.drawable.p01)
                2 -> iv.setImageResource(R.drawable.p02)
                3 -> iv.setImageResource(R.drawable.p03)
                4 -> iv.setImageResource(R.drawable.p04)
                5 -> iv.setImageResource(R.drawable.p05)
                6 -> iv.setImageResource(R.drawable.p06)
                7 -> iv.setImageResource(R.drawable.p07)
                8 -> iv.setImageResource(R.drawable.p08)
                9 -> iv.setImageResource(R.drawable.p09)
                10 -> iv.setImageResource(R.drawable.p10)
                11 -> iv.setImageResource(R.drawable.p11)
                12 -> iv.setImageResource(R.drawable.p12)
                13 -> iv.setImageResource(R.drawable.p13)
                14 -> iv.setImageResource(R.drawable.p14)
                15 -> iv.setImageResource(R.drawable.p15)
                16 -> iv.setImageResource(R.drawable.p16)
                17 -> iv.setImageResource(R.drawable.p17)
                18 -> iv.setImageResource(R.drawable.p18)
                19 -> iv.setImageResource(R.drawable.p19)
                20 -> iv.setImageResource(R.drawable.p20)
                21 -> iv.setImageResource(R.drawable.p21)
                22 -> iv.setImageResource(R.drawable.p22)
                23 -> iv.setImageResource(R.drawable.p23)
                24 -> iv.setImageResource(R.drawable.p24)
                25 -> iv.setImageResource(R.drawable.p25)
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgPbImg", "${e.message.toString()}", "ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null, errstr)
        }
    }

    /**
     * Asks the server for per-number combination statistics of the current six numbers and fills
     * the six MP rows. The reply body is either the plain text "ERROR" or a JSON object whose
     * RTN_DATA holds an ITEM_DATA array. The first item's ERROR and RESULT fields decide whether
     * rows are shown; items are placed by their position in the array.
     */
    fun GetComplexFrequencyDataServer() {

        try {
            mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer", "START")

            // A new OkHttpClient is created per call; no method is set on the builder, so OkHttp
            // sends a GET.
            val client = OkHttpClient()
            // All inputs travel as request headers, not in the URL or a body: a fixed request
            // code, the API key from string resources, and each of the six numbers as decimal
            // text.
            val request = Request.Builder()
                .addHeader("ENCODE", "N")
                .addHeader("API_KEY",resources.getString(R.string.ApiKey))
                .addHeader("REQ", "MM_HOME8452153")
                .addHeader("Num", "0")
                .addHeader("B1", mB1.toString())
                .addHeader("B2", mB2.toString())
                .addHeader("B3", mB3.toString())
                .addHeader("B4", mB4.toString())
                .addHeader("B5", mB5.toString())
                .addHeader("PB", mPB.toString())

            mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer", "URL : " + mComm.mUrlHome)

            // enqueue runs the request on an OkHttp background thread and returns immediately, so
            // the outer finally logs END before any response arrives and the callback logs its own
            // END later.
            client.newCall(request.url(mComm.mUrlHome).build()).enqueue( object  : Callback {
                // 서버로부터의 응답 수신 실패시 호출
                override fun onFailure(call: Call, e: IOException) {
                    // Network-level failures land here, on the background thread; no rows are
                    // changed.
                    mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer",  "[onFailure] - " + e + ".message.toString()", "ERROR")
                    var errstr = resources.getString(R.string.WebServerFailureprocessError)
                    mComm.ShowErrMsg(null,errstr)
                }

                override fun onResponse(call: Call, response: Response) {
                    mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer","GetComplexFrequencyDataServer" + " - SERVER 데이터 수신 성공")

                    try {
                        // The body is read fully once. A null body makes recvData null, which
                        // fails the "ERROR" test and then fails inside parsing, ending in the
                        // catch below.
                        var recvData = response.body()?.string()

                        mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer","서버 데이터 수신 결과 ---------------------------------------\r\n$recvData")

                        // A body that is exactly the text "ERROR" is a server-side failure
                        // reported before any JSON; a UI-thread message is posted and no rows
                        // change.
                        if(recvData == "ERROR") {
                            runOnUiThread {
                                mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer","[onResponse] - Web Server result ERROR", "ERROR")
                                var errstr = resources.getString(R.string.WebServerError)
                                mComm.ShowErrMsg(null,errstr)
                            }
                        } else {
                            var gson = GsonBuilder().create()
                            var jsonParser = JsonParser()
                            // RTN_DATA is pulled out, turned back into JSON text and parsed again
                            // each time one of its fields is needed.
                            var rtnData: JsonElement = jsonParser.parse(recvData).asJsonObject.get("RTN_DATA")
                            jsonParser.parse(rtnData.toString()).asJsonObject.get("CNT")
                            // Gson maps the ITEM_DATA array onto DrawNumberAnal objects in server
                            // order; that order is what decides the row each item fills.
                            val arrItemData: Array<clsDataClass.DrawNumberAnal> =
                                gson.fromJson<Array<clsDataClass.DrawNumberAnal>>(jsonParser.parse(rtnData.toString()).asJsonObject.get("ITEM_DATA"),Array<clsDataClass.DrawNumberAnal>::class.java )

                            var arrayList : List<clsDataClass.DrawNumberAnal> = arrItemData.toList()

                            // Only the first item carries the status. An empty ITEM_DATA makes
                            // index 0 throw, which the catch reports as
                            // WebServerResponseprocessError.
                            if(arrayList[0].ERROR != null) {
                                mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer", "${arrayList[0].ERROR.toString()}", "ERROR")
                                var errstr = resources.getString(R.string.WebServerResultError)
                                mComm.ShowErrMsg(null,errstr)
                            } else {
                                // A missing RESULT is treated like "OK" and the rows are filled;
                                // "NOK" and any other text post a message and stop.
                                if(arrayList[0].RESULT != null) {
                                    when(arrayList[0].RESULT) {
                                        "OK" -> {}
                                        "NOK" -> {
                                            runOnUiThread {
                                                mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer","[onResponse] - Web Server result NOK", "ERROR")
                                                var errstr = resources.getString(R.string.WebServerErrorNok)
                                                mComm.ShowErrMsg(null,errstr)
                                            }
                                            // This return leaves onResponse, but its finally still
                                            // logs END.
                                            return
                                        }
                                        else -> {
                                            runOnUiThread {
                                                mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer","[onResponse] - Web Server result OTHER", "ERROR")
                                                var errstr = resources.getString(R.string.WebServerErrorOther)
                                                mComm.ShowErrMsg(null,errstr)
                                            }
                                            return
                                        }
                                    }
                                }

                                // Items go to rows by index: 0 to 5 fill MP1 to MP6 and any later
                                // item matches no branch. Example: with 5 items, MP1 to MP5 are
                                // filled and MP6 keeps its layout text.
                                for ( i in 0..arrayList.size-1) {
                                    when (i) {
                                        // View changes are posted with runOnUiThread because this
                                        // loop runs on the OkHttp thread. Each loop pass has its
                                        // own i, so every posted block reads its own item.
                                        0 -> { runOnUiThread {
                                            var tvNum: TextView = findViewById(R.id.tvNumMP1)
                                            var tvNum_Max: TextView = findViewById(R.id.tvNumMP1_Max)
                                            var tvNum_Min: TextView = findViewById(R.id.tvNumMP1_Min)
                                            var tvNum_Avg: TextView = findViewById(R.id.tvNumMP1_Avg)
                                            var tvNum_Cnt: TextView = findViewById(R.id.tvNumMP1_Cnt)

                                            tvNum.text = arrayList[i].B_NUM.toString()
                                            // MAX, AVG and MIN percentages are shown as their
                                            // toString text plus " %", and COMBO goes into the
                                            // count view.
                                            tvNum_Max.text = arrayList[i].MAX_PERCENT.toString() + " %"
                                            tvNum_Avg.text = arrayList[i].AVG_PERCENT.toString() + " %"
                                            tvNum_Min.text = arrayList[i].MIN_PERCENT.toString() + " %"
                                            tvNum_Cnt.text = arrayList[i].COMBO.toString()
                                        }
                                        }
                                        1 -> { runOnUiThread {
                                            var tvNum: TextView = findViewById(R.id.tvNumMP2)
                                            var tvNum_Max: TextView = findViewById(R.id.tvNumMP2_Max)
                                            var tvNum_Min: TextView = findViewById(R.id.tvNumMP2_Min)
                                            var tvNum_Avg: TextView = findViewById(R.id.tvNumMP2_Avg)
                                            var tvNum_Cnt: TextView = findViewById(R.id.tvNumMP2_Cnt)

                                            tvNum.text = arrayList[i].B_NUM.toString()
                                            tvNum_Max.text = arrayList[i].MAX_PERCENT.toString() + " %"
                                            tvNum_Avg.text = arrayList[i].AVG_PERCENT.toString() + " %"
                                            tvNum_Min.text = arrayList[i].MIN_PERCENT.toString() + " %"
                                            tvNum_Cnt.text = arrayList[i].COMBO.toString()
                                        }
                                        }
                                        2 -> { runOnUiThread {
                                            var tvNum: TextView = findViewById(R.id.tvNumMP3)
                                            var tvNum_Max: TextView = findViewById(R.id.tvNumMP3_Max)
                                            var tvNum_Min: TextView = findViewById(R.id.tvNumMP3_Min)
                                            var tvNum_Avg: TextView = findViewById(R.id.tvNumMP3_Avg)
                                            var tvNum_Cnt: TextView = findViewById(R.id.tvNumMP3_Cnt)

                                            tvNum.text = arrayList[i].B_NUM.toString()
                                            tvNum_Max.text = arrayList[i].MAX_PERCENT.toString() + " %"
                                            tvNum_Avg.text = arrayList[i].AVG_PERCENT.toString() + " %"
                                            tvNum_Min.text = arrayList[i].MIN_PERCENT.toString() + " %"
                                            tvNum_Cnt.text = arrayList[i].COMBO.toString()
                                        }
                                        }
                                        3 -> { runOnUiThread {
                                            var tvNum: TextView = findViewById(R.id.tvNumMP4)
                                            var tvNum_Max: TextView = findViewById(R.id.tvNumMP4_Max)
                                            var tvNum_Min: TextView = findViewById(R.id.tvNumMP4_Min)
                                            var tvNum_Avg: TextView = findViewById(R.id.tvNumMP4_Avg)
                                            var tvNum_Cnt: TextView = findViewById(R.id.tvNumMP4_Cnt)

                                            tvNum.text = arrayList[i].B_NUM.toString()
                                            tvNum_Max.text = arrayList[i].MAX_PERCENT.toString() + " %"
                                            tvNum_Avg.text = arrayList[i].AVG_PERCENT.toString() + " %"
                                            tvNum_Min.text = arrayList[i].MIN_PERCENT.toString() + " %"
                                            tvNum_Cnt.text = arrayList[i].COMBO.toString()
                                        }
                                        }
                                        4 -> { runOnUiThread {
                                            var tvNum: TextView = findViewById(R.id.tvNumMP5)
                                            var tvNum_Max: TextView = findViewById(R.id.tvNumMP5_Max)
                                            var tvNum_Min: TextView = findViewById(R.id.tvNumMP5_Min)
                                            var tvNum_Avg: TextView = findViewById(R.id.tvNumMP5_Avg)
                                            var tvNum_Cnt: TextView = findViewById(R.id.tvNumMP5_Cnt)

                                            tvNum.text = arrayList[i].B_NUM.toString()
                                            tvNum_Max.text = arrayList[i].MAX_PERCENT.toString() + " %"
                                            tvNum_Avg.text = arrayList[i].AVG_PERCENT.toString() + " %"
                                            tvNum_Min.text = arrayList[i].MIN_PERCENT.toString() + " %"
                                            tvNum_Cnt.text = arrayList[i].COMBO.toString()
                                        }
                                        }
                                        5 -> { runOnUiThread {
                                            var tvNum: TextView = findViewById(R.id.tvNumMP6)
                                            var tvNum_Max: TextView = findViewById(R.id.tvNumMP6_Max)
                                            var tvNum_Min: TextView = findViewById(R.id.tvNumMP6_Min)
                                            var tvNum_Avg: TextView = findViewById(R.id.tvNumMP6_Avg)
                                            var tvNum_Cnt: TextView = findViewById(R.id.tvNumMP6_Cnt)

                                            tvNum.text = arrayList[i].B_NUM.toString()
                                            tvNum_Max.text = arrayList[i].MAX_PERCENT.toString() + " %"
                                            tvNum_Avg.text = arrayList[i].AVG_PERCENT.toString() + " %"
                                            tvNum_Min.text = arrayList[i].MIN_PERCENT.toString() + " %"
                                            tvNum_Cnt.text = arrayList[i].COMBO.toString()
                                        }
                                        }
                                    }
                                }
                            }
                        }

                    } catch(e : Exception) {
                        mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer", "[onResponse] - " + e + ".message.toString()","ERROR")
                        var errstr = resources.getString(R.string.WebServerResponseprocessError)
                        mComm.ShowErrMsg(null,errstr)
                    } finally {
                        mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer", "END")
                    }
                }
            })

        } catch (e:Exception) {
            // Reached only for failures while building or enqueuing the request, such as a missing
            // string resource or a URL the builder rejects; response problems are handled inside
            // the callback.
            mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer", "${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile, "GetComplexFrequencyDataServer", "END")
        }
    }

    /**
     * Asks the server how often the current combination would have hit each prize rank and fills
     * the nine rank-count views. It uses the same header layout and reply envelope as
     * GetComplexFrequencyDataServer, but with its own request code, the mUrlAnal address and
     * HitPrice items. Items are placed by their T_RANK value rather than their position.
     */
    fun GetHitHistoryDataServer() {

        try {
            mComm.WriteLog(mktFile, "GetHitHistoryDataServer", "START")

            val client = OkHttpClient()
            // Only the REQ header differs from the home-statistics request; the API key and six
            // number headers are built the same way.
            val request = Request.Builder()
                .addHeader("ENCODE", "N")
                .addHeader("API_KEY",resources.getString(R.string.ApiKey))
                .addHeader("REQ", "MM_Anal6211589")
                .addHeader("Num", "0")
                .addHeader("B1", mB1.toString())
                .addHeader("B2", mB2.toString())
                .addHeader("B3", mB3.toString())
                .addHeader("B4", mB4.toString())
                .addHeader("B5", mB5.toString())
                .addHeader("PB", mPB.toString())

            mComm.WriteLog(mktFile, "GetHitHistoryDataServer", "URL : " + mComm.mUrlAnal)

            // As with the other request, the outer finally logs END right after enqueueing, and
            // the callback logs its own END when the reply is handled.
            client.newCall(request.url(mComm.mUrlAnal).build()).enqueue( object  : Callback {
                // 서버로부터의 응답 수신 실패시 호출
                override fun onFailure(call: Call, e: IOException) {
                    mComm.WriteLog(mktFile, "GetHitHistoryDataServer",  "[onFailure] - " + e + ".message.toString()", "ERROR")
                    var errstr = resources.getString(R.string.WebServerFailureprocessError)
                    mComm.ShowErrMsg(null,errstr)
                }

                override fun onResponse(call: Call, response: Response) {
                    mComm.WriteLog(mktFile, "GetHitHistoryDataServer","GetHitHistoryDataServer" + " - SERVER 데이터 수신 성공")

                    try {
                        // A null body becomes a null string, skips the "ERROR" test and fails in
                        // parsing, which the catch reports.
                        var recvData = response.body()?.string()

                        mComm.WriteLog(mktFile, "GetHitHistoryDataServer","서버 데이터 수신 결과 ---------------------------------------\r\n$recvData")

                        if(recvData == "ERROR") {
                            runOnUiThread {
                                mComm.WriteLog(mktFile, "GetHitHistoryDataServer","[onResponse] - Web Server result ERROR", "ERROR")
                                var errstr = resources.getString(R.string.WebServerError)
                                mComm.ShowErrMsg(null,errstr)
                            }
                        } else {
                            var gson = GsonBuilder().create()
                            var jsonParser = JsonParser()
                            // RTN_DATA is serialized and parsed again for each field, the same way
                            // the home-statistics reply is read.
                            var rtnData: JsonElement = jsonParser.parse(recvData).asJsonObject.get("RTN_DATA")
                            jsonParser.parse(rtnData.toString()).asJsonObject.get("CNT")
                            val arrItemData: Array<clsDataClass.HitPrice> =
                                gson.fromJson<Array<clsDataClass.HitPrice>>(jsonParser.parse(rtnData.toString()).asJsonObject.get("ITEM_DATA"),Array<clsDataClass.HitPrice>::class.java )

                            var arrayList : List<clsDataClass.HitPrice> = arrItemData.toList()

                            // Status is read from the first item only; an empty ITEM_DATA throws
                            // on index 0 and ends in the catch.
                            if(arrayList[0].ERROR != null) {
                                mComm.WriteLog(mktFile, "GetHitHistoryDataServer", "${arrayList[0].ERROR.toString()}", "ERROR")
                                var errstr = resources.getString(R.string.WebServerResultError)
                                mComm.ShowErrMsg(null,errstr)
                            } else {
                                // A missing RESULT lets the rows be filled, "NOK" and any other
                                // value post a message and return without touching the rank views.
                                if(arrayList[0].RESULT != null) {
                                    when(arrayList[0].RESULT) {
                                        "OK" -> {}
                                        "NOK" -> {
                                            runOnUiThread {
                                                mComm.WriteLog(mktFile, "GetHitHistoryDataServer","[onResponse] - Web Server result NOK", "ERROR")
                                                var errstr = resources.getString(R.string.WebServerErrorNok)
                                                mComm.ShowErrMsg(null,errstr)
                                            }
                                            return
                                        }
                                        else -> {
                                            runOnUiThread {
                                                mComm.WriteLog(mktFile, "GetHitHistoryDataServer","[onResponse] - Web Server result OTHER", "ERROR")
                                                var errstr = resources.getString(R.string.WebServerErrorOther)
                                                mComm.ShowErrMsg(null,errstr)
                                            }
                                            return
                                        }
                                    }
                                }

                                // Every item is visited and routed by rank, so the array can be in
                                // any order and contain fewer than nine items.
                                for ( i in 0..arrayList.size-1) {
                                    // T_RANK is compared as text, so only values whose text is
                                    // exactly 1 to 9 land in a row and anything else is skipped.
                                    // Example: items ranked 3 with CNT 2 and 1 with CNT 0 set rank
                                    // 3 to "2" and rank 1 to "0", while ranks 2 and 4 to 9 stay
                                    // blank from onCreate. If two items share a rank, the later
                                    // posted update overwrites the earlier one.
                                    when (arrayList[i].T_RANK.toString()) {
                                        "1" -> { runOnUiThread {
                                            var tvHitHistoryRank1Count : TextView = findViewById(R.id.tvHistoryRank1Count)
                                            // CNT is written as its toString text; the posted
                                            // block runs on the UI thread after this loop has
                                            // moved on, but reads the item for its own loop pass.
                                            tvHitHistoryRank1Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "2" -> { runOnUiThread {
                                            var tvHitHistoryRank2Count : TextView = findViewById(R.id.tvHistoryRank2Count)
                                            tvHitHistoryRank2Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "3" -> { runOnUiThread {
                                            var tvHitHistoryRank3Count : TextView = findViewById(R.id.tvHistoryRank3Count)
                                            tvHitHistoryRank3Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "4" -> { runOnUiThread {
                                            var tvHitHistoryRank4Count : TextView = findViewById(R.id.tvHistoryRank4Count)
                                            tvHitHistoryRank4Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "5" -> { runOnUiThread {
                                            var tvHitHistoryRank5Count : TextView = findViewById(R.id.tvHistoryRank5Count)
                                            tvHitHistoryRank5Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "6" -> { runOnUiThread {
                                            var tvHitHistoryRank6Count : TextView = findViewById(R.id.tvHistoryRank6Count)
                                            tvHitHistoryRank6Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "7" -> { runOnUiThread {
                                            var tvHitHistoryRank7Count : TextView = findViewById(R.id.tvHistoryRank7Count)
                                            tvHitHistoryRank7Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "8" -> { runOnUiThread {
                                            var tvHitHistoryRank8Count : TextView = findViewById(R.id.tvHistoryRank8Count)
                                            tvHitHistoryRank8Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                        "9" -> { runOnUiThread {
                                            var tvHitHistoryRank9Count : TextView = findViewById(R.id.tvHistoryRank9Count)
                                            tvHitHistoryRank9Count.text = arrayList[i].CNT.toString()
                                        }
                                        }
                                    }
                                }
                            }
                        }

                    } catch(e : Exception) {
                        mComm.WriteLog(mktFile, "GetHitHistoryDataServer", "[onResponse] - " + e + ".message.toString()","ERROR")
                        var errstr = resources.getString(R.string.WebServerResponseprocessError)
                        // Any parse, cast or index failure in the reply is reported as
                        // WebServerResponseprocessError, and rank views not yet updated keep the
                        // blank set in onCreate.
                        mComm.ShowErrMsg(null,errstr)
                    } finally {
                        mComm.WriteLog(mktFile, "GetHitHistoryDataServer", "END")
                    }
                }
            })

        } catch (e:Exception) {
            // Only request-building failures reach this catch, such as a missing API key resource
            // or a URL the builder rejects; the network reply is handled entirely in the callback
            // above.
            mComm.WriteLog(mktFile, "GetHitHistoryDataServer", "${e.message.toString()}","ERROR")
            var errstr = resources.getString(R.string.AppError)
            mComm.ShowErrMsg(null,errstr)
        } finally {
            mComm.WriteLog(mktFile, "GetHitHistoryDataServer", "END")
        }
    }
}
