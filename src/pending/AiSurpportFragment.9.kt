package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Fragment that sends the current ball selection to the AI server and shows up to 25 result slots,
 * PB01 to PB25. Each slot has a number image, an R-prefixed tag and max and min percentage labels.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * 프레그먼트 인스턴스 반환
         */
        fun newInstance(): Fragment {
            return AiSurpportFragment()
        }
    }

    /**
     * Both mktFile and mComm must be assigned before GetAiSupportPBDataServer runs. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mktFile : String
    private lateinit var mComm: clsComm

    /**
     * These are the selected numbers sent with the request. They start at 0 and are sent as they
     * are, with no range check here.
     */
    private var mB1 = 0
    private var mB2 = 0
    private var mB3 = 0
    private var mB4 = 0
    private var mB5 = 0
    private var mPB = 0

    /**
     * Sends the selection to mComm.mUrlAi asynchronously and returns before the reply arrives.
     * Once the reply comes, it fills the PB slots in list order. Errors are shown through
     * mComm.ShowErrMsg. Navigation is re-enabled whether the call fails or a response is handled.
     */
    fun GetAiSupportPBDataServer() {

        try {
            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "START")

            val okHttpClient = OkHttpClient()
            val builder = Request.Builder()

            // All parameters travel as HTTP headers, not in a body or query string. Each ball
            // value is sent as its decimal text, so a ball that was never set goes out as "0". The
            // API key is read from string resources.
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

            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "URL : " + mComm.mUrlAi)

            // Request.Builder.url throws IllegalArgumentException when mComm.mUrlAi is not a valid
            // http or https URL. That exception is reported by the outer catch as an app error.
            val request = builder.url(mComm.mUrlAi).build()
            okHttpClient.newCall(request)
                .enqueue(object : Callback {
                    // OkHttp calls onFailure and onResponse on its own worker thread, so view
                    // changes inside them are posted with runOnUiThread. requireActivity throws
                    // IllegalStateException if the fragment is no longer attached when the reply
                    // comes back.
                    override fun onFailure(call: Call, e: IOException) {
                        // A network failure re-enables navigation with a slow-server notice
                        // instead of the msg10 text used after a response.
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
                        mComm.ShowErrMsg(
                            null,
                            resources.getString(R.string.WebServerFailureprocessError)
                        )
                    }

                    override fun onResponse(call: Call, response: Response) {
                        mComm.WriteLog(
                            mktFile,
                            "GetAiSupportPBDataServer",
                            "GetAiSupportPBDataServer" + " - SERVER 데이터 수신 성공"
                        )

                        try {
                            // 데이터 수신 성공
                            val rtnData =
                                if (response != null) response.body?.string() else null
                            // The whole body is written to the log before any checks, including
                            // the ERROR and NOK cases.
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
                                // Returning here still runs the finally block, which re-enables
                                // navigation.
                                return
                            }



                            // 수신 정상 처리 시
                            val parser = JsonParser()
                            var gson = GsonBuilder().create()
                            // The expected reply is a JSON object shaped like {"RTN_DATA": {"CNT":
                            // ..., "ITEM_DATA": [ ... ]}}. Anything that fails to parse or convert
                            // lands in the catch below.
                            val json = parser.parse(rtnData).asJsonObject

                            // RTN_DATA is turned back into text and parsed again for each field
                            // read from it.
                            val elm = json.get("RTN_DATA")
                            val cnt = parser.parse(elm.toString()).asJsonObject.get("CNT")
                            val items =
                                parser.parse(elm.toString()).asJsonObject.get("ITEM_DATA")
                            // ITEM_DATA must be a JSON array, and each element becomes one
                            // clsDataClass.DrawNumberAnal. Their order decides which PB slot each
                            // one fills.
                            val drawArray =
                                gson.fromJson(items, Array<clsDataClass.DrawNumberAnal>::class.java)
                            val drawList = drawArray.toList()

                            // 서버 장애 처리
                            if (drawList[0].ERROR != null) {
                                mComm.WriteLog(
                                    mktFile,
                                    "GetAiSupportPBDataServer",
                                    drawList[0].ERROR,
                                    "ERROR"
                                )
                                mComm.ShowErrMsg(
                                    null,
                                    resources.getString(R.string.WebServerResultError)
                                )
                                return
                            }

                            // 수신 결과 처리
                            if (drawList[0].RESULT != null) {
                                val result = drawList[0].RESULT
                                // "OK" falls through to the display loop. Any other text is logged
                                // and shown as an unexpected result, and nothing is displayed.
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
                                when (i) {
                                    0 -> {
                                        // This runnable runs later on the main thread, outside the
                                        // surrounding try. A B_NUM that toInt cannot parse throws
                                        // NumberFormatException there and never reaches the catch
                                        // below. Item 0 fills the PB01 button and labels, item 1
                                        // fills PB02, and so on. The tag gets an R prefix, so
                                        // B_NUM "7" gives tag "R7". A MAX_PERCENT of "12.5" shows
                                        // as "12.5 %".
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB01),
                                                drawList[i].B_NUM.toInt()
                                            )
                                            requireView().findViewById<ImageButton>(R.id.ib_support_PB01)
                                                .setTag("R" + drawList[i].B_NUM)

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
                                    // Index 24 is the last slot, PB25.
                                    24 -> {
                                        requireActivity().runOnUiThread {
                                            ChgPbImg(
                                                requireView().findViewById(R.id.ib_support_PB25),
                                                drawList[i].B_NUM.toInt()
                                            )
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
                            // This catches failures raised on the OkHttp thread while parsing and
                            // checking the reply. It does not catch exceptions thrown later inside
                            // the runnables posted to the main thread.
                            mComm.WriteLog(
                                mktFile,
                                "GetAiSupportPBDataServer",
                                "[onResponse] - " + e.message.toString(),
                                "ERROR"
                            )
                            mComm.ShowErrMsg(
                                null,
                                resources.getString(R.string.WebServerResponseprocessError)
                            )
                        } finally {
                            // Every exit from the try above passes through here, including the
                            // early returns for ERROR, NOK and other results and the catch.
                            // Navigation is therefore re-enabled once a response arrives, whatever
                            // its content.
                            requireActivity().runOnUiThread {
                                (activity as MainActivity).setEnableNavigation(
                                    "true",
                                    resources.getString(R.string.msg10)
                                )
                            }

                            // This is the second END for this call; the outer finally logged the
                            // first one when the request was queued.
                            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "END")
                        }
                    } // response
                })
        } catch (e: Exception) {
            // Only exceptions raised while building or queuing the request reach here. Problems
            // with the reply are handled inside the callback.
            mComm.WriteLog(
                mktFile,
                "GetAiSupportPBDataServer",
                e.message.toString(),
                "ERROR"
            )
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            // enqueue returns at once, so this finally runs as soon as the call is queued, before
            // any response arrives. The END logged here therefore comes first, and the callback's
            // own finally logs END again once the reply has been handled.
            mComm.WriteLog(mktFile, "GetAiSupportPBDataServer", "END")
        }
    }
}
