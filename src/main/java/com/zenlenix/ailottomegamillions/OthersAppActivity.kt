/*
 * Shows a screen of four image buttons, each of which opens another app's store listing through a
 * view intent. onCreate loads the layout, points the shared clsComm helper at this activity, and
 * gives each button a fixed index from 1 to 4 for ConnectApps. Each lifecycle override and
 * ConnectApps follow one pattern: log START, on an exception log its message at ERROR level and
 * show the AppError string, then log END in finally.
 */
package com.zenlenix.ailottomegamillions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity

class OthersAppActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private var mContextNullable: Context? = null
    /**
     * Tag passed as the first argument of every WriteLog call from this activity.
     */
    private var mktFile = "OthersAppsActivity"
    private val mComm = clsComm()
    private val mSqlite = clsSqlite()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_others_app)

        try {
            mComm.WriteLog(mktFile, "onCreate", "START")

            mContextNullable = this
            mContext = this
            // Both helper fields are set before the listeners are attached, so they already point
            // at this activity by the time a button is tapped.
            mComm.mContext = this
            mComm.mContext2 = this

            // Each id must exist in activity_others_app, which setContentView loaded above; a
            // missing one throws here and leaves the later buttons without listeners.
            findViewById<ImageButton>(R.id.ibApp01).setOnClickListener { ConnectApps(1) }
            findViewById<ImageButton>(R.id.ibApp02).setOnClickListener { ConnectApps(2) }
            findViewById<ImageButton>(R.id.ibApp03).setOnClickListener { ConnectApps(3) }
            findViewById<ImageButton>(R.id.ibApp04).setOnClickListener { ConnectApps(4) }

        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onCreate", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onCreate", "END")
        }
    }

    override fun onStart() {
        // super runs outside the try, so a failure inside it is not caught or logged here.
        super.onStart()
        try {
            mComm.WriteLog(mktFile, "onStart", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onStart", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onStart", "END")
        }
    }

    override fun onBackPressed() {
        try {
            mComm.WriteLog(mktFile, "onBackPressed", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onBackPressed", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onBackPressed", "END")
            // Placed in finally so the default back handling still runs even if logging in the try
            // or catch throws.
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            mComm.WriteLog(mktFile, "onPause", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onPause", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onPause", "END")
        }
    }

    // Opens the store page of the app matching the tapped button
    fun ConnectApps(iApp: Int) {
        try {
            mComm.WriteLog(mktFile, "Try_Catch_FuncNm", "START")
            var googleUrl = ""
            // The index comes from the tapped button: for example, ibApp03 passes 3, which picks
            // the third listing.
            when(iApp) {
                1 -> { googleUrl = "https://play.google.com/store/apps/details?id=com.example.ai_lotto" }
                2 -> { googleUrl = "https://play.google.com/store/apps/details?id=com.example.ailottopowerball" }
                3 -> { googleUrl = "https://play.google.com/store/apps/details?id=com.example.ailottomegamillions" }
                4 -> { googleUrl = "https://play.google.com/store/apps/details?id=com.example.owltalkkr" }
            }
            val uri = Uri.parse(googleUrl)
            // If the intent cannot start, for example because no app can handle it, control falls
            // to the catch and the AppError message is shown.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "Try_Catch_FuncNm", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "Try_Catch_FuncNm", "END")
        }
    }


}
