/*
 * Shows full-screen interstitial ads and picks the ad network from the remote-config value
 * App.instance.rc.advNet. The constructor builds the AdMob interstitial, wires its listener and
 * starts the first load, so the lateinit field is always set before showInterstitial can run. An
 * RxAdListener feeds every ad event to analytics and drives a reload after each close, so an ad is
 * usually ready for the next show call.
 */
package com.brirotra.batteryup.ad

import android.content.Context
import com.brirotra.batteryup.App
import com.brirotra.batteryup.ad.admob.AdEvent
import com.brirotra.batteryup.ad.admob.RxAdListener
import com.brirotra.batteryup.analytic.Analytic
import com.brirotra.batteryup.analytic.entities.UserEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.startapp.android.publish.adsCommon.StartAppAd
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

class AdHelper(val context: Context, val interstitialId: String, val analytic: Analytic) {
    private lateinit var interstitialAd: InterstitialAd
    private var logInterstitialDisposable: Disposable? = null
    private var handleInterstitialDisposable: Disposable? = null

    init {
        initInterstitial()
    }

    /**
     * ALL prefers a loaded AdMob ad and falls back to StartApp, while ADMOB silently shows nothing
     * if the ad has not finished loading.
     */
    fun showInterstitial() {
        when (App.instance.rc.advNet) {
            AdvNets.ALL -> if (isInterstitialLoaded()) interstitialAd.show() else StartAppAd.showAd(context)
            AdvNets.STARTAPP -> StartAppAd.showAd(context)
            AdvNets.ADMOB -> if (isInterstitialLoaded()) interstitialAd.show()
        }
    }

    private fun isInterstitialLoaded(): Boolean {
        return interstitialAd.isLoaded
    }

    private fun initInterstitial() {
        interstitialAd = InterstitialAd(context)
        interstitialAd.adUnitId = interstitialId
        RxAdListener().apply {
            logInterstitialDisposable = this.onAdEvent.subscribe { event -> analytic.track(UserEvent.InterstitialEvent(event)) }
            // Every ad event is logged; only a closed ad triggers a fresh load.
            handleInterstitialDisposable = this.onAdEvent.filter { it is AdEvent.OnAdClosed }.flatMapCompletable { reloadAd() }.subscribe()
            // The listener is attached before the first loadAd below, so events from that initial
            // load also reach both subscriptions.
            interstitialAd.adListener = this
        }
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    private fun reloadAd(): Completable {
        // fromCallable defers the tracking and the load until flatMapCompletable subscribes, which
        // happens once per closed ad.
        return Completable.fromCallable {
            analytic.track(UserEvent.AdRequest)
            interstitialAd.loadAd(AdRequest.Builder().build())
        }
    }
}
