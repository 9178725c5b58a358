/*
 * Checks which network shows the interstitial for each advNet setting and what analytics records,
 * reading the log lines that the ad classes and AppMetrica write.
 */
package com.brirotra.batteryup.ad

import com.brirotra.batteryup.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdHelperTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Clears the log and sets the network on the shared App before each show, so each call returns
     * only its own lines.
     */
    private fun show(helper: AdHelper, net: AdvNets): List<String> {
        ShadowLog.clear()
        app.rc.advNet = net
        helper.showInterstitial()
        return ShadowLog.getLogs().map { "${it.tag}: ${it.msg}" }
    }

    @Test
    fun showsByNetworkTracksEachEventAndReloadsOnlyOnClose() {
        // An AdMob show reports opened and then closed, followed by the reload's request and its
        // immediate load. The screen stays OPTIONS because no screen is tracked.
        val admob = listOf(
            "AdMob: interstitial shown ca-app-pub-0000000000000000/0000000001",
            "AppMetrica: InterstitialEvent {screen=OPTIONS, ad_event=OnAdOpened}",
            "AppMetrica: InterstitialEvent {screen=OPTIONS, ad_event=OnAdClosed}",
            "AppMetrica: AdRequest {screen=OPTIONS}",
            "AppMetrica: InterstitialEvent {screen=OPTIONS, ad_event=OnAdLoaded}"
        )
        val startApp = listOf("StartApp: interstitial shown")
        assertEquals(admob, show(app.adHelper, AdvNets.ALL))
        assertEquals(startApp, show(app.adHelper, AdvNets.STARTAPP))
        // Shown again: the reload after the first close made a new ad ready.
        assertEquals(admob, show(app.adHelper, AdvNets.ADMOB))
        // With a blank unit id no interstitial loads, so ALL falls back to StartApp and ADMOB
        // shows nothing.
        val noAdLoaded = AdHelper(app, "", app.analytic)
        assertEquals(startApp, show(noAdLoaded, AdvNets.ALL))
        assertEquals(emptyList<String>(), show(noAdLoaded, AdvNets.ADMOB))
    }
}
