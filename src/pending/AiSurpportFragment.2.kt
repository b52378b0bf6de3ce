package com.zenlenix.ailottomegamillions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment

/**
 * Every button on this screen registers this fragment as its click listener, so a single onClick
 * handler receives all taps and must tell them apart by view id.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {
    /**
     * The simple class name serves as the log tag for every WriteLog call here and is also passed
     * to clsComm.
     */
    private val mktFile = javaClass.simpleName
    private val mComm = clsComm(mktFile)
    /**
     * These six values start at 0 and are set back to 0 each time the view is created.
     */
    private var mB1=0
    private var mB2=0
    private var mB3=0
    private var mB4=0
    private var mB5=0
    private var mPB=0


    /**
     * Inflates the layout and attaches this fragment as the listener to every button. It always
     * returns the inflated view, even when wiring fails partway.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var mView = inflater.inflate(R.layout.fragment_ai_surpport, container, false)
        // Each findViewById result is dereferenced right away. If an id is absent from the layout,
        // the call throws, and control jumps to the catch block. Buttons after the failing lookup
        // are then left without a listener.
        try{
            mComm.WriteLog(mktFile, "onCreateView", "START")
            // The fragment instance can outlive its view, so these fields can keep values from an
            // earlier view. Resetting them here makes each newly created view start from 0.
            mB1=0
            mB2=0
            mB3=0
            mB4=0
            mB5=0
            mPB=0
            // The ad views are looked up before any button. A later failed lookup therefore leaves
            // these two assigned.
            objAdView1 = mView.findViewById(R.id.adView1)
            objAdView2 = mView.findViewById(R.id.adView2)
            // The four action buttons share the same listener as the number buttons.
            var btn_Anal = mView.findViewById<Button>(R.id.btnAnal)
            btn_Anal.setOnClickListener(this)
            var btn_Anal2 = mView.findViewById<Button>(R.id.btnAnal2)
            btn_Anal2.setOnClickListener(this)
            var btn_Clear = mView.findViewById<Button>(R.id.btnClear)
            btn_Clear.setOnClickListener(this)
            var btn_SemiAuto = mView.findViewById<Button>(R.id.btnSemiAuto)
            btn_SemiAuto.setOnClickListener(this)

            // There are six selectable slots, five regular ones plus PB. They are wired the same
            // way as the number grid, so taps on them also reach onClick.
            var B1 = mView.findViewById<ImageButton>(R.id.imgB1)
            B1.setOnClickListener(this)
            var B2 = mView.findViewById<ImageButton>(R.id.imgB2)
            B2.setOnClickListener(this)
            var B3 = mView.findViewById<ImageButton>(R.id.imgB3)
            B3.setOnClickListener(this)
            var B4 = mView.findViewById<ImageButton>(R.id.imgB4)
            B4.setOnClickListener(this)
            var B5 = mView.findViewById<ImageButton>(R.id.imgB5)
            B5.setOnClickListener(this)
            var PB = mView.findViewById<ImageButton>(R.id.imgPB)
            PB.setOnClickListener(this)


            // The regular number grid uses ids ib_support_B01 through ib_support_B70, which is 70
            // buttons. Adding or removing a button in the layout needs a matching change here. If
            // an id is left here after its button is removed, the lookup throws and the remaining
            // buttons stay unwired.
            var b01 = mView.findViewById<ImageButton>(R.id.ib_support_B01)
            b01.setOnClickListener(this)
            var b02 = mView.findViewById<ImageButton>(R.id.ib_support_B02)
            b02.setOnClickListener(this)
            var b03 = mView.findViewById<ImageButton>(R.id.ib_support_B03)
            b03.setOnClickListener(this)
            var b04 = mView.findViewById<ImageButton>(R.id.ib_support_B04)
            b04.setOnClickListener(this)
            var b05 = mView.findViewById<ImageButton>(R.id.ib_support_B05)
            b05.setOnClickListener(this)
            var b06 = mView.findViewById<ImageButton>(R.id.ib_support_B06)
            b06.setOnClickListener(this)
            var b07 = mView.findViewById<ImageButton>(R.id.ib_support_B07)
            b07.setOnClickListener(this)
            var b08 = mView.findViewById<ImageButton>(R.id.ib_support_B08)
            b08.setOnClickListener(this)
            var b09 = mView.findViewById<ImageButton>(R.id.ib_support_B09)
            b09.setOnClickListener(this)
            var b10 = mView.findViewById<ImageButton>(R.id.ib_support_B10)
            b10.setOnClickListener(this)
            var b11 = mView.findViewById<ImageButton>(R.id.ib_support_B11)
            b11.setOnClickListener(this)
            var b12 = mView.findViewById<ImageButton>(R.id.ib_support_B12)
            b12.setOnClickListener(this)
            var b13 = mView.findViewById<ImageButton>(R.id.ib_support_B13)
            b13.setOnClickListener(this)
            var b14 = mView.findViewById<ImageButton>(R.id.ib_support_B14)
            b14.setOnClickListener(this)
            var b15 = mView.findViewById<ImageButton>(R.id.ib_support_B15)
            b15.setOnClickListener(this)
            var b16 = mView.findViewById<ImageButton>(R.id.ib_support_B16)
            b16.setOnClickListener(this)
            var b17 = mView.findViewById<ImageButton>(R.id.ib_support_B17)
            b17.setOnClickListener(this)
            var b18 = mView.findViewById<ImageButton>(R.id.ib_support_B18)
            b18.setOnClickListener(this)
            var b19 = mView.findViewById<ImageButton>(R.id.ib_support_B19)
            b19.setOnClickListener(this)
            var b20 = mView.findViewById<ImageButton>(R.id.ib_support_B20)
            b20.setOnClickListener(this)
            var b21 = mView.findViewById<ImageButton>(R.id.ib_support_B21)
            b21.setOnClickListener(this)
            var b22 = mView.findViewById<ImageButton>(R.id.ib_support_B22)
            b22.setOnClickListener(this)
            var b23 = mView.findViewById<ImageButton>(R.id.ib_support_B23)
            b23.setOnClickListener(this)
            var b24 = mView.findViewById<ImageButton>(R.id.ib_support_B24)
            b24.setOnClickListener(this)
            var b25 = mView.findViewById<ImageButton>(R.id.ib_support_B25)
            b25.setOnClickListener(this)
            var b26 = mView.findViewById<ImageButton>(R.id.ib_support_B26)
            b26.setOnClickListener(this)
            var b27 = mView.findViewById<ImageButton>(R.id.ib_support_B27)
            b27.setOnClickListener(this)
            var b28 = mView.findViewById<ImageButton>(R.id.ib_support_B28)
            b28.setOnClickListener(this)
            var b29 = mView.findViewById<ImageButton>(R.id.ib_support_B29)
            b29.setOnClickListener(this)
            var b30 = mView.findViewById<ImageButton>(R.id.ib_support_B30)
            b30.setOnClickListener(this)
            var b31 = mView.findViewById<ImageButton>(R.id.ib_support_B31)
            b31.setOnClickListener(this)
            var b32 = mView.findViewById<ImageButton>(R.id.ib_support_B32)
            b32.setOnClickListener(this)
            var b33 = mView.findViewById<ImageButton>(R.id.ib_support_B33)
            b33.setOnClickListener(this)
            var b34 = mView.findViewById<ImageButton>(R.id.ib_support_B34)
            b34.setOnClickListener(this)
            var b35 = mView.findViewById<ImageButton>(R.id.ib_support_B35)
            b35.setOnClickListener(this)
            var b36 = mView.findViewById<ImageButton>(R.id.ib_support_B36)
            b36.setOnClickListener(this)
            var b37 = mView.findViewById<ImageButton>(R.id.ib_support_B37)
            b37.setOnClickListener(this)
            var b38 = mView.findViewById<ImageButton>(R.id.ib_support_B38)
            b38.setOnClickListener(this)
            var b39 = mView.findViewById<ImageButton>(R.id.ib_support_B39)
            b39.setOnClickListener(this)
            var b40 = mView.findViewById<ImageButton>(R.id.ib_support_B40)
            b40.setOnClickListener(this)
            var b41 = mView.findViewById<ImageButton>(R.id.ib_support_B41)
            b41.setOnClickListener(this)
            var b42 = mView.findViewById<ImageButton>(R.id.ib_support_B42)
            b42.setOnClickListener(this)
            var b43 = mView.findViewById<ImageButton>(R.id.ib_support_B43)
            b43.setOnClickListener(this)
            var b44 = mView.findViewById<ImageButton>(R.id.ib_support_B44)
            b44.setOnClickListener(this)
            var b45 = mView.findViewById<ImageButton>(R.id.ib_support_B45)
            b45.setOnClickListener(this)
            var b46 = mView.findViewById<ImageButton>(R.id.ib_support_B46)
            b46.setOnClickListener(this)
            var b47 = mView.findViewById<ImageButton>(R.id.ib_support_B47)
            b47.setOnClickListener(this)
            var b48 = mView.findViewById<ImageButton>(R.id.ib_support_B48)
            b48.setOnClickListener(this)
            var b49 = mView.findViewById<ImageButton>(R.id.ib_support_B49)
            b49.setOnClickListener(this)
            var b50 = mView.findViewById<ImageButton>(R.id.ib_support_B50)
            b50.setOnClickListener(this)
            var b51 = mView.findViewById<ImageButton>(R.id.ib_support_B51)
            b51.setOnClickListener(this)
            var b52 = mView.findViewById<ImageButton>(R.id.ib_support_B52)
            b52.setOnClickListener(this)
            var b53 = mView.findViewById<ImageButton>(R.id.ib_support_B53)
            b53.setOnClickListener(this)
            var b54 = mView.findViewById<ImageButton>(R.id.ib_support_B54)
            b54.setOnClickListener(this)
            var b55 = mView.findViewById<ImageButton>(R.id.ib_support_B55)
            b55.setOnClickListener(this)
            var b56 = mView.findViewById<ImageButton>(R.id.ib_support_B56)
            b56.setOnClickListener(this)
            var b57 = mView.findViewById<ImageButton>(R.id.ib_support_B57)
            b57.setOnClickListener(this)
            var b58 = mView.findViewById<ImageButton>(R.id.ib_support_B58)
            b58.setOnClickListener(this)
            var b59 = mView.findViewById<ImageButton>(R.id.ib_support_B59)
            b59.setOnClickListener(this)
            var b60 = mView.findViewById<ImageButton>(R.id.ib_support_B60)
            b60.setOnClickListener(this)
            var b61 = mView.findViewById<ImageButton>(R.id.ib_support_B61)
            b61.setOnClickListener(this)
            var b62 = mView.findViewById<ImageButton>(R.id.ib_support_B62)
            b62.setOnClickListener(this)
            var b63 = mView.findViewById<ImageButton>(R.id.ib_support_B63)
            b63.setOnClickListener(this)
            var b64 = mView.findViewById<ImageButton>(R.id.ib_support_B64)
            b64.setOnClickListener(this)
            var b65 = mView.findViewById<ImageButton>(R.id.ib_support_B65)
            b65.setOnClickListener(this)
            var b66 = mView.findViewById<ImageButton>(R.id.ib_support_B66)
            b66.setOnClickListener(this)
            var b67 = mView.findViewById<ImageButton>(R.id.ib_support_B67)
            b67.setOnClickListener(this)
            var b68 = mView.findViewById<ImageButton>(R.id.ib_support_B68)
            b68.setOnClickListener(this)
            var b69 = mView.findViewById<ImageButton>(R.id.ib_support_B69)
            b69.setOnClickListener(this)
            var b70 = mView.findViewById<ImageButton>(R.id.ib_support_B70)
            b70.setOnClickListener(this)
            // The PB grid is separate and uses ids ib_support_PB01 through ib_support_PB25, which
            // is 25 buttons. It follows the same rule as the regular grid: this list and the
            // layout must stay in step.
            var pb01 = mView.findViewById<ImageButton>(R.id.ib_support_PB01)
            pb01.setOnClickListener(this)
            var pb02 = mView.findViewById<ImageButton>(R.id.ib_support_PB02)
            pb02.setOnClickListener(this)
            var pb03 = mView.findViewById<ImageButton>(R.id.ib_support_PB03)
            pb03.setOnClickListener(this)
            var pb04 = mView.findViewById<ImageButton>(R.id.ib_support_PB04)
            pb04.setOnClickListener(this)
            var pb05 = mView.findViewById<ImageButton>(R.id.ib_support_PB05)
            pb05.setOnClickListener(this)
            var pb06 = mView.findViewById<ImageButton>(R.id.ib_support_PB06)
            pb06.setOnClickListener(this)
            var pb07 = mView.findViewById<ImageButton>(R.id.ib_support_PB07)
            pb07.setOnClickListener(this)
            var pb08 = mView.findViewById<ImageButton>(R.id.ib_support_PB08)
            pb08.setOnClickListener(this)
            var pb09 = mView.findViewById<ImageButton>(R.id.ib_support_PB09)
            pb09.setOnClickListener(this)
            var pb10 = mView.findViewById<ImageButton>(R.id.ib_support_PB10)
            pb10.setOnClickListener(this)
            var pb11 = mView.findViewById<ImageButton>(R.id.ib_support_PB11)
            pb11.setOnClickListener(this)
            var pb12 = mView.findViewById<ImageButton>(R.id.ib_support_PB12)
            pb12.setOnClickListener(this)
            var pb13 = mView.findViewById<ImageButton>(R.id.ib_support_PB13)
            pb13.setOnClickListener(this)
            var pb14 = mView.findViewById<ImageButton>(R.id.ib_support_PB14)
            pb14.setOnClickListener(this)
            var pb15 = mView.findViewById<ImageButton>(R.id.ib_support_PB15)
            pb15.setOnClickListener(this)
            var pb16 = mView.findViewById<ImageButton>(R.id.ib_support_PB16)
            pb16.setOnClickListener(this)
            var pb17 = mView.findViewById<ImageButton>(R.id.ib_support_PB17)
            pb17.setOnClickListener(this)
            var pb18 = mView.findViewById<ImageButton>(R.id.ib_support_PB18)
            pb18.setOnClickListener(this)
            var pb19 = mView.findViewById<ImageButton>(R.id.ib_support_PB19)
            pb19.setOnClickListener(this)
            var pb20 = mView.findViewById<ImageButton>(R.id.ib_support_PB20)
            pb20.setOnClickListener(this)
            var pb21 = mView.findViewById<ImageButton>(R.id.ib_support_PB21)
            pb21.setOnClickListener(this)
            var pb22 = mView.findViewById<ImageButton>(R.id.ib_support_PB22)
            pb22.setOnClickListener(this)
            var pb23 = mView.findViewById<ImageButton>(R.id.ib_support_PB23)
            pb23.setOnClickListener(this)
            var pb24 = mView.findViewById<ImageButton>(R.id.ib_support_PB24)
            pb24.setOnClickListener(this)
            var pb25 = mView.findViewById<ImageButton>(R.id.ib_support_PB25)
            pb25.setOnClickListener(this)
        }
        catch (e: Exception){
            // Exception.message can be null. Kotlin's toString() on a null value gives the text
            // "null", so this line never throws while building the log message.
            mComm.WriteLog(mktFile, "onCreateView" , "ERROR -" + e.message.toString())
            // The failure is reported to the user instead of crashing the fragment. Control then
            // falls through to return the partly wired view.
            mComm.ShowErrMsg(null,
                resources.getString(R.string.AppError))
        }
        finally {
            // This runs on both the success path and the failure path, so every START entry is
            // followed by an END entry.
            mComm.WriteLog(mktFile, "onCreateView" , "END")
        }
        // The inflated view is returned even after an exception. The screen still appears, but
        // some buttons may not respond.
        return mView
    }

}
