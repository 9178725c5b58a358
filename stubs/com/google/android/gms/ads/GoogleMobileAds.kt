// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: only the members
// this app calls. Nothing goes to a network and a banner load fires no callback by itself; the
// listeners the app sets stay readable, so a run can play the ad network's part.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    override fun toString() = "${width}x$height"
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null
    val requests = mutableListOf<AdRequest>()

    /**
     * Only records the request and logs it; the real AdView fetches an ad and calls its
     * AdListener, which never happens here.
     */
    fun loadAd(request: AdRequest) {
        requests += request
        Log.i("AdMob", "banner load $adUnitId $adSize")
    }
}

/** A load with a unit id makes an ad ready; show opens a ready ad once, and it closes at once. */
class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = !adUnitId.isNullOrBlank()
        if (isLoaded) adListener?.onAdLoaded()
    }

    /**
     * Opens and closes at once, whereas in the SDK onAdClosed waits until the user dismisses the
     * ad.
     */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        Log.i("AdMob", "interstitial shown $adUnitId")
        adListener?.onAdOpened()
        adListener?.onAdClosed()
    }
}

/** Hands back one test ad at each load. */
class AdLoader private constructor(private val onLoaded: (UnifiedNativeAd) -> Unit) {
    fun loadAd(request: AdRequest) = onLoaded(UnifiedNativeAd("Test AdMob ad", "A native ad from the AdMob stand-in"))

    class Builder(context: Context, adUnitId: String) {
        private var onLoaded: (UnifiedNativeAd) -> Unit = {}

        fun forUnifiedNativeAd(listener: (UnifiedNativeAd) -> Unit) = apply { onLoaded = listener }

        fun build() = AdLoader(onLoaded)
    }
}
