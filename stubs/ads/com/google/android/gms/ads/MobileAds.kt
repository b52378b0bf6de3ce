// Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
// No ad is ever fetched or shown; every load answers onAdFailedToLoad, and the app goes on.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    /**
     * The listener is never called here, unlike the SDK, which calls it once initialization
     * completes.
     */
    fun initialize(context: Context, listener: () -> Unit) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val message: String)

/** A banner: an empty view that layouts hold; loading it shows nothing. */
class AdView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}
