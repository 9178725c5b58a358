/*
 * Sends screen and user events to AppMetrica, with each event turned by toAnalytic into an id and
 * a full payload that are passed to reportEvent. The constructor is private, so the companion init
 * is the only way to get an instance. That method activates the SDK first.
 */
package com.brirotra.batteryup.analytic.wrappers

import android.app.Application
import com.brirotra.batteryup.analytic.AnalyticWrapper
import com.brirotra.batteryup.analytic.entities.UserEvent
import com.brirotra.batteryup.analytic.entities.navigation.Screen
import com.brirotra.batteryup.analytic.entities.navigation.ScreenEvent
import com.brirotra.batteryup.analytic.toAnalytic
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class AppMetricaWrapperImpl private constructor() : AnalyticWrapper {
    override fun track(screenEvent: ScreenEvent) {
        screenEvent.toAnalytic().apply {
            YandexMetrica.reportEvent(this.id, this.fullPayload)
        }
    }

    override fun track(event: UserEvent, screen: Screen) {
        event.toAnalytic(screen).apply {
            YandexMetrica.reportEvent(this.id, this.fullPayload)
        }
    }

    companion object {
        /**
         * The SDK is activated with the app version from getVersionCode, and activity
         * auto-tracking is enabled on the Application before the wrapper is returned. This ensures
         * later track calls report to an already active SDK.
         */
        fun init(app: Application): AppMetricaWrapperImpl {
            YandexMetrica.activate(
                app.applicationContext,
                YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").withAppVersion(getVersionCode(app)).build()
            )
            YandexMetrica.enableActivityAutoTracking(app)
            return AppMetricaWrapperImpl()
        }
    }
}
