/*
 * Sets a banner AdView's unit id and a width-fitted size, then sends the ad request.
 */
package com.brirotra.batteryup.ad.admob

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

fun AdView.loadBanner(activity: Activity, container: View, adaptiveId: String) {
    this.adUnitId = adaptiveId
    this.adSize = getAdvSize(container, activity)
    val adRequest = AdRequest.Builder().build()
    loadAd(adRequest)
}

private fun getAdvSize(container: View, activity: Activity) : AdSize {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val density = displayMetrics.density
    // A container that has not been laid out yet reports width 0, so the screen width is used. For
    // example, 1080 px at density 2.75 gives 392 dp after truncation.
    val adWidthPixels = if (container.width != 0) container.width else displayMetrics.widthPixels
    val adWidth = (adWidthPixels / density).toInt()
    // The banner height is fixed; only the width follows the container or screen.
    return AdSize(adWidth, 160)
}
