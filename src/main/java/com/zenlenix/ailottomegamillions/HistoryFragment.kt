/*
 * Shows past lottery draws and per-ball statistics on one screen, using local SQLite tables first
 * and an HTTP service when local data is missing. When the activity is created, the fragment reads
 * the newest USMM_DATA row into the ball images and stat views and reads the highest draw number
 * stored in USMM_SOTITION_INFO. If that table lags behind, it downloads the missing draws on an
 * OkHttp background thread, stores them, and then wires the search button to a dialog that lists
 * every stored draw. GetSelectSotitionData looks up one draw in USMM_LOTTO_DATA. On a miss it
 * fetches that draw and its analysis from the server, shows them, and saves them so the next
 * lookup stays local. Fields such as mar_Num, cv1His and mNum carry data from the network
 * callbacks to the save methods. mContext must be set in onAttach before any database call, and
 * progressON must run before progressOFF.
 */
package com.zenlenix.ailottomegamillions

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The lifecycle order matters here: onAttach sets mContext, onCreateView binds the ad views,
 * onActivityCreated does the first database and network work, and onStart loads the banners.
 * Methods that touch views call requireView() on each use instead of caching references, so they
 * throw if the view has been destroyed.
 */
class HistoryFragment : Fragment() {

    /**
     * Tag passed as the first argument of every WriteLog call, so each log line can be traced to
     * this fragment.
     */
    private val mktFile = "HistoryFragment"
    /**
     * Shared helper used for logging, error display and the server URL; onAttach gives it the
     * context before any other method runs.
     */
    private val mComm = clsComm()
    private val mSqlite = clsSqlite()
    private val mDataClass  = clsDataClass()

    /**
     * Assigned anew by every progressON call and read by progressOFF. progressOFF therefore has to
     * run after at least one progressON. A second progressON before progressOFF replaces the
     * reference, so only the newest dialog can be dismissed.
     */
    private lateinit var mProgressDialog: AppCompatDialog

    private var mContextNullable: Context? = null
    /**
     * lateinit context used by every DbHelper call and by the progress and selection dialogs; any
     * database method called before onAttach would throw because this is still unset.
     */
    private lateinit var mContext: Context

    /**
     * Both banner views are bound in onCreateView and loaded in loadBanner from onStart, which the
     * fragment lifecycle runs after the view exists.
     */
    lateinit var objAdView1 : AdView
    lateinit var objAdView2 : AdView

    /**
     * Row buffer reused for every USMM_SOTITION_INFO insert; SaveLastLottoDataLocal clears it
     * before filling each row so no column leaks from the previous draw.
     */
    var cv1 = ContentValues()
    /**
     * Holds one full USMM_LOTTO_DATA row. GetSelectSotitionDataServer fills it on the OkHttp
     * thread across two loops, UI runnables read it later, and SaveLottoDataByNum inserts it. All
     * three depend on it not being cleared between those steps.
     */
    var cv1His = ContentValues()

    /**
     * These hold the draw number and ball values of the last TABLE_0 entry processed by
     * GetSelectSotitionDataServer. They are read after its loop to set the ball images, and mNum
     * picks the row key for SaveSortitionData.
     */
    var mNum  = 0
    var mB1  = 0
    var mB2  = 0
    var mB3  = 0
    var mB4  = 0
    var mB5  = 0
    var mPB  = 0

    /**
     * Highest NUM found in USMM_DATA, set by GetLastLottoDataLocal; it stays 0 when that table is
     * empty or the read fails before the assignment.
     */
    var mLastNum = 0
    /**
     * Highest NUM in USMM_SOTITION_INFO, set by GetLastLottoDataNumLocal and passed to the server
     * as the point after which draws are requested.
     */
    var mLocalMaxNum = 0

    /**
     * Three parallel lists in which index i of each describes the same draw. onResponse in
     * GetLastLottoDataServer appends to all three together, and SaveLastLottoDataLocal reads them
     * by a shared index. Adding to only one of them would misalign every later row.
     */
    var mar_Num = mutableListOf<String>()
    var mar_SortitionDate = mutableListOf<String>()
    var mar_Ppx = mutableListOf<String>()

    /**
     * Captures the context as soon as the fragment is attached, so DbHelper and the dialogs have
     * one before onActivityCreated starts querying.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mComm.WriteLog(mktFile, "onAttach", "START")

            mContextNullable = context
            mContext = context

            // The helper gets the same context in both of its fields before any of its logging or
            // message calls are made from this fragment.
            mComm.mContext = context
            mComm.mContext2 = context
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onAttach", "ERROR -${e}.message.toString()")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onAttach", "END")
        }
    }

    /**
     * Only inflates the layout and binds the two ad views. All other view lookups happen later
     * through requireView(), which works only after this method has returned the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_history, container, false)

        try {
            mComm.WriteLog(mktFile, "onCreateView", "START")

            // The ad views are stored in lateinit fields here. If the lookup throws, the catch
            // only logs, and loadBanner later fails on the unset field, where its own catch
            // handles it.
            objAdView1 = view.findViewById<AdView>(R.id.adView1)
            objAdView2 = view.findViewById<AdView>(R.id.adView2)

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onCreateView", "ERROR -${e}.message.toString()")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))

        } finally {
            mComm.WriteLog(mktFile, "onCreateView", "END")
        }

        return view
    }

    /**
     * Runs the first load of the screen: show the newest draw, find how far the draw list reaches,
     * and either download missing draws or bind the selection dialog at once.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            mComm.WriteLog(mktFile, "onActivityCreated", "START")

            // The lists are cleared so that, if the view is created again, onResponse appends only
            // freshly downloaded draws and SaveLastLottoDataLocal does not insert stale entries a
            // second time.
            mar_Num.clear()
            mar_SortitionDate.clear()
            mar_Ppx.clear()

            // This call has to run before the comparison below, because it sets mLastNum. For
            // example, with USMM_DATA topping out at 1500 and USMM_SOTITION_INFO at 1495, the
            // server is asked for draws after 1495. With both at 1500, the dialog is bound
            // directly.
            GetLastLottoDataLocal()
            GetLastLottoDataNumLocal()

            // mLastNum is the highest NUM in USMM_DATA. mLocalMaxNum is the highest NUM in
            // USMM_SOTITION_INFO. The server is asked only when mLastNum is higher, so the draw
            // list is downloaded only when it lags behind.
            if (mLastNum > mLocalMaxNum) {
                // 서버로 해당 번호 이후 데이터를 조회하여 로컬에 저장한다.
                GetLastLottoDataServer(mLocalMaxNum)
            } else {
                // The draw list is already current, so the search button is wired to the stored
                // list right away; in the server branch this happens in the network callbacks
                // instead.
                DialogListListner()
            }

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onActivityCreated", "ERROR -${e}.message.toString()")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onActivityCreated", "END")
        }
    }

    /**
     * Banners are requested on every start, so returning to this fragment loads fresh ads into
     * both views.
     */
    override fun onStart() {
        super.onStart()

        try {
            mComm.WriteLog(mktFile, "onStart", "START")

            // loadBanner reads the lateinit ad views, so it relies on onCreateView having bound
            // them earlier in the lifecycle.
            loadBanner()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onStart", "ERROR -${e}.message.toString()")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onStart", "END")
        }
    }

    /**
     * Only writes start and end log lines; no request or dialog is cancelled when the fragment
     * pauses.
     */
    override fun onPause() {
        super.onPause()

        try {
            mComm.WriteLog(mktFile, "onPause", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onPause", "ERROR -${e}.message.toString()")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onPause", "END")
        }
    }


    /*
     * loadBanner() : 구글광고를 로드한다.
     */
    private fun loadBanner() {
        // Requests ads for both banner views; each view gets its own freshly built AdRequest.
        try {
            mComm.WriteLog(mktFile, "LoadBanner", "START")

            // A separate request per AdView keeps the two loads independent of each other.
            val adRequest1 = AdRequest.Builder().build()
            objAdView1.loadAd(adRequest1)

            val adRequest2 = AdRequest.Builder().build()
            objAdView2.loadAd(adRequest2)
        }
        catch(e: java.lang.Exception) {
            mComm.WriteLog(mktFile, "LoadBanner", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile, "LoadBanner", "END")
        }
    }



    /*
    *  선택하려는 Dialog (AlertDialog)의 내용을 구성한다.
    */
    fun DialogListListner() {
        // The database handle opened here is closed in the finally block. The cursor is closed
        // only on the normal path after the loop.
        var db = DbHelper(mContext).getWritableDatabase()
        var sql = ""

        var builder: AlertDialog.Builder? = null

        try {
            mComm.WriteLog(mktFile, "DialogListListner", "START")

            // Newest draws come first. Row order fixes both the order shown in the dialog and the
            // index that maps a tapped item back to its draw number.
            sql = "SELECT NUM,SORTITION_DATE,PPX FROM USMM_SOTITION_INFO ORDER BY NUM DESC"
            var cursor = db.rawQuery(sql, null)

            // Column positions are looked up once by name, so the loop does not depend on the
            // column order of the table.
            var iNum: Int = cursor.getColumnIndex("NUM")
            var iSortitionDate: Int = cursor.getColumnIndex("SORTITION_DATE")
            var iPpx: Int = cursor.getColumnIndex("PPX")

            // Both arrays are sized to the row count and filled at the same index i, so items[i]
            // is the label for the draw whose number is arrLst[i]. An empty table yields
            // zero-length arrays and a dialog with no entries.
            var items: Array<CharSequence?> = arrayOfNulls<CharSequence?>(cursor.getCount())
            var arrLst: Array<String?> = arrayOfNulls<String?>(cursor.getCount())
            var i = 0
            while(cursor.moveToNext()) {
                var Num = cursor.getString(iNum)
                var SortitionDate: String? = cursor.getString(iSortitionDate)
                var Ppx: String? = cursor.getString(iPpx)

                // The word46 resource is written into tvBottomBlank and read back on the next line
                // to get its text. As a side effect, tvBottomBlank ends up showing word46.
                requireView().findViewById<TextView>(R.id.tvBottomBlank).setText(R.string.word46)

                // The label is the draw date, the word46 text and the multiplier. For a row with
                // SORTITION_DATE D and PPX 3, it reads "D <word46> ( pp 3X )". A NULL column
                // appears as the text null because of string concatenation.
                items[i] = SortitionDate + " " + requireView().findViewById<TextView>(R.id.tvBottomBlank).getText() + " ( pp " + Ppx + "X )"
                arrLst[i] = Num.toString()
                i++
            }
            cursor.close()

            // The click listener captures the arrays built above. Calling DialogListListner again,
            // as the network callbacks do, replaces it with one that holds a fresh copy of the
            // stored list.
            requireView().findViewById<Button>(R.id.btnSearch).setOnClickListener(View.OnClickListener {
                //다이얼로그 생성
                builder = AlertDialog.Builder(mContext)
                builder!!.setTitle(R.string.msg9)
                builder!!.setNegativeButton(R.string.word45, null)

                // == 다이얼로그 안에 들어갈 아이템 목록 설정
                // 선택한 회차의 데이터를 조회한다.
                var listner = HistoryDialogClickListener(this, arrLst.requireNoNulls())
                builder!!.setItems(items, listner);

                // 다이얼로그 실행
                builder!!.show()
            })
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "DialogListListner", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            // The database closes here even when the query or a view lookup throws.
            db.close()

            mComm.WriteLog(mktFile, "DialogListListner", "END")
        }
    }

    /**
     * Called from the onResponse callback, so the database write runs on the OkHttp thread and
     * only the dialog dismissal is posted to the main thread.
     */
    private fun SaveLastLottoData() {
        try {
            mComm.WriteLog(mktFile, "SaveLastLottoData", "START")


            // mLocalMaxNum is still the maximum from before the download, so the delete inside
            // clears any rows above it before the new draws are inserted.
            SaveLastLottoDataLocal(mLocalMaxNum)

            // Closes the progress dialog; the onResponse finally rebuilds the selection list
            // from the rows just saved.
            this.requireActivity().runOnUiThread(
                Runnable {
                    progressOFF()
                }
            )

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "SaveLastLottoData", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "SaveLastLottoData", "END")
        }
    }


    /**
     * Runs on the OkHttp thread after GetSelectSotitionDataServer has filled cv1His. It stores
     * that row and then posts the status update to the main thread.
     */
    private fun SaveSortitionData() {
        try {
            mComm.WriteLog(mktFile, "SaveSortitionData", "START")

            // mNum is the NUM of the last TABLE_0 entry, which is the same draw whose values
            // cv1His holds, so the delete and the insert target one draw.
            SaveLottoDataByNum(mNum.toString())

            this.requireActivity().runOnUiThread(
                Runnable {
                    // The msg10 resource is written into tvBlankLine and read back as text. That
                    // text and the string "true" are handed to MainActivity.setEnableNavigation.
                    // The cast throws if the host activity is a different class.
                    requireView().findViewById<TextView>(R.id.tvBlankLine).setText(R.string.msg10)

                    (activity as MainActivity).setEnableNavigation("true",requireView().findViewById<TextView>(R.id.tvBlankLine).getText().toString())
                }
            )

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "SaveSortitionData", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "SaveSortitionData", "END")
        }
    }

    /**
     * Entry point for showing one draw by number: it tries the local table first and falls back to
     * the server only when the local lookup reports no row.
     */
    fun GetSelectSotitionData(num : String) {

        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetSelectSotitionData", "START")

            /* 회차번호를 기준으로 DB에서 먼저 정보를 처음부터 끝까지 조회하고
                1건도 없을 경우 서버에서 가져와서 DB를 저장한다.
            */
            /* 1. DB에서 조회하여 DB에 데이터가 있는지 확인한다. */
            var DataExist = GetSelectSotitionDataLocal(num)

            // GetSelectSotitionDataLocal also returns "Local" after an exception, so a local read
            // error does not lead to a server request. Only an empty result does.
            if (DataExist == "SERVER") {
                /* 2. DB에 데이터가 없을 경우 서버에 데이터를 요청한다. */
                GetSelectSotitionDataServer(num)
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetSelectSotitionData", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile, "GetSelectSotitionData", "END")
        }
    }


    /**
     * Returns "SERVER" when USMM_LOTTO_DATA has no row for num. Otherwise it fills every stat view
     * from the stored row and returns "Local". The caller depends on exactly those two strings.
     */
    fun GetSelectSotitionDataLocal(num : String): String {

        var db = DbHelper(mContext).getWritableDatabase()
        var sql = ""

        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetSelectSotitionDataLocal", "START")

            // The draw number is bound as a parameter, so the num string is never spliced into the
            // SQL text.
            sql = "SELECT * FROM USMM_LOTTO_DATA WHERE NUM = ? "

            var cursor = db.rawQuery(sql, arrayOf(num))

            // Indexes are looked up by column name. Android's getColumnIndex returns -1 for a
            // missing column, and reading that index later would throw into the catch block.
            var iNum: Int = cursor.getColumnIndex("NUM")
            var iDrawDt: Int = cursor.getColumnIndex("DRAW_DT")
            var iPpx: Int = cursor.getColumnIndex("PPX")
            var iB1: Int = cursor.getColumnIndex("B1")
            var iB2: Int = cursor.getColumnIndex("B2")
            var iB3: Int = cursor.getColumnIndex("B3")
            var iB4: Int = cursor.getColumnIndex("B4")
            var iB5: Int = cursor.getColumnIndex("B5")
            var iPB: Int = cursor.getColumnIndex("PB")
            var iB1_CNT: Int = cursor.getColumnIndex("B1_CNT")
            var iB1_PERCENT: Int = cursor.getColumnIndex("B1_PERCENT")
            var iB2_CNT: Int = cursor.getColumnIndex("B2_CNT")
            var iB2_PERCENT: Int = cursor.getColumnIndex("B2_PERCENT")
            var iB3_CNT: Int = cursor.getColumnIndex("B3_CNT")
            var iB3_PERCENT: Int = cursor.getColumnIndex("B3_PERCENT")
            var iB4_CNT: Int = cursor.getColumnIndex("B4_CNT")
            var iB4_PERCENT: Int = cursor.getColumnIndex("B4_PERCENT")
            var iB5_CNT: Int = cursor.getColumnIndex("B5_CNT")
            var iB5_PERCENT: Int = cursor.getColumnIndex("B5_PERCENT")
            var iPB_CNT: Int = cursor.getColumnIndex("PB_CNT")
            var iPB_PERCENT: Int = cursor.getColumnIndex("PB_PERCENT")
            var iB1_MAX_P: Int = cursor.getColumnIndex("B1_MAX_P")
            var iB1_AVG_P: Int = cursor.getColumnIndex("B1_AVG_P")
            var iB1_MIN_P: Int = cursor.getColumnIndex("B1_MIN_P")
            var iB1_COMBO: Int = cursor.getColumnIndex("B1_COMBO")
            var iB2_MAX_P: Int = cursor.getColumnIndex("B2_MAX_P")
            var iB2_AVG_P: Int = cursor.getColumnIndex("B2_AVG_P")
            var iB2_MIN_P: Int = cursor.getColumnIndex("B2_MIN_P")
            var iB2_COMBO: Int = cursor.getColumnIndex("B2_COMBO")
            var iB3_MAX_P: Int = cursor.getColumnIndex("B3_MAX_P")
            var iB3_AVG_P: Int = cursor.getColumnIndex("B3_AVG_P")
            var iB3_MIN_P: Int = cursor.getColumnIndex("B3_MIN_P")
            var iB3_COMBO: Int = cursor.getColumnIndex("B3_COMBO")
            var iB4_MAX_P: Int = cursor.getColumnIndex("B4_MAX_P")
            var iB4_AVG_P: Int = cursor.getColumnIndex("B4_AVG_P")
            var iB4_MIN_P: Int = cursor.getColumnIndex("B4_MIN_P")
            var iB4_COMBO: Int = cursor.getColumnIndex("B4_COMBO")
            var iB5_MAX_P: Int = cursor.getColumnIndex("B5_MAX_P")
            var iB5_AVG_P: Int = cursor.getColumnIndex("B5_AVG_P")
            var iB5_MIN_P: Int = cursor.getColumnIndex("B5_MIN_P")
            var iB5_COMBO: Int = cursor.getColumnIndex("B5_COMBO")
            var iPB_MAX_P: Int = cursor.getColumnIndex("PB_MAX_P")
            var iPB_AVG_P: Int = cursor.getColumnIndex("PB_AVG_P")
            var iPB_MIN_P: Int = cursor.getColumnIndex("PB_MIN_P")
            var iPB_COMBO: Int = cursor.getColumnIndex("PB_COMBO")

            // No stored row for this draw: the cursor is closed before returning. The finally
            // block still closes the database and logs the end.
            if (cursor.getCount() <= 0) {
                cursor.close()
                // Connect To Server
                return "SERVER"
            }


            // SaveLottoDataByNum deletes before inserting, so normally one row matches. If several
            // did, the views would end up showing the last row read.
            while (cursor.moveToNext()) {
                val iDB_Num = cursor.getInt(iNum)
                val DB_DrawDt = cursor.getString(iDrawDt)
                val DB_Ppx = cursor.getString(iPpx)
                val DB_B1 = cursor.getInt(iB1)
                val DB_B2 = cursor.getInt(iB2)
                val DB_B3 = cursor.getInt(iB3)
                val DB_B4 = cursor.getInt(iB4)
                val DB_B5 = cursor.getInt(iB5)
                val DB_PB = cursor.getInt(iPB)
                val DB_B1_CNT = cursor.getInt(iB1_CNT)
                val DB_B1_PERCENT = cursor.getString(iB1_PERCENT)
                val DB_B2_CNT = cursor.getInt(iB2_CNT)
                val DB_B2_PERCENT = cursor.getString(iB2_PERCENT)
                val DB_B3_CNT = cursor.getInt(iB3_CNT)
                val DB_B3_PERCENT = cursor.getString(iB3_PERCENT)
                val DB_B4_CNT = cursor.getInt(iB4_CNT)
                val DB_B4_PERCENT = cursor.getString(iB4_PERCENT)
                val DB_B5_CNT = cursor.getInt(iB5_CNT)
                val DB_B5_PERCENT = cursor.getString(iB5_PERCENT)
                val DB_PB_CNT = cursor.getInt(iPB_CNT)
                val DB_PB_PERCENT = cursor.getString(iPB_PERCENT)
                val DB_B1_MAX_P = cursor.getString(iB1_MAX_P)
                val DB_B1_AVG_P = cursor.getString(iB1_AVG_P)
                val DB_B1_MIN_P = cursor.getString(iB1_MIN_P)
                val DB_B1_COMBO = cursor.getInt(iB1_COMBO)
                val DB_B2_MAX_P = cursor.getString(iB2_MAX_P)
                val DB_B2_AVG_P = cursor.getString(iB2_AVG_P)
                val DB_B2_MIN_P = cursor.getString(iB2_MIN_P)
                val DB_B2_COMBO = cursor.getInt(iB2_COMBO)
                val DB_B3_MAX_P = cursor.getString(iB3_MAX_P)
                val DB_B3_AVG_P = cursor.getString(iB3_AVG_P)
                val DB_B3_MIN_P = cursor.getString(iB3_MIN_P)
                val DB_B3_COMBO = cursor.getInt(iB3_COMBO)
                val DB_B4_MAX_P = cursor.getString(iB4_MAX_P)
                val DB_B4_AVG_P = cursor.getString(iB4_AVG_P)
                val DB_B4_MIN_P = cursor.getString(iB4_MIN_P)
                val DB_B4_COMBO = cursor.getInt(iB4_COMBO)
                val DB_B5_MAX_P = cursor.getString(iB5_MAX_P)
                val DB_B5_AVG_P = cursor.getString(iB5_AVG_P)
                val DB_B5_MIN_P = cursor.getString(iB5_MIN_P)
                val DB_B5_COMBO = cursor.getInt(iB5_COMBO)
                val DB_PB_MAX_P = cursor.getString(iPB_MAX_P)
                val DB_PB_AVG_P = cursor.getString(iPB_AVG_P)
                val DB_PB_MIN_P = cursor.getString(iPB_MIN_P)
                val DB_PB_COMBO = cursor.getInt(iPB_COMBO)


                // The word13 text is obtained by setting and re-reading tvTitle. The title then
                // becomes the draw date, a space and that text, for example "D <word13>".
                requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.word13)
                var TitleText = requireView().findViewById<TextView>(R.id.tvTitle).getText().toString()
                requireView().findViewById<TextView>(R.id.tvTitle).setText(DB_DrawDt + " " + TitleText)

                // This path labels the multiplier "Power Play". GetLastLottoDataLocal uses a
                // different label for the same PPX column.
                requireView().findViewById<TextView>(R.id.tvPowerPlay).setText(
                    "Power Play " + DB_Ppx + "X"
                )

                // Five regular balls go through ChgImg (range 1–70) and the last ball through
                // ChgPbImg (range 1–25). Each one also stores its number as the view tag.
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB1), DB_B1)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB2), DB_B2)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB3), DB_B3)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB4), DB_B4)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB5), DB_B5)
                ChgPbImg(requireView().findViewById<ImageView>(R.id.ivPB), DB_PB)

                // Rows 1 to 5 show a regular ball's number, its count and its percent; row 6 shows
                // the last ball. Percent text is stored as a string and gets a bare "%" suffix
                // here.
                requireView().findViewById<TextView>(R.id.tvNum1).setText(DB_B1.toString())
                requireView().findViewById<TextView>(R.id.tvNum1_Cnt).setText(DB_B1_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum1_Percent).setText(DB_B1_PERCENT + "%")
                requireView().findViewById<TextView>(R.id.tvNum2).setText(DB_B2.toString())
                requireView().findViewById<TextView>(R.id.tvNum2_Cnt).setText(DB_B2_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum2_Percent).setText(DB_B2_PERCENT + "%")
                requireView().findViewById<TextView>(R.id.tvNum3).setText(DB_B3.toString())
                requireView().findViewById<TextView>(R.id.tvNum3_Cnt).setText(DB_B3_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum3_Percent).setText(DB_B3_PERCENT + "%")
                requireView().findViewById<TextView>(R.id.tvNum4).setText(DB_B4.toString())
                requireView().findViewById<TextView>(R.id.tvNum4_Cnt).setText(DB_B4_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum4_Percent).setText(DB_B4_PERCENT + "%")
                requireView().findViewById<TextView>(R.id.tvNum5).setText(DB_B5.toString())
                requireView().findViewById<TextView>(R.id.tvNum5_Cnt).setText(DB_B5_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum5_Percent).setText(DB_B5_PERCENT + "%")

                requireView().findViewById<TextView>(R.id.tvNum6).setText(DB_PB.toString())
                requireView().findViewById<TextView>(R.id.tvNum6_Cnt).setText(DB_PB_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum6_Percent).setText(DB_PB_PERCENT + "%")

                // The MP rows repeat the ball number beside its stored maximum, average and
                // minimum percentages and its COMBO count, one row per ball in the same order as
                // above.
                requireView().findViewById<TextView>(R.id.tvNumMP1).setText(DB_B1.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP1_Max).setText(DB_B1_MAX_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Avg).setText(DB_B1_AVG_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Min).setText(DB_B1_MIN_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Cnt).setText(DB_B1_COMBO.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP2).setText(DB_B2.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP2_Max).setText(DB_B2_MAX_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Avg).setText(DB_B2_AVG_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Min).setText(DB_B2_MIN_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Cnt).setText(DB_B2_COMBO.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP3).setText(DB_B3.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP3_Max).setText(DB_B3_MAX_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Avg).setText(DB_B3_AVG_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Min).setText(DB_B3_MIN_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Cnt).setText(DB_B3_COMBO.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP4).setText(DB_B4.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP4_Max).setText(DB_B4_MAX_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Avg).setText(DB_B4_AVG_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Min).setText(DB_B4_MIN_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Cnt).setText(DB_B4_COMBO.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP5).setText(DB_B5.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP5_Max).setText(DB_B5_MAX_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Avg).setText(DB_B5_AVG_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Min).setText(DB_B5_MIN_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Cnt).setText(DB_B5_COMBO.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP6).setText(DB_PB.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP6_Max).setText(DB_PB_MAX_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Avg).setText(DB_PB_AVG_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Min).setText(DB_PB_MIN_P + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Cnt).setText(DB_PB_COMBO.toString())
            }
            // The cursor is closed only when the loop finishes normally; the database itself is
            // closed in finally either way.
            cursor.close()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetSelectSotitionDataLocal", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            db.close()

            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetSelectSotitionDataLocal", "END")
        }

        // Reached after both success and a caught exception, so "Local" means "do not ask the
        // server", not "data was shown".
        return "Local"
    }


    /**
     * Replaces the stored row for one draw with the contents of cv1His. cv1His must already hold
     * every column that GetSelectSotitionDataServer filled.
     */
    fun SaveLottoDataByNum(num : String) {
        val db = DbHelper(mContext).getWritableDatabase()
        var sql = ""

        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "SaveLottoDataByNum", "START")

            // Removes any earlier copy of this draw before inserting, so repeated downloads of one
            // draw leave a single row. The NUM != 0 condition keeps rows numbered 0 from ever
            // being deleted here.
            sql = """
                DELETE FROM USMM_LOTTO_DATA
                 WHERE NUM=?
                   AND NUM!=?
            """.trimIndent()
            // Both values are bound. For num "1500", rows with NUM 1500 are deleted, and a request
            // for "0" deletes nothing.
            db.execSQL(sql, arrayOf<Any>(num, 0))

            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a
            // failed insert reaches neither the catch block nor the log.
            db.insert("USMM_LOTTO_DATA", null, cv1His)

        } catch (e: Exception) {

            mComm.WriteLog(mktFile, "SaveLottoDataByNum", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))

        } finally {
            db.close();

            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "SaveLottoDataByNum", "END")
        }
    }

    // function to change image
    fun ChgImg(iv: ImageView, inum: Int) {
        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "ChgImg", "START")

            // Posts the change to the main thread, so ChgImg can be called from the OkHttp
            // callback thread as well as from UI code.
            this.requireActivity().runOnUiThread(Runnable {
                // The ball number is kept as the view's tag alongside the picture.
                iv.setTag(inum)
                // 0 shows the help icon, and 1 to 70 pick the matching numbered ball drawable.
                // Because the when has no else branch, any other value leaves the previous image
                // in place.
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
            })
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgImg", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "ChgImg", "END")
        }
    }

    // function to change image
    fun ChgPbImg(iv: ImageView, inum: Int) {
        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "ChgPbImg", "START")

            // Same threading as ChgImg, but for the last ball, whose drawables run from 1 to 25.
            this.requireActivity().runOnUiThread(Runnable {
                iv.setTag(inum)
                // Here, too, 0 maps to the help icon, and values outside 0–25 leave the image
                // unchanged because no else branch exists.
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
            })
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "ChgPbImg", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "ChgPbImg", "END")
        }
    }


    /*
     * GetLastLottoDataLocal() : sqlite table 의 데이터를 불러온다.
     */
    fun GetLastLottoDataLocal() {

        // Shows the newest USMM_DATA row and records its NUM in mLastNum. onActivityCreated needs
        // that value to decide whether to download. The handle is closed in finally.
        val db = DbHelper(mContext).getWritableDatabase()
        var sql = ""

        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetLastLottoDataLocal", "START")

            // ORDER BY NUM DESC with LIMIT 1 returns the row with the highest NUM. With an empty
            // table the loop never runs and mLastNum stays 0.
            sql = "SELECT * FROM USMM_DATA ORDER BY NUM DESC LIMIT 1"

            // The result holds at most one row, so the loop below runs zero or one time.
            var cursor = db.rawQuery(sql, null)

            var iNum: Int = cursor.getColumnIndex("NUM")
            var iDrawDt: Int = cursor.getColumnIndex("DRAW_DT")
            var iPpx: Int = cursor.getColumnIndex("PPX")
            var iB1: Int = cursor.getColumnIndex("B1")
            var iB2: Int = cursor.getColumnIndex("B2")
            var iB3: Int = cursor.getColumnIndex("B3")
            var iB4: Int = cursor.getColumnIndex("B4")
            var iB5: Int = cursor.getColumnIndex("B5")
            var iPB: Int = cursor.getColumnIndex("PB")
            var iB1_CNT: Int = cursor.getColumnIndex("B1_CNT")
            var iB1_PERCENT: Int = cursor.getColumnIndex("B1_PERCENT")
            var iB2_CNT: Int = cursor.getColumnIndex("B2_CNT")
            var iB2_PERCENT: Int = cursor.getColumnIndex("B2_PERCENT")
            var iB3_CNT: Int = cursor.getColumnIndex("B3_CNT")
            var iB3_PERCENT: Int = cursor.getColumnIndex("B3_PERCENT")
            var iB4_CNT: Int = cursor.getColumnIndex("B4_CNT")
            var iB4_PERCENT: Int = cursor.getColumnIndex("B4_PERCENT")
            var iB5_CNT: Int = cursor.getColumnIndex("B5_CNT")
            var iB5_PERCENT: Int = cursor.getColumnIndex("B5_PERCENT")
            var iPB_CNT: Int = cursor.getColumnIndex("PB_CNT")
            var iPB_PERCENT: Int = cursor.getColumnIndex("PB_PERCENT")
            var iB1_MAX_P: Int = cursor.getColumnIndex("B1_MAX_P")
            var iB1_AVG_P: Int = cursor.getColumnIndex("B1_AVG_P")
            var iB1_MIN_P: Int = cursor.getColumnIndex("B1_MIN_P")
            var iB1_COMBO: Int = cursor.getColumnIndex("B1_COMBO")
            var iB2_MAX_P: Int = cursor.getColumnIndex("B2_MAX_P")
            var iB2_AVG_P: Int = cursor.getColumnIndex("B2_AVG_P")
            var iB2_MIN_P: Int = cursor.getColumnIndex("B2_MIN_P")
            var iB2_COMBO: Int = cursor.getColumnIndex("B2_COMBO")
            var iB3_MAX_P: Int = cursor.getColumnIndex("B3_MAX_P")
            var iB3_AVG_P: Int = cursor.getColumnIndex("B3_AVG_P")
            var iB3_MIN_P: Int = cursor.getColumnIndex("B3_MIN_P")
            var iB3_COMBO: Int = cursor.getColumnIndex("B3_COMBO")
            var iB4_MAX_P: Int = cursor.getColumnIndex("B4_MAX_P")
            var iB4_AVG_P: Int = cursor.getColumnIndex("B4_AVG_P")
            var iB4_MIN_P: Int = cursor.getColumnIndex("B4_MIN_P")
            var iB4_COMBO: Int = cursor.getColumnIndex("B4_COMBO")
            var iB5_MAX_P: Int = cursor.getColumnIndex("B5_MAX_P")
            var iB5_AVG_P: Int = cursor.getColumnIndex("B5_AVG_P")
            var iB5_MIN_P: Int = cursor.getColumnIndex("B5_MIN_P")
            var iB5_COMBO: Int = cursor.getColumnIndex("B5_COMBO")
            var iPB_MAX_P: Int = cursor.getColumnIndex("PB_MAX_P")
            var iPB_AVG_P: Int = cursor.getColumnIndex("PB_AVG_P")
            var iPB_MIN_P: Int = cursor.getColumnIndex("PB_MIN_P")
            var iPB_COMBO: Int = cursor.getColumnIndex("PB_COMBO")

            // Each column is read into a local first, then written to the views; mLastNum is set
            // only at the end of the body.
            while (cursor.moveToNext()) {
                val DB_Num: Int = cursor.getInt(iNum)
                val DB_DrawDt: String? = cursor.getString(iDrawDt)
                val DB_Ppx: String? = cursor.getString(iPpx)

                val DB_B1: Int = cursor.getInt(iB1)
                val DB_B2: Int = cursor.getInt(iB2)
                val DB_B3: Int = cursor.getInt(iB3)
                val DB_B4: Int = cursor.getInt(iB4)
                val DB_B5: Int = cursor.getInt(iB5)
                val DB_PB: Int = cursor.getInt(iPB)

                val DB_B1_CNT: Int = cursor.getInt(iB1_CNT)
                val DB_B1_PERCENT: String? = cursor.getString(iB1_PERCENT)
                val DB_B2_CNT: Int = cursor.getInt(iB2_CNT)
                val DB_B2_PERCENT: String? = cursor.getString(iB2_PERCENT)
                val DB_B3_CNT: Int = cursor.getInt(iB3_CNT)
                val DB_B3_PERCENT: String? = cursor.getString(iB3_PERCENT)
                val DB_B4_CNT: Int = cursor.getInt(iB4_CNT)
                val DB_B4_PERCENT: String? = cursor.getString(iB4_PERCENT)
                val DB_B5_CNT: Int = cursor.getInt(iB5_CNT)
                val DB_B5_PERCENT: String? = cursor.getString(iB5_PERCENT)
                val DB_PB_CNT: Int = cursor.getInt(iPB_CNT)
                val DB_PB_PERCENT: String? = cursor.getString(iPB_PERCENT)

                val DB_B1_MAX_P: String? = cursor.getString(iB1_MAX_P)
                val DB_B1_AVG_P: String? = cursor.getString(iB1_AVG_P)
                val DB_B1_MIN_P: String? = cursor.getString(iB1_MIN_P)
                val DB_B1_COMBO: Int = cursor.getInt(iB1_COMBO)
                val DB_B2_MAX_P: String? = cursor.getString(iB2_MAX_P)
                val DB_B2_AVG_P: String? = cursor.getString(iB2_AVG_P)
                val DB_B2_MIN_P: String? = cursor.getString(iB2_MIN_P)
                val DB_B2_COMBO: Int = cursor.getInt(iB2_COMBO)
                val DB_B3_MAX_P: String? = cursor.getString(iB3_MAX_P)
                val DB_B3_AVG_P: String? = cursor.getString(iB3_AVG_P)
                val DB_B3_MIN_P: String? = cursor.getString(iB3_MIN_P)
                val DB_B3_COMBO: Int = cursor.getInt(iB3_COMBO)
                val DB_B4_MAX_P: String? = cursor.getString(iB4_MAX_P)
                val DB_B4_AVG_P: String? = cursor.getString(iB4_AVG_P)
                val DB_B4_MIN_P: String? = cursor.getString(iB4_MIN_P)
                val DB_B4_COMBO: Int = cursor.getInt(iB4_COMBO)
                val DB_B5_MAX_P: String? = cursor.getString(iB5_MAX_P)
                val DB_B5_AVG_P: String? = cursor.getString(iB5_AVG_P)
                val DB_B5_MIN_P: String? = cursor.getString(iB5_MIN_P)
                val DB_B5_COMBO: Int = cursor.getInt(iB5_COMBO)
                val DB_PB_MAX_P: String? = cursor.getString(iPB_MAX_P)
                val DB_PB_AVG_P: String? = cursor.getString(iPB_AVG_P)
                val DB_PB_MIN_P: String? = cursor.getString(iPB_MIN_P)
                val DB_PB_COMBO: Int = cursor.getInt(iPB_COMBO)

                // tvBlankLine serves as scratch space to resolve the word13 text, which then goes
                // into tvTitle. tvBlankLine keeps showing word13 until SaveSortitionData writes
                // msg10 into it.
                requireView().findViewById<TextView>(R.id.tvBlankLine).setText(R.string.word13)
                var TitleText = requireView().findViewById<TextView>(R.id.tvBlankLine).getText().toString()
                requireView().findViewById<TextView>(R.id.tvTitle).setText(DB_DrawDt + " " + TitleText)

                // This path labels the multiplier "Mega Plier", while the per-draw paths use
                // "Power Play" for the same PPX value.
                requireView().findViewById<TextView>(R.id.tvPowerPlay).setText(
                    "Mega Plier " + DB_Ppx + "X"
                )

                ChgImg(requireView().findViewById<ImageView>(R.id.ivB1), DB_B1)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB2), DB_B2)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB3), DB_B3)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB4), DB_B4)
                ChgImg(requireView().findViewById<ImageView>(R.id.ivB5), DB_B5)
                ChgPbImg(requireView().findViewById<ImageView>(R.id.ivPB), DB_PB)


                requireView().findViewById<TextView>(R.id.tvNum1).setText(DB_B1.toString())
                requireView().findViewById<TextView>(R.id.tvNum1_Cnt).setText(DB_B1_CNT.toString())
                // The percent values are nullable, and toString on a null String? gives "null", so
                // a NULL column shows as "null%" rather than throwing.
                requireView().findViewById<TextView>(R.id.tvNum1_Percent).setText(DB_B1_PERCENT.toString() + "%")

                requireView().findViewById<TextView>(R.id.tvNum2).setText(DB_B2.toString())
                requireView().findViewById<TextView>(R.id.tvNum2_Cnt).setText(DB_B2_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum2_Percent).setText(DB_B2_PERCENT.toString() + "%")

                requireView().findViewById<TextView>(R.id.tvNum3).setText(DB_B3.toString())
                requireView().findViewById<TextView>(R.id.tvNum3_Cnt).setText(DB_B3_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum3_Percent).setText(DB_B3_PERCENT.toString() + "%")

                requireView().findViewById<TextView>(R.id.tvNum4).setText(DB_B4.toString())
                requireView().findViewById<TextView>(R.id.tvNum4_Cnt).setText(DB_B4_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum4_Percent).setText(DB_B4_PERCENT.toString() + "%")

                requireView().findViewById<TextView>(R.id.tvNum5).setText(DB_B5.toString())
                requireView().findViewById<TextView>(R.id.tvNum5_Cnt).setText(DB_B5_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum5_Percent).setText(DB_B5_PERCENT.toString() + "%")

                requireView().findViewById<TextView>(R.id.tvNum6).setText(DB_PB.toString())
                requireView().findViewById<TextView>(R.id.tvNum6_Cnt).setText(DB_PB_CNT.toString())
                requireView().findViewById<TextView>(R.id.tvNum6_Percent).setText(DB_PB_PERCENT.toString() + "%")

                requireView().findViewById<TextView>(R.id.tvNumMP1).setText(DB_B1.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP1_Max).setText(DB_B1_MAX_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Avg).setText(DB_B1_AVG_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Min).setText(DB_B1_MIN_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP1_Cnt).setText(DB_B1_COMBO.toString())

                requireView().findViewById<TextView>(R.id.tvNumMP2).setText(DB_B2.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP2_Max).setText(DB_B2_MAX_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Avg).setText(DB_B2_AVG_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Min).setText(DB_B2_MIN_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP2_Cnt).setText(DB_B2_COMBO.toString())

                requireView().findViewById<TextView>(R.id.tvNumMP3).setText(DB_B3.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP3_Max).setText(DB_B3_MAX_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Avg).setText(DB_B3_AVG_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Min).setText(DB_B3_MIN_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP3_Cnt).setText(DB_B3_COMBO.toString())

                requireView().findViewById<TextView>(R.id.tvNumMP4).setText(DB_B4.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP4_Max).setText(DB_B4_MAX_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Avg).setText(DB_B4_AVG_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Min).setText(DB_B4_MIN_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP4_Cnt).setText(DB_B4_COMBO.toString())

                requireView().findViewById<TextView>(R.id.tvNumMP5).setText(DB_B5.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP5_Max).setText(DB_B5_MAX_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Avg).setText(DB_B5_AVG_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Min).setText(DB_B5_MIN_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP5_Cnt).setText(DB_B5_COMBO.toString())

                requireView().findViewById<TextView>(R.id.tvNumMP6).setText(DB_PB.toString())
                requireView().findViewById<TextView>(R.id.tvNumMP6_Max).setText(DB_PB_MAX_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Avg).setText(DB_PB_AVG_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Min).setText(DB_PB_MIN_P.toString() + "%")
                requireView().findViewById<TextView>(R.id.tvNumMP6_Cnt).setText(DB_PB_COMBO.toString())

                // The assignment comes after all the view updates. If any of them throws, mLastNum
                // stays 0, the comparison in onActivityCreated is false, and no download is
                // attempted.
                mLastNum = DB_Num

            }
            cursor.close()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetLastLottoDataLocal", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            db.close();

            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetLastLottoDataLocal", "END")
        }
    }

    /**
     * Reads the highest draw number already in USMM_SOTITION_INFO into mLocalMaxNum; the result
     * decides whether the server is asked for newer draws.
     */
    fun GetLastLottoDataNumLocal() {

        val db = DbHelper(mContext).getWritableDatabase()
        var sql = ""

        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetLastLottoDataNumLocal", "START")

            // The alias keeps the column name NUM so the index lookup below finds it. On an empty
            // table, MAX still returns one row, holding NULL.
            sql = "SELECT MAX(NUM) NUM FROM USMM_SOTITION_INFO"

            var cursor = db.rawQuery(sql, null)

            var iNum: Int = cursor.getColumnIndex("NUM")

            while (cursor.moveToNext()) {
                mLocalMaxNum = cursor.getInt(iNum)
            }
            cursor.close()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetLastLottoDataNumLocal", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            db.close();

            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetLastLottoDataNumLocal", "END")
        }
    }

    /**
     * Brings USMM_SOTITION_INFO up to date with the downloaded draws. The method first clears
     * every row above localMaxNum and then inserts each entry of the mar_ lists.
     */
    fun SaveLastLottoDataLocal(localMaxNum : Int) {
        val db = DbHelper(mContext).getWritableDatabase()

        var sql = ""
        try {
            mComm.WriteLog(mktFile, "SaveLastLottoData", "START")

            // localMaxNum is an Int and is written into the SQL text; only the 0 is bound. With
            // localMaxNum 1495, rows numbered 1496 and up are deleted, so draws that are
            // downloaded again are not stored twice.
            sql = """
                DELETE FROM USMM_SOTITION_INFO
                 WHERE NUM>${localMaxNum}
                   AND NUM!=?
            """.trimIndent()
            db.execSQL(sql, arrayOf(0))

            // The condition is true only when mar_Num has at least one entry; with nothing
            // downloaded, only the delete above runs.
            if (mar_Num.size - 1 >= 0) {
                // All three lists are read at the same index, so mar_SortitionDate and mar_Ppx
                // must be at least as long as mar_Num. onResponse keeps them equal by appending to
                // all three together.
                for (i in 0..(mar_Num.size - 1)) {
                    // cv1 is shared across iterations; clearing it first means each insert carries
                    // only the current draw's three columns.
                    cv1.clear()
                    cv1.put("NUM", mar_Num.get(i))
                    cv1.put("SORTITION_DATE", mar_SortitionDate.get(i))
                    cv1.put("PPX", mar_Ppx.get(i))

                    db.insert("USMM_SOTITION_INFO", null, cv1)
                }
            }

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "SaveLastLottoData", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            db.close()

            mComm.WriteLog(mktFile, "SaveLastLottoData", "END")
        }
    }

    /**
     * Starts an asynchronous download of draws after localMaxNum and returns at once. The response
     * is stored and the selection dialog bound from the callbacks, so the END log in finally comes
     * before any reply.
     */
    fun GetLastLottoDataServer(localMaxNum : Int) {
        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetLastLottoDataServer", "START")

            // The blocking progress dialog opens before the request and is dismissed in the
            // callbacks on every path that passes the isAdded check.
            progressON()

            // A new client is built for each call. The request parameters travel as headers, and
            // the builder sends a GET because no method is set.
            val client : OkHttpClient = OkHttpClient()
            // Num carries localMaxNum, the last draw already stored; the API key comes from string
            // resources, and REQ names the request.
            val request = Request.Builder()
                .addHeader("ENCODE", "N")
                .addHeader("API_KEY", resources.getString(R.string.ApiKey))
                .addHeader("REQ", "MM_SortitionHis4755893")
                .addHeader("Num", localMaxNum.toString())
                .addHeader("B1", "")
                .addHeader("B2", "")
                .addHeader("B3", "")
                .addHeader("B4", "")
                .addHeader("B5", "")
                .addHeader("PB", "")

            mComm.WriteLog(mktFile, "GetLastLottoDataServer", "URL : " + mComm.mUrlSortitionHis)

            // enqueue runs the call on OkHttp's thread pool. Both callbacks therefore run off the
            // main thread and post every view change through runOnUiThread.
            client.newCall(request.url(mComm.mUrlSortitionHis).build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {

                        // The user has left the screen: nothing is left to show the answer on.
                        if (!isAdded) return

                        // Even without new data, the button is bound to the draws already stored,
                        // and the progress dialog is closed before the error messages are shown.
                        this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                            DialogListListner()

                            progressOFF()

                            (activity as MainActivity).setEnableNavigation("true","서버에서 데이터 조회 속도가 느립니다.")
                        })

                        mComm.WriteLog(mktFile, "GetLastLottoDataServer", "[onFailure] - ${e}.message.toString()", "ERROR")

                        // The failure message is shown twice: once through the null-view form of
                        // ShowErrMsg and once against tvTitle.
                        this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerFailureprocessError))
                            mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerFailureprocessError))
                        })
                    }

                    override fun onResponse(call: Call, response: Response) {

                        // The user has left the screen: nothing is left to show the answer on.
                        if (!isAdded) return
                        var responseText: String? = ""
                        var responseMessage: String? = ""

                        mComm.WriteLog(mktFile, "GetLastLottoDataServer", "GetLastLottoDataServer" + " - SERVER 데이터 수신 성공")

                        try {
                            // In OkHttp 3, body() is nullable, so a missing body leaves
                            // responseText null; parsing null then throws into the catch below.
                            responseText = response.body()?.string()
                            responseMessage = "서버 데이터 수신 결과 ---------------------------------------\r\n" + responseText

                            mComm.WriteLog(mktFile, "GetLastLottoDataServer", responseMessage)

                            // A body consisting of just ERROR counts as a server-side failure. The
                            // return still runs the finally block, which binds the dialog and
                            // closes the progress view.
                            if (responseText == "ERROR") {
                                this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                    mComm.WriteLog(mktFile, "GetLastLottoDataServer", "[onResponse] - Web Server result ERROR", "ERROR")

                                    mComm.ShowErrMsg(null, resources.getString(R.string.WebServerError))
                                })
                                return
                            }

                            var gson: Gson = GsonBuilder().create()
                            var parser: JsonParser = JsonParser()

                            // The reply has to be an object whose RTN_DATA member holds an
                            // ITEM_DATA array. Each member is obtained by parsing RTN_DATA again
                            // from its string form.
                            var rootObject = parser.parse(responseText)
                                .getAsJsonObject().get("RTN_DATA")
                            var jCnt = parser.parse(rootObject.toString()).getAsJsonObject().get("CNT")
                            var jItems =parser.parse(rootObject.toString()).getAsJsonObject().get("ITEM_DATA")

                            // Gson maps each ITEM_DATA element onto DrawNumber by matching field
                            // names to JSON keys; keys with no matching field are dropped.
                            var rslt: Array<clsDataClass.DrawNumber> = gson.fromJson(jItems, Array<clsDataClass.DrawNumber>::class.java)
                            var rsltList: List<clsDataClass.DrawNumber> = rslt.toList()

                            // Error and result flags are taken from the first item only. An empty
                            // ITEM_DATA array makes get(0) throw, which the catch turns into
                            // WebServerResponseprocessError.
                            if (rsltList.get(0).ERROR != null) {
                                mComm.WriteLog(mktFile, "GetLastLottoDataServer", (rsltList.get(0)).ERROR.toString(), "ERROR")

                                mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResultError))
                                return
                            }
                            var firstItem = rsltList.get(0)

                            // A missing RESULT is treated like OK. NOK and any other value show a
                            // message and return, and then finally binds the stored list.
                            if (firstItem.RESULT != null) {
                                when (firstItem.RESULT) {
                                    "NOK" -> {
                                        this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                            mComm.WriteLog(mktFile, "GetLastLottoDataServer", "[onResponse] - Web Server result NOK", "ERROR")

                                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorNok))
                                        })

                                        return
                                    }
                                    "OK" -> {
                                    }
                                    else -> {
                                        this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                            mComm.WriteLog(mktFile, "GetLastLottoDataServer", "[onResponse] - Web Server result OTHER", "ERROR")

                                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorOther))
                                        })

                                        return
                                    }
                                }
                            }

                            cv1.clear();

                            // Every returned draw is appended to the three lists in the same pass.
                            // For example, three items give three entries per list, and index 0 in
                            // each belongs to the first item.
                            if (rsltList.size - 1 >= 0) {
                                for (i in 0..(rsltList.size - 1)) {
                                    mar_Num.add(rsltList.get(i).NUM.toString())
                                    mar_SortitionDate.add(rsltList.get(i).DRAW_DT.toString())
                                    mar_Ppx.add(rsltList.get(i).PPX.toString())
                                }
                            }

                            // The lists are stored synchronously on this background thread, before
                            // the finally block rebinds the dialog, so the new list already
                            // contains the downloaded draws.
                            SaveLastLottoData()
                        } catch (e: Exception) {
                            // Parse errors, missing JSON members and database failures all end
                            // here, and finally still rebinds and closes the dialog.
                            mComm.WriteLog(mktFile, "GetLastLottoDataServer", "[onResponse] - ${e}.message.toString()", "ERROR")

                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResponseprocessError))
                        }
                        finally {
                            // This finally block also runs after the early returns above. The
                            // search button therefore always gets the stored list, the progress
                            // dialog is dismissed and navigation re-enabled, whatever the result.
                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                // DialogListListner reads the table again on the main thread, so
                                // the search button shows whatever SaveLastLottoData managed to
                                // store.
                                DialogListListner()

                                progressOFF()

                                (activity as MainActivity).setEnableNavigation("true",resources.getString(R.string.msg10))
                            })

                            mComm.WriteLog(mktFile, "GetLastLottoDataServer", "END")
                        }
                    }
                })
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetLastLottoDataServer", e.message.toString(), "ERROR")

            // Reached if building or enqueuing the request throws. The button is still bound to
            // the stored list so the screen stays usable.
            DialogListListner()

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
            mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.AppError))
        } finally {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetLastLottoDataServer", "END")
        }
    }


    /**
     * Fetches one draw and its per-ball analysis when no local row exists, fills the views as it
     * parses, and stores the result through SaveSortitionData.
     */
    fun GetSelectSotitionDataServer(num: String) {
        try {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "START")

            progressON()

            var client : OkHttpClient = OkHttpClient()
            // Same header layout as GetLastLottoDataServer, but with a different REQ value and Num
            // set to the selected draw number.
            var request : Request.Builder = Request.Builder()
                .addHeader("ENCODE", "N")
                .addHeader("API_KEY", resources.getString(R.string.ApiKey))
                .addHeader("REQ", "MM_SortitionHis")
                .addHeader("Num", num)
                .addHeader("B1", "")
                .addHeader("B2", "")
                .addHeader("B3", "")
                .addHeader("B4", "")
                .addHeader("B5", "")
                .addHeader("PB", "")

            mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "URL : " + mComm.mUrlSortitionHis)

            client.newCall(request.url(mComm.mUrlSortitionHis).build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {

                        // The user has left the screen: nothing is left to show the answer on.
                        if (!isAdded) return

                        // Unlike the list download, no dialog rebinding happens here, because the
                        // search button was already wired before a draw could be chosen.
                        this@HistoryFragment.requireActivity().runOnUiThread(Runnable {

                            progressOFF()

                            (activity as MainActivity).setEnableNavigation("true","서버에서 데이터 조회 속도가 느립니다.")
                        })

                        mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "[onFailure] - ${e}.message.toString()", "ERROR")

                        this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerFailureprocessError))
                            mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerFailureprocessError))
                        })
                    }

                    override fun onResponse(call: Call, response: Response) {

                        // The user has left the screen: nothing is left to show the answer on.
                        if (!isAdded) return
                        var responseText: String? = ""
                        var responseMessage: String? = ""

                        mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "GetSelectSotitionDataServer" + " - SERVER 데이터 수신 성공")

                        try {
                            responseText = response.body()?.string()
                            responseMessage = "서버 데이터 수신 결과 ---------------------------------------\r\n" + responseText

                            mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", responseMessage)

                            // A plain ERROR body is reported both generally and in tvTitle; the
                            // return still runs finally, which closes the progress dialog.
                            if (responseText == "ERROR") {
                                this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                    mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "[onResponse] - Web Server result ERROR", "ERROR")

                                    mComm.ShowErrMsg(null, resources.getString(R.string.WebServerError))
                                    mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerError))
                                })
                                return
                            }

                            var gson: Gson = GsonBuilder().create()
                            var parser: JsonParser = JsonParser()

                            // RTN_DATA must hold a TABLE_0 array of DrawNumber rows (the draw and
                            // its per-ball counts) and a TABLE_1 array of DrawNumberAnal rows (the
                            // percentages per ball).
                            var rootObject = parser.parse(responseText).getAsJsonObject().get("RTN_DATA")
                            var jCnt = parser.parse(rootObject.toString()).getAsJsonObject().get("CNT")
                            var jT0ItemCnt = parser.parse(rootObject.toString()).getAsJsonObject().get("TABLE_0_CNT")
                            var jT1ItemCnt = parser.parse(rootObject.toString()).getAsJsonObject().get("TABLE_1_CNT")

                            var ItemDataTable0 = parser.parse(rootObject.toString()).getAsJsonObject().get("TABLE_0")
                            var ItemDataTable1 = parser.parse(rootObject.toString()).getAsJsonObject().get("TABLE_1")

                            var Rslt0: Array<clsDataClass.DrawNumber> = gson.fromJson(ItemDataTable0, Array<clsDataClass.DrawNumber>::class.java)
                            var RsltT0List: List<clsDataClass.DrawNumber> = Rslt0.toList()

                            var Rslt1: Array<clsDataClass.DrawNumberAnal> = gson.fromJson(ItemDataTable1, Array<clsDataClass.DrawNumberAnal>::class.java)
                            var RsltT1List: List<clsDataClass.DrawNumberAnal> = Rslt1.toList()

                            // The first row of each table must carry no ERROR value; otherwise the
                            // else branch logs each error and shows WebServerResultError. An empty
                            // table makes get(0) throw into the catch.
                            if ((RsltT0List.get(0)).ERROR == null && (RsltT1List.get(0)).ERROR == null) {
                                // The two RESULT checks run in turn. A null RESULT lets processing
                                // continue, while NOK or any other value shows a message and
                                // returns before anything is stored.
                                if (RsltT0List.get(0).RESULT != null) {
                                    when (RsltT0List.get(0).RESULT) {
                                        "NOK" -> {
                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "[onResponse] - Web Server result NOK", "ERROR")

                                                mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorNok))
                                                mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerErrorNok))
                                            })
                                            return
                                        }
                                        "OK" -> {
                                        }
                                        else -> {
                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "[onResponse] - Web Server result OTHER", "ERROR")

                                                mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorOther))
                                                mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerErrorOther))
                                            })
                                            return
                                        }
                                    }

                                }

                                if (RsltT1List.get(0).RESULT != null) {
                                    when (RsltT1List.get(0).RESULT) {
                                        "NOK" -> {
                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "[onResponse] - Web Server result NOK", "ERROR")

                                                mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorNok))
                                                mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerErrorNok))
                                            })
                                            return
                                        }
                                        "OK" -> {
                                        }
                                        else -> {
                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "[onResponse] - Web Server result OTHER", "ERROR")

                                                mComm.ShowErrMsg(null, resources.getString(R.string.WebServerErrorOther))
                                                mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerErrorOther))
                                            })
                                            return
                                        }
                                    }
                                }

                                // Each TABLE_0 row overwrites the ball fields and cv1His, so after
                                // the loop both describe the last row. toInt() throws
                                // NumberFormatException for a non-numeric or null value, and the
                                // catch then handles it.
                                if (RsltT0List.size - 1 >= 0) {
                                    for (i in 0..(RsltT0List.size - 1)) {
                                        mNum = RsltT0List.get(i).NUM.toString().toInt()
                                        mB1 = RsltT0List.get(i).B1.toString().toInt()
                                        mB2 = RsltT0List.get(i).B2.toString().toInt()
                                        mB3 = RsltT0List.get(i).B3.toString().toInt()
                                        mB4 = RsltT0List.get(i).B4.toString().toInt()
                                        mB5 = RsltT0List.get(i).B5.toString().toInt()
                                        mPB = RsltT0List.get(i).PB.toString().toInt()

                                        // Clearing here drops the previous row's values. The
                                        // analysis columns are added later without clearing, so
                                        // the insert gets both sets.
                                        cv1His.clear();

                                        cv1His.put("NUM", mNum.toString())
                                        cv1His.put("DRAW_DT", RsltT0List.get(i).DRAW_DT.toString())
                                        cv1His.put("PPX", RsltT0List.get(i).PPX.toString())

                                        cv1His.put("B1", mB1.toString())
                                        cv1His.put("B1_CNT", RsltT0List.get(i).B1_CNT.toString())
                                        cv1His.put("B1_PERCENT", RsltT0List.get(i).B1_PERCENT.toString())
                                        cv1His.put("B2", mB2.toString())
                                        cv1His.put("B2_CNT", RsltT0List.get(i).B2_CNT.toString())
                                        cv1His.put("B2_PERCENT", RsltT0List.get(i).B2_PERCENT.toString())
                                        cv1His.put("B3", mB3.toString())
                                        cv1His.put("B3_CNT", RsltT0List.get(i).B3_CNT.toString())
                                        cv1His.put("B3_PERCENT", RsltT0List.get(i).B3_PERCENT.toString())
                                        cv1His.put("B4", mB4.toString())
                                        cv1His.put("B4_CNT", RsltT0List.get(i).B4_CNT.toString())
                                        cv1His.put("B4_PERCENT", RsltT0List.get(i).B4_PERCENT.toString())
                                        cv1His.put("B5", mB5.toString())
                                        cv1His.put("B5_CNT", RsltT0List.get(i).B5_CNT.toString())
                                        cv1His.put("B5_PERCENT", RsltT0List.get(i).B5_PERCENT.toString())
                                        cv1His.put("PB", mPB.toString())
                                        cv1His.put("PB_CNT", RsltT0List.get(i).PB_CNT.toString())
                                        cv1His.put("PB_PERCENT", RsltT0List.get(i).PB_PERCENT.toString())

                                        // The runnable reads cv1His and the mB fields when the
                                        // main thread runs it, not when it is posted, so it shows
                                        // whatever values the background thread has written by
                                        // then.
                                        this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                            requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.word13)
                                            var TitleText = requireView().findViewById<TextView>(R.id.tvTitle).getText().toString()
                                            // The title becomes the draw date followed by the
                                            // word13 text. Percent values on this path get " %"
                                            // with a space.
                                            requireView().findViewById<TextView>(R.id.tvTitle).setText(cv1His.get("DRAW_DT").toString() + " " + TitleText)

                                            requireView().findViewById<TextView>(R.id.tvPowerPlay).setText("Power Play " + cv1His.get("PPX").toString() + "X")

                                            requireView().findViewById<TextView>(R.id.tvNum1).setText(mB1.toString())
                                            requireView().findViewById<TextView>(R.id.tvNum1_Cnt).setText(cv1His.get("B1_CNT").toString())
                                            requireView().findViewById<TextView>(R.id.tvNum1_Percent).setText(cv1His.get("B1_PERCENT").toString() + " " + "%")
                                            requireView().findViewById<TextView>(R.id.tvNum2).setText(mB2.toString())
                                            requireView().findViewById<TextView>(R.id.tvNum2_Cnt).setText(cv1His.get("B2_CNT").toString())
                                            requireView().findViewById<TextView>(R.id.tvNum2_Percent).setText(cv1His.get("B2_PERCENT").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNum3).setText(mB3.toString())
                                            requireView().findViewById<TextView>(R.id.tvNum3_Cnt).setText(cv1His.get("B3_CNT").toString())
                                            requireView().findViewById<TextView>(R.id.tvNum3_Percent).setText(cv1His.get("B3_PERCENT").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNum4).setText(mB4.toString())
                                            requireView().findViewById<TextView>(R.id.tvNum4_Cnt).setText(cv1His.get("B4_CNT").toString())
                                            requireView().findViewById<TextView>(R.id.tvNum4_Percent).setText(cv1His.get("B4_PERCENT").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNum5).setText(mB5.toString())
                                            requireView().findViewById<TextView>(R.id.tvNum5_Cnt).setText(cv1His.get("B5_CNT").toString())
                                            requireView().findViewById<TextView>(R.id.tvNum5_Percent).setText(cv1His.get("B5_PERCENT").toString() + " %")
                                            requireView().findViewById<TextView>(R.id.tvNum6).setText(mPB.toString())
                                            requireView().findViewById<TextView>(R.id.tvNum6_Cnt).setText(cv1His.get("PB_CNT").toString())
                                            requireView().findViewById<TextView>(R.id.tvNum6_Percent).setText(cv1His.get("PB_PERCENT").toString() + " %")

                                        })
                                    }
                                }

                                // Images use the ball values from the last TABLE_0 row; ChgImg and
                                // ChgPbImg post to the main thread themselves, so calling them
                                // here off it is allowed.
                                ChgImg(requireView().findViewById<ImageView>(R.id.ivB1), mB1)
                                ChgImg(requireView().findViewById<ImageView>(R.id.ivB2), mB2)
                                ChgImg(requireView().findViewById<ImageView>(R.id.ivB3), mB3)
                                ChgImg(requireView().findViewById<ImageView>(R.id.ivB4), mB4)
                                ChgImg(requireView().findViewById<ImageView>(R.id.ivB5), mB5)
                                ChgPbImg(requireView().findViewById<ImageView>(R.id.ivPB), mPB)

                                // TABLE_1 rows are matched to balls by position: rows 0 to 4 fill
                                // the B1–B5 columns and views, row 5 fills PB, and any further
                                // rows are ignored. Six rows therefore set all 24 analysis
                                // columns.
                                if (RsltT1List.size - 1 >= 0) {
                                    for (i in 0..(RsltT1List.size - 1)) {
                                        if (i == 0) {
                                            cv1His.put("B1_MAX_P", RsltT1List.get(i).MAX_PERCENT.toString())
                                            cv1His.put("B1_AVG_P", RsltT1List.get(i).AVG_PERCENT.toString())
                                            cv1His.put("B1_MIN_P", RsltT1List.get(i).MIN_PERCENT.toString())
                                            cv1His.put("B1_COMBO", RsltT1List.get(i).COMBO.toString())

                                            // Each runnable captures its own i, because a for-loop
                                            // variable is a fresh value per iteration, so each
                                            // posted update reads the matching TABLE_1 row.
                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                requireView().findViewById<TextView>(R.id.tvNumMP1).setText(RsltT1List.get(i).B_NUM.toString())
                                                requireView().findViewById<TextView>(R.id.tvNumMP1_Max).setText(cv1His.get("B1_MAX_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP1_Avg).setText(cv1His.get("B1_AVG_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP1_Min).setText(cv1His.get("B1_MIN_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP1_Cnt).setText(cv1His.get("B1_COMBO").toString())
                                            })
                                        }
                                        else if (i == 1) {
                                            cv1His.put("B2_MAX_P", RsltT1List.get(i).MAX_PERCENT.toString())
                                            cv1His.put("B2_AVG_P", RsltT1List.get(i).AVG_PERCENT.toString())
                                            cv1His.put("B2_MIN_P", RsltT1List.get(i).MIN_PERCENT.toString())
                                            cv1His.put("B2_COMBO", RsltT1List.get(i).COMBO.toString())

                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                requireView().findViewById<TextView>(R.id.tvNumMP2).setText(RsltT1List.get(i).B_NUM.toString())
                                                requireView().findViewById<TextView>(R.id.tvNumMP2_Max).setText(cv1His.get("B2_MAX_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP2_Avg).setText(cv1His.get("B2_AVG_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP2_Min).setText(cv1His.get("B2_MIN_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP2_Cnt).setText(cv1His.get("B2_COMBO").toString())
                                            })
                                        }
                                        else if (i == 2) {
                                            cv1His.put("B3_MAX_P", RsltT1List.get(i).MAX_PERCENT.toString())
                                            cv1His.put("B3_AVG_P", RsltT1List.get(i).AVG_PERCENT.toString())
                                            cv1His.put("B3_MIN_P", RsltT1List.get(i).MIN_PERCENT.toString())
                                            cv1His.put("B3_COMBO", RsltT1List.get(i).COMBO.toString())

                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                requireView().findViewById<TextView>(R.id.tvNumMP3).setText(RsltT1List.get(i).B_NUM.toString())
                                                requireView().findViewById<TextView>(R.id.tvNumMP3_Max).setText(cv1His.get("B3_MAX_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP3_Avg).setText(cv1His.get("B3_AVG_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP3_Min).setText(cv1His.get("B3_MIN_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP3_Cnt).setText(cv1His.get("B3_COMBO").toString())
                                            })
                                        }
                                        else if (i == 3) {
                                            cv1His.put("B4_MAX_P", RsltT1List.get(i).MAX_PERCENT.toString())
                                            cv1His.put("B4_AVG_P", RsltT1List.get(i).AVG_PERCENT.toString())
                                            cv1His.put("B4_MIN_P", RsltT1List.get(i).MIN_PERCENT.toString())
                                            cv1His.put("B4_COMBO", RsltT1List.get(i).COMBO.toString())

                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                requireView().findViewById<TextView>(R.id.tvNumMP4).setText(RsltT1List.get(i).B_NUM.toString())
                                                requireView().findViewById<TextView>(R.id.tvNumMP4_Max).setText(cv1His.get("B4_MAX_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP4_Avg).setText(cv1His.get("B4_AVG_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP4_Min).setText(cv1His.get("B4_MIN_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP4_Cnt).setText(cv1His.get("B4_COMBO").toString())
                                            })
                                        }
                                        else if (i == 4) {
                                            cv1His.put("B5_MAX_P", RsltT1List.get(i).MAX_PERCENT.toString())
                                            cv1His.put("B5_AVG_P", RsltT1List.get(i).AVG_PERCENT.toString())
                                            cv1His.put("B5_MIN_P", RsltT1List.get(i).MIN_PERCENT.toString())
                                            cv1His.put("B5_COMBO", RsltT1List.get(i).COMBO.toString())

                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                requireView().findViewById<TextView>(R.id.tvNumMP5).setText(RsltT1List.get(i).B_NUM.toString())
                                                requireView().findViewById<TextView>(R.id.tvNumMP5_Max).setText(cv1His.get("B5_MAX_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP5_Avg).setText(cv1His.get("B5_AVG_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP5_Min).setText(cv1His.get("B5_MIN_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP5_Cnt).setText(cv1His.get("B5_COMBO").toString())
                                            })
                                        }
                                        else if (i == 5) {
                                            cv1His.put("PB_MAX_P", RsltT1List.get(i).MAX_PERCENT.toString())
                                            cv1His.put("PB_AVG_P", RsltT1List.get(i).AVG_PERCENT.toString())
                                            cv1His.put("PB_MIN_P", RsltT1List.get(i).MIN_PERCENT.toString())
                                            cv1His.put("PB_COMBO", RsltT1List.get(i).COMBO.toString())

                                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                                requireView().findViewById<TextView>(R.id.tvNumMP6).setText(RsltT1List.get(i).B_NUM.toString())
                                                requireView().findViewById<TextView>(R.id.tvNumMP6_Max).setText(cv1His.get("PB_MAX_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP6_Avg).setText(cv1His.get("PB_AVG_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP6_Min).setText(cv1His.get("PB_MIN_P").toString() + " %")
                                                requireView().findViewById<TextView>(R.id.tvNumMP6_Cnt).setText(cv1His.get("PB_COMBO").toString())
                                            })
                                        }
                                    }
                                }

                                // By now cv1His holds both the draw columns and the analysis
                                // columns. SaveSortitionData stores them under mNum, so the next
                                // local lookup of this draw finds it.
                                SaveSortitionData()
                            }
                            else {
                                // Each table's error text is logged separately before one combined
                                // message is shown.
                                if ((RsltT0List.get(0)).ERROR != null) {
                                    mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", (RsltT0List.get(0)).ERROR.toString(), "ERROR")
                                }
                                if ((RsltT1List.get(0)).ERROR != null) {
                                    mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", (RsltT1List.get(0)).ERROR.toString(), "ERROR")
                                }

                                this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                    mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResultError))
                                    mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.WebServerResultError))
                                })
                            }
                        } catch (e: Exception) {
                            mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "[onResponse] - ${e}.message.toString()", "ERROR")

                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResponseprocessError))
                        }
                        finally {
                            // Runs after every return above as well, so the progress dialog always
                            // closes and navigation is re-enabled with the msg10 text.
                            this@HistoryFragment.requireActivity().runOnUiThread(Runnable {
                                progressOFF()

                                (activity as MainActivity).setEnableNavigation("true",resources.getString(R.string.msg10))
                            })

                            mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "END")
                        }
                    }
                })
        } catch (e: Exception) {
            // Covers failures before the request is queued; here the progress dialog opened by
            // progressON is not dismissed.
            mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
            mComm.ShowErrMsg(requireView().findViewById<TextView>(R.id.tvTitle), resources.getString(R.string.AppError))
        } finally {
            /* 로그파일에 쓰기 위해 함수호출 */
            mComm.WriteLog(mktFile, "GetSelectSotitionDataServer", "END")
        }
    }

    /**
     * Builds a fresh modal dialog for every request. Because it cannot be cancelled, it stays up
     * until progressOFF runs from a network callback.
     */
    fun progressON() {
        try {
            mComm.WriteLog(mktFile, "progressON", "START")

            // A new AppCompatDialog replaces the stored reference, which is why progressOFF can
            // dismiss only the dialog from the latest call.
            mProgressDialog = AppCompatDialog(mContext)
            mProgressDialog.setCancelable(false)
            mProgressDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mProgressDialog.setContentView(R.layout.progress_loading)
            // The dialog is shown before its child views are looked up, so the content layout has
            // been installed when findViewById runs.
            mProgressDialog.show()

            val tv_progress_title = mProgressDialog.findViewById<TextView>(R.id.tvProgressTitle)
            val tv_progress_message = mProgressDialog.findViewById<TextView>(R.id.tvProgressMessage)
            val iv_frame_loading = mProgressDialog.findViewById<ImageView>(R.id.iv_frame_loading)

            tv_progress_title?.setText("서버연결중...")
            tv_progress_message?.setText("서버에서 최신 분석 데이터를 받고 있습니다. 잠시만 기다려주세요")

            // The loading image's background must be an AnimationDrawable; any other background
            // makes the cast throw into the catch, after the dialog is already showing.
            var frameAnimation = iv_frame_loading?.background as AnimationDrawable
            // 로딩 애니메이션은 뷰가 붙은 뒤에 시작한다.
            iv_frame_loading?.post(HistoryProgressRunnable(frameAnimation))
        }
        catch(e: java.lang.Exception) {
            mComm.WriteLog(mktFile, "progressON", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile, "progressON", "END")
        }
    }

    /**
     * Dismisses the dialog opened by the most recent progressON. The callbacks call it through
     * runOnUiThread, so the dismissal happens on the main thread.
     */
    fun progressOFF() {
        try {
            mComm.WriteLog(mktFile, "progressOFF", "START")

            // Dismissing only while it is showing lets both the failure and response paths call
            // this without checking whether the dialog was already closed.
            if (mProgressDialog != null && mProgressDialog.isShowing) mProgressDialog.dismiss()
        }
        catch(e: java.lang.Exception) {
            mComm.WriteLog(mktFile, "progressOFF", e.message.toString(), "ERROR")

            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            mComm.WriteLog(mktFile, "progressOFF", "END")
        }
    }
}
