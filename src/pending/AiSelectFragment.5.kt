package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment

/**
 * Fragment that holds the image buttons ib_select_B01 to ib_select_B70, one per number from 1 to
 * 70. Each button's id and drawable use the two-digit form of its number.
 */
class AiSelectFragment : Fragment(), View.OnClickListener {

    /**
     * Passed as the first argument of every WriteLog call in this class, so this fragment's log
     * lines can be picked out.
     */
    private var mktFile = "AiSelectFragment"
    private var mComm = clsComm()

    // we enable and update the numbers so the user can select the number to remove
    fun SetRemoveNunber(iLoc : String) {

        try {
            // START and END bracket every call, including calls that fail or match no number.
            mComm.WriteLog(mktFile, "SetRemoveNunber", "START")

            // iLoc must be a plain decimal integer. An empty string, letters, spaces or a value
            // beyond Int range make toInt throw NumberFormatException. The catch below handles it
            // by logging and showing the AppError message, so no button changes. A leading zero is
            // fine: "07" parses to 7 and reaches the same branch as "7".
            val iNum = iLoc.toInt()
            // The when has no else branch. A parsed number outside 1..70, such as 0, -3 or 71,
            // changes nothing and raises no error. Only START and END are logged. To support a
            // larger number, add a matching branch with its button id and drawable.
            when (iNum) {
                1 -> {
                    // view is null before the layout is created and after it is destroyed. view!!
                    // then throws, and the generic catch handles it like any other failure. The
                    // image is set before the tag and the enabled flag. If a later lookup throws,
                    // the button may show its number without being enabled.
                    view!!.findViewById<ImageButton>(R.id.ib_select_B01).setImageResource(R.drawable.b01)
                    // The tag holds the parsed Int, not the iLoc string. Code that reads the tag
                    // back must treat it as an Int. For example, iLoc "7" gives tag 7, not "7".
                    view!!.findViewById<ImageButton>(R.id.ib_select_B01).tag = iNum
                    // This method only ever turns a button on. It never disables or resets any
                    // other button. Calling it twice with the same number leaves that button
                    // unchanged after the first call, because it sets the same image, tag and
                    // enabled state.
                    view!!.findViewById<ImageButton>(R.id.ib_select_B01).isEnabled = true
                }
                2 -> {
                    // Each branch follows the same pattern, where number n maps to id
                    // ib_select_Bnn and drawable bnn. For example, 2 uses ib_select_B02 and b02,
                    // and 45 uses ib_select_B45 and b45. A branch that pairs the wrong id and
                    // drawable would show one number on another number's button.
                    view!!.findViewById<ImageButton>(R.id.ib_select_B02).setImageResource(R.drawable.b02)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B02).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B02).isEnabled = true
                }
                3 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B03).setImageResource(R.drawable.b03)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B03).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B03).isEnabled = true
                }
                4 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B04).setImageResource(R.drawable.b04)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B04).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B04).isEnabled = true
                }
                5 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B05).setImageResource(R.drawable.b05)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B05).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B05).isEnabled = true
                }
                6 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B06).setImageResource(R.drawable.b06)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B06).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B06).isEnabled = true
                }
                7 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B07).setImageResource(R.drawable.b07)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B07).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B07).isEnabled = true
                }
                8 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B08).setImageResource(R.drawable.b08)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B08).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B08).isEnabled = true
                }
                9 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B09).setImageResource(R.drawable.b09)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B09).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B09).isEnabled = true
                }
                10 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B10).setImageResource(R.drawable.b10)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B10).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B10).isEnabled = true
                }
                11 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B11).setImageResource(R.drawable.b11)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B11).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B11).isEnabled = true
                }
                12 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B12).setImageResource(R.drawable.b12)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B12).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B12).isEnabled = true
                }
                13 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B13).setImageResource(R.drawable.b13)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B13).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B13).isEnabled = true
                }
                14 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B14).setImageResource(R.drawable.b14)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B14).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B14).isEnabled = true
                }
                15 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B15).setImageResource(R.drawable.b15)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B15).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B15).isEnabled = true
                }
                16 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B16).setImageResource(R.drawable.b16)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B16).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B16).isEnabled = true
                }
                17 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B17).setImageResource(R.drawable.b17)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B17).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B17).isEnabled = true
                }
                18 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B18).setImageResource(R.drawable.b18)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B18).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B18).isEnabled = true
                }
                19 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B19).setImageResource(R.drawable.b19)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B19).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B19).isEnabled = true
                }
                20 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B20).setImageResource(R.drawable.b20)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B20).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B20).isEnabled = true
                }
                21 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B21).setImageResource(R.drawable.b21)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B21).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B21).isEnabled = true
                }
                22 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B22).setImageResource(R.drawable.b22)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B22).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B22).isEnabled = true
                }
                23 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B23).setImageResource(R.drawable.b23)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B23).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B23).isEnabled = true
                }
                24 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B24).setImageResource(R.drawable.b24)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B24).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B24).isEnabled = true
                }
                25 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B25).setImageResource(R.drawable.b25)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B25).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B25).isEnabled = true
                }
                26 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B26).setImageResource(R.drawable.b26)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B26).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B26).isEnabled = true
                }
                27 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B27).setImageResource(R.drawable.b27)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B27).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B27).isEnabled = true
                }
                28 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B28).setImageResource(R.drawable.b28)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B28).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B28).isEnabled = true
                }
                29 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B29).setImageResource(R.drawable.b29)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B29).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B29).isEnabled = true
                }
                30 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B30).setImageResource(R.drawable.b30)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B30).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B30).isEnabled = true
                }
                31 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B31).setImageResource(R.drawable.b31)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B31).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B31).isEnabled = true
                }
                32 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B32).setImageResource(R.drawable.b32)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B32).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B32).isEnabled = true
                }
                33 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B33).setImageResource(R.drawable.b33)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B33).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B33).isEnabled = true
                }
                34 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B34).setImageResource(R.drawable.b34)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B34).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B34).isEnabled = true
                }
                35 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B35).setImageResource(R.drawable.b35)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B35).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B35).isEnabled = true
                }
                36 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B36).setImageResource(R.drawable.b36)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B36).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B36).isEnabled = true
                }
                37 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B37).setImageResource(R.drawable.b37)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B37).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B37).isEnabled = true
                }
                38 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B38).setImageResource(R.drawable.b38)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B38).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B38).isEnabled = true
                }
                39 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B39).setImageResource(R.drawable.b39)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B39).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B39).isEnabled = true
                }
                40 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B40).setImageResource(R.drawable.b40)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B40).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B40).isEnabled = true
                }
                41 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B41).setImageResource(R.drawable.b41)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B41).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B41).isEnabled = true
                }
                42 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B42).setImageResource(R.drawable.b42)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B42).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B42).isEnabled = true
                }
                43 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B43).setImageResource(R.drawable.b43)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B43).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B43).isEnabled = true
                }
                44 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B44).setImageResource(R.drawable.b44)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B44).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B44).isEnabled = true
                }
                45 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B45).setImageResource(R.drawable.b45)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B45).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B45).isEnabled = true
                }
                46 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B46).setImageResource(R.drawable.b46)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B46).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B46).isEnabled = true
                }
                47 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B47).setImageResource(R.drawable.b47)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B47).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B47).isEnabled = true
                }
                48 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B48).setImageResource(R.drawable.b48)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B48).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B48).isEnabled = true
                }
                49 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B49).setImageResource(R.drawable.b49)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B49).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B49).isEnabled = true
                }
                50 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B50).setImageResource(R.drawable.b50)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B50).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B50).isEnabled = true
                }
                51 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B51).setImageResource(R.drawable.b51)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B51).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B51).isEnabled = true
                }
                52 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B52).setImageResource(R.drawable.b52)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B52).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B52).isEnabled = true
                }
                53 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B53).setImageResource(R.drawable.b53)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B53).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B53).isEnabled = true
                }
                54 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B54).setImageResource(R.drawable.b54)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B54).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B54).isEnabled = true
                }
                55 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B55).setImageResource(R.drawable.b55)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B55).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B55).isEnabled = true
                }
                56 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B56).setImageResource(R.drawable.b56)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B56).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B56).isEnabled = true
                }
                57 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B57).setImageResource(R.drawable.b57)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B57).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B57).isEnabled = true
                }
                58 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B58).setImageResource(R.drawable.b58)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B58).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B58).isEnabled = true
                }
                59 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B59).setImageResource(R.drawable.b59)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B59).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B59).isEnabled = true
                }
                60 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B60).setImageResource(R.drawable.b60)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B60).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B60).isEnabled = true
                }
                61 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B61).setImageResource(R.drawable.b61)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B61).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B61).isEnabled = true
                }
                62 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B62).setImageResource(R.drawable.b62)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B62).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B62).isEnabled = true
                }
                63 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B63).setImageResource(R.drawable.b63)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B63).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B63).isEnabled = true
                }
                64 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B64).setImageResource(R.drawable.b64)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B64).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B64).isEnabled = true
                }
                65 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B65).setImageResource(R.drawable.b65)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B65).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B65).isEnabled = true
                }
                66 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B66).setImageResource(R.drawable.b66)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B66).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B66).isEnabled = true
                }
                67 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B67).setImageResource(R.drawable.b67)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B67).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B67).isEnabled = true
                }
                68 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B68).setImageResource(R.drawable.b68)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B68).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B68).isEnabled = true
                }
                69 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B69).setImageResource(R.drawable.b69)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B69).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B69).isEnabled = true
                }
                // This is the highest number handled. Any value above 70 falls through the when
                // with no effect.
                70 -> {
                    view!!.findViewById<ImageButton>(R.id.ib_select_B70).setImageResource(R.drawable.b70)
                    view!!.findViewById<ImageButton>(R.id.ib_select_B70).tag = iNum
                    view!!.findViewById<ImageButton>(R.id.ib_select_B70).isEnabled = true
                }
            }

        } catch (e: Exception) {
            // e.message can be null. Calling toString() on it then gives the text "null", so the
            // log line is still written.
            mComm.WriteLog(mktFile, "SetRemoveNunber", e.message.toString(), "ERROR")
            // Every failure in this method, whether a bad number string or a missing view, shows
            // the same AppError message to the user. The specific cause appears only in the log
            // line above.
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            // This runs after the try block and after the catch block. On failure the ERROR line
            // is therefore logged before END.
            mComm.WriteLog(mktFile, "SetRemoveNunber", "END")
        }
    }
}
