/*
 * Wraps a native ad from either network so one stream carries both; readers branch on the
 * subclass.
 */
package com.brirotra.batteryup.ad.admob

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.startapp.android.publish.adsCommon.NativeAdDetails

sealed class NativeAdv {
    class Admob(val adv: UnifiedNativeAd) : NativeAdv()
    class Startapp(val adv: NativeAdDetails) : NativeAdv()
}
