/*
 * Renders a native ad from either network into a container, mapping each network's title and body
 * fields onto one shared layout.
 */
package com.brirotra.batteryup.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.brirotra.batteryup.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.startapp.android.publish.adsCommon.NativeAdDetails

fun showNativeAdmob(ad: UnifiedNativeAd, container: ViewGroup) = showNative(container, ad.headline, ad.body)

fun showNativeStartapp(ad: NativeAdDetails, container: ViewGroup) = showNative(container, ad.title, ad.description)

private fun showNative(container: ViewGroup, title: String, body: String) {
    // Clearing first keeps a single inflated copy, so showing again replaces the ad instead of
    // stacking it.
    container.removeAllViews()
    val view = LayoutInflater.from(container.context).inflate(R.layout.native_ad, container)
    view.findViewById<TextView>(R.id.txt_native_title).text = title
    view.findViewById<TextView>(R.id.txt_native_body).text = body
}
