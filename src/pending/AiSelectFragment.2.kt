package com.zenlenix.ailottomegamillions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView

/**
 * Fragment for picking five balls and one PB ball by hand. It is the single click listener for
 * every button and ball image in its layout, so onClick has to tell the views apart by id.
 */
class AiSelectFragment : Fragment(), View.OnClickListener {
    private val mComm = clsComm()

    private val mktFile = "AiSelectFragment"

    lateinit var objAdView1 : AdView
    /**
     * mB1 to mB5 hold the chosen main balls and mPB the chosen PB ball.
     */
    private var mB1 = 0; private var mB2 = 0
    private var mB3 = 0; private var mB4 = 0; private var mB5 = 0; private var mPB = 0
    // set to 0 when a ball is not selected

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rtnView = inflater.inflate(R.layout.fragment_ai_select, container, false)
        try {
            mComm.WriteLog(mktFile, "onCreateView", "START")
            // The fragment instance and these fields can outlive its view. Resetting them here
            // means a re-created view always starts with no ball selected, matching the freshly
            // inflated images.
            mB1 = 0; mB2 = 0; mB3 = 0; mB4 = 0; mB5 = 0; mPB = 0

            // onStart always runs after onCreateView, so loadBanner in onStart can use this view
            // once it is assigned here.
            objAdView1 = rtnView.findViewById(R.id.adView1)    //  Ads

            // set the onclick listeners for the main buttons
            rtnView.findViewById<Button>(R.id.btnSemiAuto).setOnClickListener(this)
            // These buttons share the fragment as their listener, so adding a button here also
            // needs a matching id case in onClick.
            rtnView.findViewById<Button>(R.id.btnAnal).setOnClickListener(this)
            rtnView.findViewById<Button>(R.id.btnAnal2).setOnClickListener(this)
            rtnView.findViewById<Button>(R.id.btnClear).setOnClickListener(this)
            // imgB1 to imgB5 and imgPB are the slots that show the current picks, one slot per
            // field mB1 to mB5 and mPB.
            rtnView.findViewById<ImageButton>(R.id.imgB1).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB2).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB3).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB4).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgB5).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.imgPB).setOnClickListener(this)

            // set the onclick listeners for the images of the selectable balls
            rtnView.findViewById<ImageButton>(R.id.ib_select_B01).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B02).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B03).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B04).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B05).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B06).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B07).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B08).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B09).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B10).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B11).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B12).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B13).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B14).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B15).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B16).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B17).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B18).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B19).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B20).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B21).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B22).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B23).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B24).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B25).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B26).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B27).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B28).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B29).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B30).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B31).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B32).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B33).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B34).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B35).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B36).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B37).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B38).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B39).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B40).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B41).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B42).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B43).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B44).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B45).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B46).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B47).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B48).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B49).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B50).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B51).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B52).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B53).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B54).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B55).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B56).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B57).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B58).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B59).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B60).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B61).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B62).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B63).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B64).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B65).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B66).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B67).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B68).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_B69).setOnClickListener(this)
            // There is one image per PB ball, from ib_select_PB01 to ib_select_PB25, which is 25
            // ids, a separate range from the main balls.
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB01).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB02).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB03).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB04).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB05).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB06).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB07).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB08).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB09).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB10).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB11).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB12).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB13).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB14).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB15).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB16).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB17).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB18).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB19).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB20).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB21).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB22).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB23).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB24).setOnClickListener(this)
            rtnView.findViewById<ImageButton>(R.id.ib_select_PB25).setOnClickListener(this)
        }
        catch (e: Exception)
        {   mComm.WriteLog(mktFile, "onCreateView", "ERROR -" + e + ".message.toString()")
            // Any failure while wiring listeners only logs and shows the generic AppError message;
            // the view is still returned below.
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        { mComm.WriteLog(mktFile, "onCreateView", "END")
        }
        // This return sits outside the try, so the inflated layout is returned even when setup
        // fails part way. The fragment still shows, though some views may not respond to clicks.
        return rtnView
    }

    /**
     * This runs after onCreateView has returned the view, so the text views that SetTvText fills
     * already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            mComm.WriteLog(mktFile, "onActivityCreated", "START")
            // Any exception from SetTvText is caught here, logged and shown as AppError, so it
            // does not stop the fragment.
            SetTvText()
        }
        catch (e: Exception) {
            // Each lifecycle method logs START first and END in finally, so END is written even
            // after an ERROR line. This keeps START and END entries paired in the log.
            mComm.WriteLog(mktFile, "onActivityCreated", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        { mComm.WriteLog(mktFile, "onActivityCreated", "END") }
    }

    /**
     * onStart runs on every return to the foreground, not only the first time, so loadBanner is
     * called again each time.
     */
    override fun onStart() {
        super.onStart()
        try {
            mComm.WriteLog(mktFile, "onStart", "START")
            // A failure while loading the banner is caught below and shown as AppError instead of
            // stopping the fragment.
            loadBanner()        // call the function to load the banner (AD)
        }
        catch (e: Exception)
        {   mComm.WriteLog(mktFile, "onStart", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        { mComm.WriteLog(mktFile, "onStart", "END")
        }
    }

    /**
     * onPause does nothing but log. The selected balls in mB1 to mPB are kept while paused and
     * cleared only when the view is created again.
     */
    override fun onPause() {
        super.onPause()
        try
        { mComm.WriteLog(mktFile, "onPause", "START")
        }
        catch (e: Exception)
        {
            // The try here guards only the logging call itself, and errors follow the same log and
            // AppError path as the other lifecycle methods.
            mComm.WriteLog(mktFile, "onPause", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(
                null, resources.getString(
                    R.string.AppError))
        }
        finally
        {
            mComm.WriteLog(mktFile, "onPause", "END")
        }
    }

}
