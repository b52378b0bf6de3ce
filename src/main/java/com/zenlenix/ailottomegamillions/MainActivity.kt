package com.zenlenix.ailottomegamillions

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The start: one button per screen above a container that holds the screen's fragment. The
 * fragments hand a picked set over through mSelectedB1…mSelectedPB and mAction, then call
 * setIntentAnal.
 */
class MainActivity : AppCompatActivity() {

    /**
     * The picked set: B1 to B5 are the white balls, PB the Mega Ball. 0 is the default and is
     * passed on as it is if a fragment sets nothing.
     */
    var mSelectedB1 = 0
    var mSelectedB2 = 0
    var mSelectedB3 = 0
    var mSelectedB4 = 0
    var mSelectedB5 = 0
    var mSelectedPB = 0
    var mAction = ""

    /**
     * Every screen button must be listed here, or setEnableNavigation leaves it tappable while a
     * screen loads.
     */
    private val navIds = intArrayOf(
        R.id.btnNavHome, R.id.btnNavHistory, R.id.btnNavAiSelect, R.id.btnNavAiSupport, R.id.btnNavShake,
        R.id.btnNavMyRecord, R.id.btnNavSimpleFrequency, R.id.btnNavReappear, R.id.btnNavOthersApp
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Each tap builds a new fragment, so reopening a screen starts it afresh. The last three
        // buttons start activities instead of replacing the container.
        findViewById<Button>(R.id.btnNavHome).setOnClickListener { showScreen(HomeFragment()) }
        findViewById<Button>(R.id.btnNavHistory).setOnClickListener { showScreen(HistoryFragment()) }
        findViewById<Button>(R.id.btnNavAiSelect).setOnClickListener { showScreen(AiSelectFragment()) }
        findViewById<Button>(R.id.btnNavAiSupport).setOnClickListener { showScreen(AiSurpportFragment()) }
        findViewById<Button>(R.id.btnNavShake).setOnClickListener { showScreen(ShakeFragment()) }
        findViewById<Button>(R.id.btnNavMyRecord).setOnClickListener { showScreen(MyRecordFragment()) }
        findViewById<Button>(R.id.btnNavSimpleFrequency).setOnClickListener { startActivity(Intent(this, SimpleFrequencyActivity::class.java)) }
        findViewById<Button>(R.id.btnNavReappear).setOnClickListener { startActivity(Intent(this, ReappearActivity::class.java)) }
        findViewById<Button>(R.id.btnNavOthersApp).setOnClickListener { startActivity(Intent(this, OthersAppActivity::class.java)) }
        // Only on a first start. After recreation the FragmentManager restores the shown fragment,
        // and replacing it would lose that fragment's state.
        if (savedInstanceState == null) showScreen(HomeFragment())
    }

    private fun showScreen(fragment: Fragment) {
        // Without addToBackStack, Back leaves the activity rather than returning to the previous
        // screen.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    // "false" locks the screen buttons while a screen loads from the server, "true" unlocks them.
    fun setEnableNavigation(enabled: String, message: String) {
        // Only the exact string "true" unlocks. "True", "" or any other value locks.
        for (id in navIds) findViewById<Button>(id).isEnabled = enabled == "true"
        findViewById<TextView>(R.id.tvNavMessage).text = message
    }

    // Opens the analysis screen with the set and the action that a fragment handed over.
    fun setIntentAnal() {
        // These extra keys must match the ones the tests put into an Intent for AiNumAnalActivity.
        startActivity(
            Intent(this, AiNumAnalActivity::class.java).putExtra("ActionCd", mAction)
                .putExtra("B1", mSelectedB1).putExtra("B2", mSelectedB2).putExtra("B3", mSelectedB3)
                .putExtra("B4", mSelectedB4).putExtra("B5", mSelectedB5).putExtra("PB", mSelectedPB)
        )
    }
}
