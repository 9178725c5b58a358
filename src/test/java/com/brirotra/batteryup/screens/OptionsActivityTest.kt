/*
 * Drives OptionsActivity under Robolectric. Option clicks record progress and relaunch the screen,
 * banner listeners track and reload, banner width follows the container, and a preloaded native ad
 * replaces the banner. openOptions idles the main looper after setup, so posted work has already
 * run.
 */
package com.brirotra.batteryup.screens

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.brirotra.batteryup.App
import com.brirotra.batteryup.ad.AdvNative
import com.brirotra.batteryup.ad.AdvNets
import com.brirotra.batteryup.ad.admob.loadBanner
import com.brirotra.batteryup.gamification.ProgressProvider
import com.google.android.gms.ads.AdView
import kotlinx.android.synthetic.main.activity_options.*
import kotlinx.android.synthetic.main.item_option.view.*
import kotlinx.android.synthetic.main.native_ad.view.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Passing an intent lets a test reopen the screen exactly as a click launched it.
 */
fun openOptions(intent: android.content.Intent? = null): OptionsActivity =
    Robolectric.buildActivity(OptionsActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

@RunWith(RobolectricTestRunner::class)
class OptionsActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App

    private fun OptionsActivity.items() = listOf(item_clean_cache, item_clean_ram, item_clean_scan)

    @Test
    fun clickKeepsProgressFinishesAndReopensWithTheOptionDimmed() {
        val activity = openOptions()
        assertEquals(listOf("Cache", "RAM", "Scan"), activity.items().map { it.txt_action.text.toString() })
        assertEquals(listOf("Clean cache", "Free RAM", "Rescan"), activity.items().map { it.txt_fix.text.toString() })
        // Clicking RAM should save its progress, finish this screen and start a new one carrying
        // the type under process_type.
        activity.item_clean_ram.performClick()
        assertEquals(listOf(ProcessType.RAM), ProgressProvider(app).allProgress())
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessType.RAM, next.getSerializableExtra("process_type"))
        // Reopened with that intent, the finished RAM row is dimmed to half opacity while the
        // others stay opaque.
        assertEquals(listOf(1f, .5f, 1f), openOptions(next).items().map { it.alpha })
    }

    @Test
    fun bannerEventsAreTrackedAndOnlyACloseReloads() {
        val activity = openOptions()
        // The test plays the ad network by calling the listener directly, since AdView here only
        // records requests and never calls back.
        activity.ad_view.adListener!!.onAdLoaded()
        // A load alone must not request another banner; only the close below does.
        assertTrue(activity.ad_view.requests.isEmpty())
        activity.ad_view.adListener!!.onAdClosed()
        assertEquals(1, activity.ad_view.requests.size)
        val banner = ShadowLog.getLogsForTag("AppMetrica").map { it.msg }.filter { it.startsWith("BannerEvent") }
        assertEquals(listOf("OnAdLoaded", "OnAdClosed").map { "BannerEvent {screen=OPTIONS, ad_event=$it}" }, banner)
        // The adaptive banner is the container's first child and loads on the container's first
        // global layout.
        val adaptive = activity.adaptive_admob_container.getChildAt(0) as AdView
        activity.adaptive_admob_container.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(1, adaptive.requests.size)
        assertEquals("ca-app-pub-0000000000000000/0000000000", adaptive.adUnitId)
    }

    @Test
    @Config(qualifiers = "w400dp-xhdpi")
    fun bannerWidthInDpComesFromTheLaidOutContainerElseTheScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val adView = AdView(activity)
        // The container has width 0 before layout, so the w400dp screen width is used.
        adView.loadBanner(activity, container, "unit")
        assertEquals(400, adView.adSize!!.width)
        // At xhdpi, two pixels per dp, 300px becomes a 150dp banner.
        container.layout(0, 0, 300, 0)
        adView.loadBanner(activity, container, "unit")
        assertEquals(listOf(150, 160), listOf(adView.adSize!!.width, adView.adSize!!.height))
    }

    @Test
    fun nativeAdOfTheSetNetworkReplacesTheBanner() {
        val helper = app.adNativeHelpers.getValue(AdvNative.MAIN)
        // Each pass reloads the shared helper for that network; the ad arrives inside reload, so
        // it is ready before the screen opens.
        for (net in listOf(AdvNets.ADMOB, AdvNets.STARTAPP)) {
            app.rc.advNet = net
            helper.reload(app)
            val shown = helper.nativeAdv
            val activity = openOptions()
            val admob = net == AdvNets.ADMOB
            // Any native ad hides the regular banner, and only the card of the chosen network
            // shows.
            assertEquals(View.GONE, activity.ad_view.visibility)
            assertEquals(admob, activity.native_admob_card.visibility == View.VISIBLE)
            assertEquals(!admob, activity.native_startapp_card.visibility == View.VISIBLE)
            val container = if (admob) activity.native_admob_container else activity.native_startapp_container
            assertEquals(if (admob) "Test AdMob ad" else "Test StartApp ad", container.txt_native_title.text)
            // A changed stream means the screen called reload after using the ad, and the new
            // stream already holds one ad.
            assertNotSame(shown, helper.nativeAdv)
            helper.nativeAdv!!.test().assertValueCount(1)
        }
    }
}
