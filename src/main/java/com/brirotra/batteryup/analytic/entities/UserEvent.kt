/*
 * User actions to report; the ad subclasses carry the AdEvent that caused them, which toAnalytic
 * adds as ad_event.
 */
package com.brirotra.batteryup.analytic.entities

import com.brirotra.batteryup.ad.admob.AdEvent

sealed class UserEvent(val adEvent: AdEvent? = null) {
    object CleanCacheClicked : UserEvent()
    object CleanRamClicked : UserEvent()
    object RescanClicked : UserEvent()
    object AdRequest : UserEvent()
    class InterstitialEvent(adEvent: AdEvent) : UserEvent(adEvent)
    class BannerEvent(adEvent: AdEvent) : UserEvent(adEvent)
}
