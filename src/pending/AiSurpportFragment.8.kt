package com.zenlenix.ailottomegamillions

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zenlenix.ailottomegamillions.clsDataClass.DrawNumberAnal
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Fragment that sends the values held in mB1 to mPB to the server and fills up to 70 image
 * buttons, each with a max and a min percentage label, from the rows it gets back.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {
    /**
     * Used as the file name for every WriteLog call and passed to clsComm.
     */
    private val mktFile : String = "AiSurpportFragment"
    private val mComm : clsComm = clsComm(mktFile)
    /**
     * mB1 to mB5 and mPB go out as request headers in decimal form, and until they are set they
     * are sent as "0".
     */
    private var mB1 : Int =0
    private var mB2 : Int =0
    private var mB3 : Int =0
    private var mB4 : Int =0
    private var mB5 : Int =0
    private var mPB : Int =0

    /**
     * Suppresses the lint warning for setting concatenated text such as "12.5 %" on TextViews.
     */
    @SuppressLint("SetTextI18n")
    fun GetAiSupportDataServer() {
        // This try and its catch cover only building and enqueuing the request. Anything thrown
        // inside the callbacks happens later on another thread and is handled by the catches
        // there.
        try {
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

            // The URL comes from mComm and is logged before the call, so a failed request can be
            // matched to its endpoint in the log.
            mComm.WriteLog(mktFile,"GetAiSupportDataServer", "URL : ${mComm.MUrlAi}")

            // enqueue returns at once and the callbacks run later on an OkHttp worker thread, so
            // every view change inside them goes through runOnUiThread. A malformed URL makes
            // build() throw here, and the outer catch handles it.
            client.newCall(MyRequest.url(mComm.MUrlAi).build()).enqueue(object : Callback {
                // Called for connection problems, timeouts and cancellation. No response body
                // exists here, so only navigation is restored and an error is shown.
                override fun onFailure(call: Call, e: IOException) {
                    // requireActivity throws if the fragment has been detached by the time the
                    // callback runs, and the cast requires the host to be MainActivity.
                    requireActivity().runOnUiThread {
                        //네비게이션 비활성화 원복
                        (activity as MainActivity).setEnableNavigation("true","서버에서 데이터 조회 속도가 느립니다.")
                    }
                    mComm.WriteLog(mktFile, "GetAiSupportDataServer", "[onFailure] - $e.message.toString()", "ERROR")
                    mComm.ShowErrMsg(null, resources.getString(R.string.WebServerFailureprocessError))
                }
                // Any completed HTTP exchange lands here whatever its status code. A body that is
                // not the expected JSON fails in the parse below and ends in the catch.
                override fun onResponse(call: Call, response: Response) {
                    mComm.WriteLog(mktFile,"GetAiSupportDataServer", "GetAiSupportDataServer - SERVER 데이터 수신 성공")
                    try {
                        // The body can be read only once, and string() reads all of it. A null
                        // body makes the parse below throw, which the catch handles.
                        val body = response.body()?.string()
                        // The raw body is logged before any check, so payloads that later fail
                        // parsing can still be read in the log.
                        mComm.WriteLog(mktFile,"GetAiSupportDataServer","서버 데이터 수신 결과 ---------------------------------------\r\n$body")

                        // The server can answer with the bare text ERROR, which is not JSON, so it
                        // is tested before parsing. The return still runs the finally, so
                        // navigation is restored.
                        if(body == "ERROR"){
                            requireActivity().runOnUiThread {
                                mComm.WriteLog(mktFile, "GetAiSupportDataServer", "[onResponse] - Web Server result ERROR", "ERROR")
                                mComm.ShowErrMsg(null, resources.getString(R.string.WebServerError))
                            }
                            return
                        }

                        //JSON 파싱
                        val gson : Gson = GsonBuilder().create()
                        val parser = JsonParser()
                        // The expected shape is {"RTN_DATA": {"ITEM_DATA": [ ... ]}}. A missing
                        // RTN_DATA throws here or just below, and that lands in the catch.
                        // RTN_DATA must be a JSON object, or asJsonObject below throws.
                        val rootObject: JsonElement = parser.parse(body).asJsonObject.get("RTN_DATA")
                        parser.parse(rootObject.toString()).asJsonObject.get("CNT")
                        // ITEM_DATA becomes an array with one DrawNumberAnal per slot row. If
                        // ITEM_DATA is missing, fromJson yields null and toList below throws. An
                        // empty array passes here and fails at the first index access below.
                        val resultRTNDETAILLIST = gson.fromJson(parser.parse(rootObject.toString()).asJsonObject.get("ITEM_DATA"), Array<DrawNumberAnal>::class.java)

                        var myListStudy : List<DrawNumberAnal> = resultRTNDETAILLIST.toList()

                        // The first row doubles as the status row: its ERROR is checked first, and
                        // RESULT is looked at only when ERROR is null. An empty list throws
                        // IndexOutOfBoundsException here and ends in the catch. Returning here
                        // still runs the finally.
                        if (myListStudy[0].ERROR != null){
                            mComm.WriteLog(mktFile, "GetAiSupportDataServer", myListStudy[0].ERROR, "ERROR")
                            mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResultError))
                            return
                        }
                        else{
                            // A null RESULT skips the status check and goes straight to rendering.
                            // When RESULT is set, only "OK" leads to rendering, and any other
                            // value stops with a message.
                            if(myListStudy[0].RESULT != null){
                                when(myListStudy[0].RESULT){
                                    "OK" -> {}
                                    "NOK" -> {
                                        // NOK and other values use different log text and string
                                        // resources, so the two cases can be told apart in the log
                                        // and on screen.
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

                            // Row index, not the ball number, picks the slot: row 0 fills
                            // ib_support_B01 and row 69 fills ib_support_B70, so a row at index 3
                            // with B_NUM 17 lands in the B04 slot with tag "B17". Rows past index
                            // 69 match no branch and are dropped. With fewer rows, the remaining
                            // slots keep whatever they showed before. Each branch posts its own
                            // block to the main thread, and these blocks run after this loop has
                            // finished, in posting order.
                            for (i in 0..myListStudy.size-1){
                                when(i){
                                    // The posted block runs outside the try in onResponse, so an
                                    // exception in it is not caught by the catch below. That
                                    // covers a B_NUM that toInt cannot parse, and requireView when
                                    // the view is already gone. The view must still exist when the
                                    // block runs.
                                    0 -> requireActivity().runOnUiThread {
                                        ChgImg(requireView().findViewById(R.id.ib_support_B01), myListStudy[i].B_NUM.toInt())
                                        // The tag keeps the number as received with a "B" prefix,
                                        // for example B_NUM 23 gives "B23". The slot id stays
                                        // fixed by the row index whatever the tag says.
                                        requireView().findViewById<ImageButton>(R.id.ib_support_B01).tag = "B" + myListStudy[i].B_NUM
                                        // Kotlin string templates print a null as "null", so a
                                        // missing MAX_PERCENT shows as "null %". A value of 12.5
                                        // shows as "12.5 %".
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
                        // checkTimer call that follows runs only when MSemiAuto equals "Y".
                        SetimagebtnEnabled(true)
                        //자동추첨 체크
                        if(MSemiAuto == "Y") checkTimer()

                    }
                    catch (e : Exception){
                        // Catches parse errors, missing fields and the empty-list case from above.
                        // The finally still runs after it.
                        mComm.WriteLog(mktFile,"GetAiSupportDataServer", "[onResponse] - $e.message.toString()", "ERROR")
                        mComm.ShowErrMsg(null, resources.getString(R.string.WebServerResponseprocessError))
                    }
                    finally {
                        // Runs on every path out of the try, including the early returns for ERROR
                        // and NOK and any caught exception, so navigation comes back after each
                        // response. Because it is posted after the slot blocks, it runs after them
                        // on the main thread, and navigation is re-enabled only once the slots are
                        // filled.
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
            // Only errors from building or enqueuing the request reach here, since the callbacks
            // run after this method has returned.
            mComm.WriteLog(mktFile, "GetAiSupportDataServer", "${e.message.toString()}", "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        }
        finally {
            // Runs right after enqueue, before any response has arrived, so "END" appears in the
            // log twice per call: once here and once from the callback's own finally.
            mComm.WriteLog(mktFile,"GetAiSupportDataServer","END")
        }
    }
}
