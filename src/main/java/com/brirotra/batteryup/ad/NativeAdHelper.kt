/*
 * Loads one native ad from the network RemoteConfig names and hands it out through an Rx stream.
 * Each reload replaces the stream with a fresh one, so a subscriber must read nativeAdv after the
 * reload it wants.
 */
package com.brirotra.batteryup.ad

import android.content.Context
import com.brirotra.batteryup.App
import com.brirotra.batteryup.ad.admob.NativeAdv
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.startapp.android.publish.adsCommon.StartAppNativeAd
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject

/**
 * nativeAdv gives one ad once it has loaded; reload starts the next load for the next subscriber.
 */
class NativeAdHelper(context: Context) {
    var nativeAdv: Observable<NativeAdv>? = null
        private set

    init {
        reload(context)
    }

    fun reload(context: Context) {
        // A SingleSubject keeps its one success, so a subscriber that arrives after the load still
        // gets the ad; until then it waits.
        val ad = SingleSubject.create<NativeAdv>()
        nativeAdv = ad.toObservable()
        when (App.instance.rc.advNet) {
            AdvNets.STARTAPP -> StartAppNativeAd(context).apply {
                loadAd { ad.onSuccess(NativeAdv.Startapp(nativeAds[0])) }
            }
            AdvNets.ALL, AdvNets.ADMOB -> AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000002")
                .forUnifiedNativeAd { ad.onSuccess(NativeAdv.Admob(it)) }
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
