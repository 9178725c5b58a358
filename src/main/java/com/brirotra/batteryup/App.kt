/*
 * Creates the app-wide services once per process and publishes them through the static instance,
 * which screen code and the ad helpers read. Analytics is built before AdHelper because AdHelper
 * receives it, and reading any lateinit field before onCreate throws.
 */
package com.brirotra.batteryup

import android.app.Application
import com.brirotra.batteryup.ad.AdHelper
import com.brirotra.batteryup.ad.AdvNative
import com.brirotra.batteryup.ad.NativeAdHelper
import com.brirotra.batteryup.analytic.Analytic
import com.brirotra.batteryup.analytic.wrappers.AppMetricaWrapperImpl
import com.brirotra.batteryup.gamification.ProgressProvider

class App : Application() {
    val rc = RemoteConfig()
    lateinit var analytic: Analytic
    lateinit var progressProvider: ProgressProvider
    lateinit var adHelper: AdHelper
    lateinit var adNativeHelpers: Map<AdvNative, NativeAdHelper>

    override fun onCreate() {
        super.onCreate()
        // Must come before the helpers below, because NativeAdHelper's init reads App.instance.rc.
        instance = this
        analytic = Analytic(AppMetricaWrapperImpl.init(this))
        progressProvider = ProgressProvider(this)
        adHelper = AdHelper(this, "ca-app-pub-0000000000000000/0000000001", analytic)
        adNativeHelpers = mapOf(AdvNative.MAIN to NativeAdHelper(this))
    }

    companion object {
        lateinit var instance: App
    }
}
