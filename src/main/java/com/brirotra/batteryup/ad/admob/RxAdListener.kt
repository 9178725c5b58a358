/*
 * Turns AdListener callbacks into a stream of AdEvent values that callers subscribe to.
 */
package com.brirotra.batteryup.ad.admob

import com.google.android.gms.ads.AdListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxAdListener : AdListener() {
    /**
     * A PublishSubject replays nothing: events fired before anyone subscribes are lost, so
     * subscribe before the ad loads.
     */
    private val events = PublishSubject.create<AdEvent>()
    val onAdEvent: Observable<AdEvent> = events

    override fun onAdLoaded() = events.onNext(AdEvent.OnAdLoaded)
    override fun onAdFailedToLoad(errorCode: Int) = events.onNext(AdEvent.OnAdFailedToLoad(errorCode))
    override fun onAdOpened() = events.onNext(AdEvent.OnAdOpened)
    override fun onAdClicked() = events.onNext(AdEvent.OnAdClicked)
    override fun onAdClosed() = events.onNext(AdEvent.OnAdClosed)
}
