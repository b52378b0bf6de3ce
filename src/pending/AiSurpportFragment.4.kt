package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment

/**
 * The fragment is itself a View.OnClickListener, so it can be handed straight to
 * setOnClickListener on its own buttons without a separate listener object.
 */
class AiSurpportFragment : Fragment(), View.OnClickListener {

    /**
     * Enables or disables every support image button (B01..B70 and PB01..PB25) in one pass.
     */
    private fun setAllImagebuttonsEnabled(enabled: Boolean) {
        // One variable is reused for every lookup; each assignment replaces the previous button,
        // so nothing here keeps a reference past its own call.
        var mcontrol: ImageButton

        // view!! throws a NullPointerException whenever the fragment has no view, that is before
        // onCreateView returns or after onDestroyView. This method must only run while the layout
        // is attached. Each id must also resolve to an ImageButton in that layout. A missing id
        // fails the non-null assignment, and a view of another type fails the cast, so either
        // stops the method instead of skipping that button.
        mcontrol = view!!.findViewById(R.id.ib_support_B01)
        // The same flag is passed unchanged to all 95 buttons (70 B plus 25 PB). If any lookup
        // below throws, buttons handled before it keep the new state and the rest keep the old
        // one, because nothing is rolled back.
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B02)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B03)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B04)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B05)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B06)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B07)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B08)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B09)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B10)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B11)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B12)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B13)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B14)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B15)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B16)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B17)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B18)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B19)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B20)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B21)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B22)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B23)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B24)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B25)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B26)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B27)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B28)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B29)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B30)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B31)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B32)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B33)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B34)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B35)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B36)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B37)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B38)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B39)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B40)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B41)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B42)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B43)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B44)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B45)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B46)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B47)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B48)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B49)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B50)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B51)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B52)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B53)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B54)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B55)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B56)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B57)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B58)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B59)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B60)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B61)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B62)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B63)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B64)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B65)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B66)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B67)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B68)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_B69)
        SetimagebtnEnabledAction(mcontrol, enabled)

        // B70 is the last of the B group; the ids run B01 through B70 with two-digit numbering, so
        // the group holds 70 buttons.
        mcontrol = view!!.findViewById(R.id.ib_support_B70)
        SetimagebtnEnabledAction(mcontrol, enabled)

        // The PB group is a separate id series numbered PB01 through PB25, 25 buttons. It is
        // handled after all B buttons, so a failure in this group leaves every B button already
        // switched.
        mcontrol = view!!.findViewById(R.id.ib_support_PB01)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB02)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB03)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB04)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB05)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB06)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB07)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB08)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB09)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB10)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB11)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB12)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB13)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB14)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB15)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB16)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB17)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB18)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB19)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB20)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB21)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB22)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB23)
        SetimagebtnEnabledAction(mcontrol, enabled)

        mcontrol = view!!.findViewById(R.id.ib_support_PB24)
        SetimagebtnEnabledAction(mcontrol, enabled)

        // PB25 is the last call, so the method returns only after all 95 buttons have been passed
        // to SetimagebtnEnabledAction with the same flag.
        mcontrol = view!!.findViewById(R.id.ib_support_PB25)
        SetimagebtnEnabledAction(mcontrol, enabled)

    }
}
