/*
 * One case per AdListener callback; only the failure carries data, its error code.
 */
package com.brirotra.batteryup.ad.admob

sealed class AdEvent {
    object OnAdLoaded : AdEvent()
    class OnAdFailedToLoad(val errorCode: Int) : AdEvent()
    object OnAdOpened : AdEvent()
    object OnAdClicked : AdEvent()
    object OnAdClosed : AdEvent()
}
