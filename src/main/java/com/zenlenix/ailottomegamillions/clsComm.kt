/*
 * Utility methods shared across the app: Base64 text coding, trimming of markup from server
 * replies, formatting of timestamp and number strings, random-string and character-pattern checks,
 * date arithmetic, a loading dialog, toasts and debug logging. Most methods are independent
 * helpers that log a failure through WriteLog and then rethrow it to the caller. GetDate, GetTime,
 * GetDateTime and GetDateTimeLong all pass through DateAdd, and CheckSameLetter drives
 * CheckSameLetterSub. The instance holds UI state: mContext must be set before progressON or a
 * toast, and progressOFF only works after progressON has created the dialog.
 */
package com.zenlenix.ailottomegamillions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import okio.ByteString

//공통함수
class clsComm {

    /**
     * Used as the file name tag in every WriteLog line this class writes.
     */
    val mktFile      = "clsComm"
    /**
     * WriteLog prints only while this equals "Y".
     */
    val LogYN  = "Y"        // log 찍을지 여부

    lateinit var mContext2: Context
    /**
     * The endpoint fields below are this base plus a fixed path, so changing the base moves every
     * endpoint.
     */
    private val mUrl: String = "https://api.lotto-app.example/api/"
    val mUrlAnal: String    = mUrl + "USMM_Anal3287953/do"                  // AI 추천 추첨
    val mUrlAi: String = mUrl + "USMM_AI6522897/do"                         // AI 추첨 분석 데이터 전송
    val mUrlHome: String    = mUrl + "USMM_Home6589411/do"                  // 메인화면
    val mUrlCheckNum: String = mUrl + "USMM_CHeckNum4511475/do"             // 당첨번호 확인
    val mUrlSortitionHis: String = mUrl + "USMM_SortitionHis1874622/do"     // AI 추첨 내역
    val mUrlReappear: String    = mUrl + "USMM_Reappear5147526/do"          // 가상 재등장

    /**
     * Context used to build the loading dialog and the toasts; it must be set before progressON or
     * showToastMsg can show anything.
     */
    var mContext: Context? = null
    /**
     * Reassigned on each progressON call, so it holds only the most recent dialog; progressOFF
     * before any progressON throws UninitializedPropertyAccessException.
     */
    private lateinit var mProgressDialog: AppCompatDialog

    //******************************************************
    // Function    : Base64Encode
    // Description : base64 encording
    //******************************************************
    fun Base64Encode(pString : String) : String {

        try {
            // The string is turned into UTF-8 bytes and then into standard padded Base64 with no
            // line breaks, which Base64Decode reverses.
            val encodeByte = ByteString.encodeString(pString, Charsets.UTF_8).base64()
            return encodeByte
        }
        catch (e: Exception) {
            // Each catch in this class logs the failure and rethrows it, so callers still see the
            // original exception.
            WriteLog(mktFile, "Base64Encode", "ERROR -" + e + ".message.toString()")
            throw e
        }
    }

    //******************************************************
    // Function    : Base64Decode
    // Description : base64 디코딩
    //******************************************************
    fun Base64Decode(pBase64Str : String) : String {

        try {
            // Base64.DEFAULT accepts padded input and tolerates line breaks; input that is not
            // valid Base64 throws IllegalArgumentException, which is logged and rethrown.
            var byteData = Base64.decode(pBase64Str, Base64.DEFAULT)
            // The decoded bytes are read as UTF-8, which gives back the text that Base64Encode
            // took in.
            var resultStr :String = byteData.toString(Charsets.UTF_8)
            return resultStr
        }
        catch (e: Exception) {
            WriteLog(mktFile, "Base64Decode", "ERROR -" + e + ".message.toString()")
            throw e
        }
    }

    //******************************************************
    // Function    : ReplaceAspxAPITag
    // Description : aspx 개발단에서 날린 api의 contents 에 불필요한 태그 replace
    //******************************************************
    fun ReplaceAspxAPITag(pString : String) : String {

        try {
            // Only the exact opening tag with id lblRtn is removed, attribute order and quotes
            // included; any other opening span stays.
            val sTmp = pString.replace("<span id=\"lblRtn\">", "")
            // Every closing span tag in the text is removed, including ones that belong to other
            // spans.
            return sTmp.replace("</span>", "")
        }
        catch (e: Exception) {
            WriteLog(mktFile, "ReplaceAspxAPITag", "ERROR -" + e + ".message.toString()")
            throw e
        }
    }

    //******************************************************
    // Function         :  MakeUserInfo
    // Description      :  고유값 만들기
    //******************************************************
    fun MakeUserInfo(pSex : String, pAge : String, pArea: String, pUserNm : String, pLength: Int = 30) : String {

        try {
            // The separators add 7 characters (two ", " and one " - "), so with the default limit
            // of 30, sex "M", age "40" and area "AB" leave room for only the first 18 characters
            // of the name.
            var sUserInfo = pSex + ", " + pAge + ", " + pArea + " - " + pUserNm
            // Truncation counts UTF-16 chars, and the name is cut first because it comes last.
            if (sUserInfo.length > pLength) {
                sUserInfo = sUserInfo.substring(0, pLength)
            }
            return sUserInfo
        }
        catch (e: Exception) {
            WriteLog(mktFile, "GetDtm", "ERROR -" + e + ".message.toString()")
            throw e
        }
        finally {
        }
    }

    //******************************************************
    // Function         :  GetDtm
    // Description      :  일시 문자열 형식 변환(2015.01.01 00:00 형태)
    //******************************************************
    fun GetDtm(pDtm : String) : String {

        try {
            // Expects a string that starts with yyyyMMddHHmm; anything shorter than 12 characters
            // throws StringIndexOutOfBoundsException, which is logged and rethrown.
            var syyyy = pDtm.substring(0,4)
            var smm = pDtm.substring(4,6)
            var sdd = pDtm.substring(6,8)
            var shh = pDtm.substring(8,10)
            var smi = pDtm.substring(10,12)
            // "yyyyMMddHHmm" comes out as "yyyy.MM.dd HH:mm"; characters past position 12, such as
            // seconds, are ignored.
            return syyyy + "." + smm + "." + sdd + " " + shh + ":" + smi
        }
        catch (e: Exception) {
            WriteLog(mktFile, "GetDtm", "ERROR -" + e + ".message.toString()")
            throw e
        }
        finally {
        }
    }

    //******************************************************
    // Function         :  GetMessageDate
    // Description      :  일자 문자열 형식 변환(2015.01.01 형태)
    //******************************************************
    fun GetMessageDate(pDtm : String) : String {

        try {
            // Only the first 8 characters are read, so a full yyyyMMddHHmmss timestamp works as
            // well as a bare date.
            var syyyy = pDtm.substring(0,4)
            var smm = pDtm.substring(4,6)
            var sdd = pDtm.substring(6,8)
            return syyyy + "." + smm + "." + sdd
        }
        catch (e: Exception) {
            WriteLog(mktFile, "GetMessageDate", "ERROR -" + e + ".message.toString()")
            throw e
        }
        finally {
        }
    }

    //******************************************************
    // Function         :  GetMessageTime
    // Description      :  시간 문자열 형식 변환(00:00 형태)
    //******************************************************
    fun GetMessageTime(pDtm : String) : String {

        try {
            // Reads positions 8 to 11 of the same yyyyMMddHHmm layout that GetDtm uses, so a
            // string of date plus time is needed even though only the time is returned.
            var shh = pDtm.substring(8,10)
            var smi = pDtm.substring(10,12)
            return shh + ":" + smi
        }
        catch (e: Exception) {
            WriteLog(mktFile, "GetMessageTime", "ERROR -" + e + ".message.toString()")
            throw e
        }
        finally {
        }
    }

    //******************************************************
    // Function         :  GetNumberText
    // Description      :  숫자 ,표시하기
    //******************************************************
    fun GetNumberText(sNum : String) : String {

        try {
           var sFormattedStr = ""
            // Leading or trailing garbage, or an empty string, throws NumberFormatException here
            // before any formatting.
            var fnum = sNum.toDouble()

            // Parsed as Double, which keeps every digit of amounts into the billions; a
            // non-numeric string throws NumberFormatException.
            var decFormat = DecimalFormat("###,###,###")
            // The HALF_UP set on the next line replaces this mode, so HALF_UP is the one used.
            decFormat.roundingMode = RoundingMode.CEILING

            decFormat.setRoundingMode(RoundingMode.HALF_UP)
            // The pattern has no fraction digits and the group size of 3 repeats, so "1234567.5"
            // becomes "1,234,568" and "1234567890" becomes "1,234,567,890".
            sFormattedStr = decFormat.format(fnum)

            return sFormattedStr
        }
        catch (e: Exception) {
            WriteLog(mktFile, "GetNumberText", "ERROR -" + e + ".message.toString()")
            throw e
        }
    }

    //******************************************************
    // Function         :  GetRandomString
    // Description      :  랜덤 문자열 생성하기
    //******************************************************
    fun GetRandomString(pCnt : Int, pNumber : Boolean = true, pUcase : Boolean = true, pLcase : Boolean = true) : String {

        var sReturn = ""
        // With no character class allowed, no draw could ever be accepted and the loop below would
        // not end, so the empty string is returned at once.
        if (pNumber == false && pUcase == false && pLcase == false) return sReturn

        var icnt = 0

        // Rejection sampling: icnt advances only when a drawn code is accepted, so the loop runs
        // until exactly pCnt characters are collected; pCnt of zero or less gives "".
        while (icnt < pCnt) {
            try {
                // Codes 58 to 64 and 91 to 96 fall in this range but are never accepted, and such
                // draws simply repeat.
                var randCode = (48..122).random() // '0'..'z' 범위의 문자 코드
                if ((randCode in 48..57 && pNumber == true) || (randCode in 65..90 && pUcase == true) || (randCode in 97..122 && pLcase == true)) {
                    icnt++
                    val char = randCode.toChar()
                    sReturn += char
                }

            } catch (e: Exception) {
                WriteLog(mktFile, "GetRandomString", "ERROR -" + e + ".message.toString()")
                throw e
            } finally {
            }
        }
        return sReturn
    }

    //******************************************************
    // Function         :  isLetters
    // Description      :  숫자 + 알파멧만 있는지 여부
    //******************************************************
    fun isLetters(string: String): Boolean {

        try {
            // Only ASCII digits and lowercase a to z pass; uppercase, accented letters or spaces
            // make the result false, and an empty string returns true.
            var s = string.filter { it in '0'..'9' || it in 'a'..'z' } // add ranges for other letters you want to accept
            return s.length == string.length
        } catch (e: Exception) {
            WriteLog(mktFile, "isLetters", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }
    }

    //******************************************************
    // Function         :  isUseLetterNumber
    // Description      :  문자열내 영어와 숫자가 같이 있는지 여부 (영어 2개이상, 숫자 2개이상 등...)
    //******************************************************
    fun isUseLetterNumber(sString : String): Boolean {

        try
        {
            // Only lowercase ASCII letters are counted, so "AB12" gives false while "ab12" gives
            // true; "a123" fails because it has one letter.
            val s = sString.filter {it in 'a'..'z'}
            val l1 = s.length > 1      // 영어가 2개이상 있는지 여부

            val s2 = sString.filter {it in '0'..'9'}
            val l2 = s2.length > 1      // 숫자가 2개이상 있는지 여부

            return l1 && l2
        } catch (e: Exception) {
            WriteLog(mktFile, "isUseLetterNumber", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }

    }

    //******************************************************
    // Function         :  isUse9Letter
    // Description      :  9글자패턴을 사용하고 있는지 여부
    //******************************************************
    fun isUse9Letter(sString : String): Boolean {
        try {
            // Each pass takes the first remaining character and removes all its copies, so one
            // pass is made per distinct character.
            var sTmp = sString
            var icnt = 0
            while (sTmp.length >= 1) {
                // Reached only while characters remain after 8 removals, so the result is true
                // when the string holds at least 9 distinct characters, for example "abcdefghi",
                // and false for 8 or fewer.
                if (icnt >= 8) return true
                val sLetter = sTmp.substring(0,1)
                sTmp = sTmp.replace(sLetter, "")
                icnt += 1
            }
        } catch (e: Exception) {
            WriteLog(mktFile, "isUse9Letter", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }

        return false
    }

    //******************************************************
    // Function         :  CheckSameLetter
    // Description      :  연속 글자수체크
    //******************************************************
    fun CheckSameLetter(sString : String): String {
        try {
            // Shorter repeats are tried first, and the first substring found is returned, so a
            // two-character repeat wins over a longer one found in the same string.
            val sStr2 = CheckSameLetterSub(sString, 2, 4)       // 두글자 연속 4번
            if (sStr2.length > 0) return sStr2
            val sStr3 = CheckSameLetterSub(sString, 3, 3)       // 세글자 연속 3번
            if (sStr3.length > 0) return sStr3
            var sStr4 = CheckSameLetterSub(sString, 4, 3)       // 네글자 연속 3번
            if (sStr4.length > 0) return sStr4
            for (i in 0..sString.length - 4) {
                sStr4 = CheckSameLetterSub(sString, 5, 2)       // 5글자 연속 2번
            }
            if (sStr4.length > 0) return sStr4
            val sStr6 = CheckSameLetterSub(sString, 6, 2)       // 6글자 연속 2번
            if (sStr6.length > 0) return sStr6
            val sStr7 = CheckSameLetterSub(sString, 7, 2)       // 7글자 연속 2번
            if (sStr7.length > 0) return sStr7
            val sStr8 = CheckSameLetterSub(sString, 8, 2)       // 8글자 연속 2번
            if (sStr8.length > 0) return sStr8
        } catch (e: Exception) {
            WriteLog(mktFile, "CheckSameLetter", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }

        // An empty result means none of the length and count pairs matched.
        return ""
    }

    //******************************************************
    // Function         :  CheckSameLetterSub
    // Description      :  연속 글자수체크
    //******************************************************
    private fun CheckSameLetterSub(sString : String, iLength : Int, iCount : Int): String {
        try {
            var sStr = ""
            // Slides a window of iLength characters across the string; if the string is shorter
            // than iLength the range is empty and "" is returned.
            for (i in 0..sString.length - iLength) {
                sStr = sString.substring(i, iLength+i)
                // String.replace removes every non-overlapping copy from left to right, so the
                // remaining length shows how many characters that window's copies take up.
                val iCnt = sString.replace(sStr, "").length
                // One debug line is written for each window tried, so long inputs produce many log
                // lines.
                WriteLog(mktFile, "CheckSameLetterSub", "sStr : " + sStr + " , iCnt : " + iCnt)
                // For iLength 2 and iCount 4 the limit is 16: in a 24-character string "ab" must
                // cover at least 8 characters, four copies. A string of 16 or fewer characters
                // passes on its first window.
                if (iCnt <= 24 - (iLength * iCount)) {
                    return sStr
                }
            }
        } catch (e: Exception) {
            WriteLog(mktFile, "CheckSameLetterSub", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }

        return ""
    }

    //******************************************************
    // Function         :  GetWord
    // Description      :  변수에 따라서 이, 가가 달라진다
    //******************************************************
    fun GetWord(sNum: String) : String {
        // Picks the Korean subject particle for a number: "가" when the last digit's Korean reading
        // ends in a vowel (2, 4, 5, 9), otherwise "이".
        var sRet = "이"    // 이가
        var iNum = sNum.length
        // Only the last character counts, so "12" gives "가" and "10" gives "이"; an empty string
        // throws StringIndexOutOfBoundsException, which is not caught here.
        var sNumb: String = sNum.substring(iNum-1,iNum)
        when (sNumb) {
            "2","4","5","9" -> sRet = "가"
        }

        return sRet
    }

    //******************************************************
    // Function         :  GetDate
    // Description      :  현재 일자 구하기(Date, Calendar)
    //                     Format : 변경할 형식(기본 : yyyyMMdd)
    //                     Year, Month, Day : 변경할 수치
    //******************************************************
    fun GetDate(pPattern : String = "yyyyMMdd", pYear : Int = 0, pMonth : Int = 0,  pDay : Int = 0 ): String {
        try {
            // Time offsets are zero, so only the year, month and day shifts apply, and the default
            // pattern drops the time.
            return DateAdd(pPattern, pYear, pMonth, pDay,0,0,0)
        } catch (e: Exception) {
            WriteLog(mktFile, "GetDate", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }
    }

    //******************************************************
    // Function         :  GetTime
    // Description      :  현재 시간 구하기(Date, Calendar)
    //                     Format : 변경할 형식(기본 : HHmmss)
    //                     Hour, Minute, Second : 변경할 수치
    //******************************************************
    fun GetTime(pPattern : String = "HHmmss", pHour : Int = 0, pMinute : Int = 0, pSecond : Int = 0 ): String {
        try {
            // Date offsets are zero, so a shift of -2 hours just after midnight still formats as
            // the previous day's hour without showing the date change.
            return DateAdd(pPattern,0, 0,0, pHour, pMinute, pSecond)
        } catch (e: Exception) {
            WriteLog(mktFile, "GetTime", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }
    }

    //******************************************************
    // Function         :  GetDateTimeLong
    // Description      :  현재 일자 + 시간 구하기, Long형태(Date, Calendar)
    //                     Format : 변경할 형식(기본 : yyyyMMddHHmmssSSS)
    //                     Year, Month, Day : 변경할 수치                )
    //******************************************************
    fun GetDateTimeLong(pPattern : String = "yyyyMMddHHmmssSSS", pYear : Int = 0, pMonth : Int = 0,  pDay : Int = 0, pHour : Int = 0, pMinute : Int = 0, pSecond : Int = 0 ): String {
        try {
            // Same as GetDateTime except that the default pattern adds milliseconds; the result is
            // still a String.
            return DateAdd(pPattern, pYear, pMonth, pDay, pHour, pMinute, pSecond)
        } catch (e: Exception) {
            WriteLog(mktFile, "GetDateTimeLong", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }
    }

    //******************************************************
    // Function         :  GetDateTime
    // Description      :  현재 일자 + 시간 구하기(Date, Calendar)
    //                     Format : 변경할 형식(기본 : yyyyMMddHHmmss)
    //                     Year, Month, Day : 변경할 수치
    //******************************************************
    fun GetDateTime(pPattern : String = "yyyyMMddHHmmss", pYear : Int = 0, pMonth : Int = 0,  pDay : Int = 0, pHour : Int = 0, pMinute : Int = 0, pSecond : Int = 0 ): String {
        try {
            // All six offsets go to DateAdd unchanged; negative values move the time backward.
            return DateAdd(pPattern, pYear, pMonth, pDay, pHour, pMinute, pSecond)
        } catch (e: Exception) {
            WriteLog(mktFile, "GetDateTime", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }
    }

    //******************************************************
    // Function         :  DateAdd
    // Description      :  날짜 더하기
    //                     Format : 변경할 형식
    //                     Year, Month, Day, Hour, Minute, Second : 변경할 수치
    //******************************************************
    fun DateAdd(pPattern : String, pYear : Int, pMonth : Int, pDay : Int, pHour : Int, pMinute : Int, pSecond : Int): String {
        try {
            var date = Date()
            // Starts from the current moment in the default time zone and locale; the Date made
            // above is replaced below.
            val calendar = Calendar.getInstance()

            // The fields are added in order, so a month shift is applied before a day shift. From
            // the 31st, +1 month lands on the last day of the next month before any days are
            // added.
            calendar.add(Calendar.YEAR, pYear)              // 현재년 + pYear
            calendar.add(Calendar.MONTH, pMonth)        // 현재달 + pMonth
            calendar.add(Calendar.DATE, pDay)               // 현재일 + pDay
            // Adding to Calendar.HOUR shifts by whole hours just as HOUR_OF_DAY would.
            calendar.add(Calendar.HOUR, pHour)           // 현재시 + pHour
            calendar.add(Calendar.MINUTE, pMinute)         // 현재분 + pMinute
            calendar.add(Calendar.SECOND, pSecond)

            date = calendar.time

            // The pattern is interpreted in the default locale; an invalid pattern throws
            // IllegalArgumentException, which is rethrown without logging.
            return SimpleDateFormat(pPattern).format(date)
        } catch (e: Exception) {
            throw e
        } finally {
        }
    }

    //******************************************************
    // Function         :  progressON
    // Description      :  로딩 프로그래스바 보여주기
    //                     pTitle : 프로그래스 바 상단 메세지
    //******************************************************
    fun progressON(pTitle : String, pText : String) {

        // Builds a new dialog on each call from mContext, which must be set first; a second call
        // without progressOFF leaves the earlier dialog on screen and out of this field's reach.
        mProgressDialog = AppCompatDialog(mContext)
        // Not cancelable, so back or an outside tap cannot close it, and only progressOFF removes
        // it.
        mProgressDialog.setCancelable(false)
        mProgressDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The views looked up below exist only after this layout is set on the dialog.
        mProgressDialog.setContentView(R.layout.progress_loading)
        mProgressDialog.show()

        var txtTitle = mProgressDialog.findViewById<TextView>(R.id.tvProgressTitle)
        txtTitle?.text = pTitle

        var txtText = mProgressDialog.findViewById<TextView>(R.id.tvProgressMessage)
        txtText?.text = pText

        var img_loading_frame = mProgressDialog.findViewById<ImageView>(R.id.iv_frame_loading)
        // The image's background in the layout must be an AnimationDrawable, or this cast throws.
        val frameAnimation = img_loading_frame?.background as AnimationDrawable
        // Starting is put off with post until the view sits in the shown window, because starting
        // a frame animation earlier may have no effect.
        img_loading_frame?.post(Runnable { frameAnimation.start() })

    }

    //******************************************************
    // Function         :  progressOFF
    // Description      :  로딩 프로그래스바 끄기
    //******************************************************
    fun progressOFF() {
        // The isShowing check lets this be called more than once without trying to dismiss a
        // closed dialog.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss()
        }
    }

    //******************************************************
    // Function         :  ShowErrMsg
    // Description      :  에러 메세지 보여주기 (기본값 toast메세지)
    //******************************************************
    fun ShowErrMsg(tv: TextView?, pErrMsg : String, pToastMsg : Boolean = true, pColor : String = "#F44336") {

        try {
            // 에러로 셋팅
            if (tv != null) {
                tv.text = pErrMsg
                // pColor goes through Color.parseColor, so a string such as "#F44336" works, while
                // a malformed one throws IllegalArgumentException, which is logged and rethrown.
                tv.setBackgroundColor(Color.parseColor(pColor))
            }

            // 토스트 메세지 보여줄지 여부
            if (pToastMsg) {
                showToastMsg(pErrMsg)
            }
        } catch (e: Exception) {
            WriteLog(mktFile, "ShowErrMsg", "ERROR -" + e + ".message.toString()")
            throw e
        } finally {
        }
    }

    //******************************************************
    // Function         :  showToastMsg
    // Description      :  토스트 메시지 보여주기 (실패는 무시)
    //******************************************************
    fun showToastMsg(sMsg : String) {
        // Shown from the main thread, so that a server callback's message shows too. Any failure
        // showing the toast, such as a null mContext, is swallowed.
        Handler(Looper.getMainLooper()).post {
            runCatching {
                Toast.makeText(mContext, sMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    //******************************************************
    // Function         :  WriteLog
    // Description      :  개발모드일경우 로그 마다 찍기
    //******************************************************
    fun WriteLog(pFileNm : String, pFuncNm : String, pText : String, pError : String = "") {
        if (LogYN == "Y") {
            var sText = ""
            // START and END markers get a dashed prefix so that a method's entry and exit stand
            // out in the log.
            sText = if (pText == "START" || pText == "END") {
                "------------------------------ $pText"
            } else {
                pText
            }
            // The error prefix appears only when pError is exactly "ERROR"; callers in this class
            // put the error text in pText instead, so their lines have no prefix.
            Log.d("debug_msg", "${if (pError == "ERROR") "!!! ERROR !!! " else ""} [$pFileNm - $pFuncNm] : $sText")
        }
    }

    //******************************************************
    // Function         :  getBallImage
    // Description      :  로또 번호별 공 이미지 (현재 항상 0 반환)
    //******************************************************
    fun getBallImage(inum : Int): Int {
        // Every input, including out-of-range numbers, falls to the else branch.
        return when (inum) {
            else -> {
                0
            }
        }
    }

}
