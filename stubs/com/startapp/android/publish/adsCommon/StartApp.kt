// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only the members this
// app calls. Nothing goes to a network; a show is logged and a native load hands back one test ad.
package com.startapp.android.publish.adsCommon

import android.content.Context
import android.util.Log

object StartAppAd {
    fun showAd(context: Context) {
        Log.i("StartApp", "interstitial shown")
    }
}

class NativeAdDetails(val title: String, val description: String)

class StartAppNativeAd(context: Context) {
    val nativeAds = ArrayList<NativeAdDetails>()

    /**
     * Adds one fixed ad at once; the SDK fetches over the network.
     */
    fun loadAd(onReceiveAd: () -> Unit) {
        nativeAds += NativeAdDetails("Test StartApp ad", "A native ad from the StartApp stand-in")
        onReceiveAd()
    }
}
