/*
 * Checks that screen views and clicks reach the AppMetrica log tagged with the current screen, and
 * how user events map to names and payloads.
 */
package com.brirotra.batteryup.analytic

import com.brirotra.batteryup.ad.admob.AdEvent
import com.brirotra.batteryup.analytic.entities.UserEvent
import com.brirotra.batteryup.analytic.entities.navigation.Screen
import com.brirotra.batteryup.screens.openOptions
import kotlinx.android.synthetic.main.activity_options.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticTest {
    @Test
    fun screenViewAndClickReachAppMetricaWithTheirScreen() {
        openOptions().item_clean_cache.performClick()
        val reported = ShadowLog.getLogsForTag("AppMetrica").map { it.msg }
        // The expected order is activation and auto tracking from App.onCreate's analytics setup,
        // then the interstitial loaded at startup, then the activity's screen view, then the
        // click.
        assertEquals(listOf("activated, app version 1", "activity auto tracking on", "InterstitialEvent {screen=OPTIONS, ad_event=OnAdLoaded}", "screen_view {screen=OPTIONS}", "CleanCacheClicked {screen=OPTIONS}"), reported)
    }

    @Test
    fun userEventCarriesItsAdEventOnlyWhenItHasOne() {
        val banner = UserEvent.BannerEvent(AdEvent.OnAdClosed).toAnalytic(Screen.OPTIONS)
        assertEquals("BannerEvent", banner.id)
        assertEquals(mapOf("screen" to "OPTIONS", "ad_event" to "OnAdClosed"), banner.fullPayload)
        // An event without an ad event gets no ad_event key at all, not an empty value.
        assertEquals(mapOf("screen" to "OPTIONS"), UserEvent.RescanClicked.toAnalytic(Screen.OPTIONS).fullPayload)
    }
}
