/*
 * Shows three option cards (cache cleanup, RAM cleanup and rescan) and places ads around them.
 * setupItem wires each card so that a click records progress for its process type, tracks an
 * analytics event, then calls finish and gotoProcess on the router. Cards whose type appears in
 * the provider's progress are dimmed. A classic banner sends its listener events to analytics and
 * reloads when closed. An adaptive banner loads once after the first layout, and a delivered
 * native ad hides the classic banner and shows the matching card.
 */
package com.brirotra.batteryup.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.brirotra.batteryup.App
import com.brirotra.batteryup.GlobalRouter
import com.brirotra.batteryup.R
import com.brirotra.batteryup.ad.AdvNative
import com.brirotra.batteryup.ad.admob.AdEvent
import com.brirotra.batteryup.ad.admob.NativeAdv
import com.brirotra.batteryup.ad.admob.RxAdListener
import com.brirotra.batteryup.ad.admob.loadBanner
import com.brirotra.batteryup.analytic.entities.UserEvent
import com.brirotra.batteryup.analytic.entities.navigation.Screen
import com.brirotra.batteryup.analytic.entities.navigation.ScreenEvent
import com.brirotra.batteryup.gamification.ProgressProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import kotlinx.android.synthetic.main.activity_options.*

class OptionsActivity : AppCompatActivity() {

    // Global layout callbacks fire on every layout pass, so this flag lets the adaptive banner
    // load only on the first one.
    private var initialLayoutComplete = false

    private val progressProvider: ProgressProvider by lazy { createProgressProvider() }
    // Built lazily from this activity; every card action calls finish and then gotoProcess on it.
    private val globalRouter by lazy { GlobalRouter(this) }
    private val analytic by lazy { createAnalytic() }
    private val process by lazy { intent.extras!!.getSerializable(ARG_PROCESS_TYPE) as ProcessType }
    private val adDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_options)
        item_clean_cache.setupItem(
            R.string.options_screen_cache_option_title,
            R.string.options_screen_cache_option_description,
            R.drawable.xxx_option_speedup, R.string.fix_cache, R.color.xxx_option_blue,
            R.drawable.button_green
        ) {
            // Recorded before navigating; the allProgress loop below dims each card whose type the
            // provider returns.
            progressProvider.addProgress(ProcessType.CACHE)
            analytic.track(UserEvent.CleanCacheClicked)
            globalRouter.finish()
            globalRouter.gotoProcess(ProcessType.CACHE)
        }
        item_clean_ram.setupItem(
            R.string.options_screen_ram_option_title,
            R.string.options_screen_ram_option_description,
            R.drawable.xxx_option_battery, R.string.fix_ram, R.color.xxx_option_cyan,
            R.drawable.button_green
        ) {
            progressProvider.addProgress(ProcessType.RAM)
            analytic.track(UserEvent.CleanRamClicked)
            globalRouter.finish()
            globalRouter.gotoProcess(ProcessType.RAM)
        }
        item_clean_scan.setupItem(
            R.string.options_screen_rescan_option_title,
            R.string.options_screen_rescan_option_description,
            R.drawable.xxx_option_rescan, R.string.rescan, R.color.xxx_option_green,
            R.drawable.button_blue
        ) {
            progressProvider.addProgress(ProcessType.SCAN)
            analytic.track(UserEvent.RescanClicked)
            globalRouter.finish()
            globalRouter.gotoProcess(ProcessType.SCAN)
        }

        // Example: if allProgress yields CACHE and SCAN, those two cards get alpha 0.5 and the RAM
        // card stays opaque. Alpha changes only the look, so dimmed cards still run their action
        // when clicked.
        progressProvider.allProgress()
            .forEach {
                when (it) {
                    ProcessType.RAM -> item_clean_ram.alpha = .5f
                    ProcessType.CACHE -> item_clean_cache.alpha = .5f
                    ProcessType.SCAN -> item_clean_scan.alpha = .5f
                }
            }

        // Collected so onDestroy can dispose the banner listener subscriptions that setupAd
        // creates.
        adDisposable += setupAd()
        loadAdaptiveAdv()
        loadNativeAdv()
    }

    private fun loadNativeAdv(){
        // Nothing happens if no helper is registered for MAIN or the helper exposes no nativeAdv
        // stream.
        App.instance.adNativeHelpers[AdvNative.MAIN]
            ?.let { helper ->
                helper
                    .nativeAdv
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe{
                        // A delivered native ad takes the classic banner's place, whichever
                        // network it comes from.
                        ad_view.visibility = View.GONE

                        when (it) {
                            is NativeAdv.Admob -> {
                                showNativeAdmob(it.adv, native_admob_container)
                                native_admob_card.visibility = View.VISIBLE
                                native_startapp_card.visibility = View.GONE
                            }
                            is NativeAdv.Startapp -> {
                                showNativeStartapp(it.adv, native_startapp_container)
                                native_admob_card.visibility = View.GONE
                                native_startapp_card.visibility = View.VISIBLE
                            }
                        }
                        // Runs after each delivered ad is shown, so the helper is asked to reload
                        // every time the stream emits.
                        helper.reload(this)
                    }
            }
    }

    private fun loadAdaptiveAdv(){
        val adView = AdView(this)
        adaptive_admob_container.addView(adView)

        // Loading is deferred to a layout callback, so the container has been measured before
        // loadBanner receives it.
        adaptive_admob_container.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (initialLayoutComplete) return
                    initialLayoutComplete = true
                    val adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    adView.loadBanner(this@OptionsActivity, adaptive_admob_container, adUnitId)
                }
            })
    }

    override fun onStart() {
        super.onStart()

        // Tracked in onStart, so the screen event fires each time the activity becomes visible,
        // not only on creation.
        analytic.track(ScreenEvent(Screen.OPTIONS))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes the subscriptions from setupAd; a disposed composite also disposes anything
        // added to it later.
        adDisposable.dispose()
    }

    // Fills one card's child views by id and makes the whole card the click target. title and
    // description go through resources.getString, so they must be string resource ids.
    private fun View.setupItem(
        title: Int,
        description: Int,
        @DrawableRes icon: Int,
        @StringRes buttonTitle: Int,
        @ColorRes iconBackground: Int,
        @DrawableRes buttonBackgroundId: Int,
        action: () -> Unit
    ) {
        findViewById<TextView>(R.id.txt_action).text = resources.getString(title)
        findViewById<TextView>(R.id.txt_action_description).text = resources.getString(description)
        findViewById<TextView>(R.id.txt_fix).text = resources.getString(buttonTitle)
        findViewById<TextView>(R.id.txt_fix).setBackgroundResource(buttonBackgroundId)
        findViewById<ImageView>(R.id.img_action).setImageResource(icon)
        findViewById<ImageView>(R.id.img_action).setBackgroundResource(iconBackground)
        setOnClickListener { action() }
    }


    // fromCallable defers loadAd until subscription, which happens inside setupAd's
    // flatMapCompletable for each close event.
    private fun reloadAd(): Completable =
        Completable.fromCallable { ad_view.loadAd(AdRequest.Builder().build()) }

    // Two subscriptions share the listener's onAdEvent stream. One tracks every event as a
    // BannerEvent, and the other maps only OnAdClosed to reloadAd. For example, a close event is
    // tracked once and also reloads the banner, while any other event completes at once.
    private fun setupAd(): CompositeDisposable {
        val disposables = CompositeDisposable()
        val adListener = RxAdListener()
        disposables
            .add(
                adListener.onAdEvent
                    .subscribe { analytic.track(UserEvent.BannerEvent(it)) }
            )
        disposables
            .add(
                adListener.onAdEvent
                    .flatMapCompletable {
                        when (it) {
                            is AdEvent.OnAdClosed -> reloadAd()
                            else -> Completable.complete()
                        }
                    }
                    .subscribe()
            )
        // The listener is attached only after both subscriptions exist.
        ad_view.adListener = adListener
        return disposables
    }

    companion object {

        /**
         * Key under which intent() stores the process type; the lazy process property reads it
         * back with getSerializable and casts it to ProcessType.
         */
        private val ARG_PROCESS_TYPE = "process_type"

        /**
         * Builds the launch intent that carries the chosen ProcessType as a Serializable extra.
         */
        fun intent(context: Context, type: ProcessType): Intent {
            val intent = Intent(context, OptionsActivity::class.java)
            intent.putExtra(ARG_PROCESS_TYPE, type)
            return intent
        }

    }

}
