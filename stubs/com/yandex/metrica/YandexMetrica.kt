// Stand-in for the AppMetrica SDK, which no registry here serves: only the members this app calls.
// Nothing is sent; each event is written to android.util.Log under the tag AppMetrica.
package com.yandex.metrica

import android.app.Application
import android.content.Context
import android.util.Log

object YandexMetrica {
    private const val TAG = "AppMetrica"

    fun activate(context: Context, config: YandexMetricaConfig) {
        Log.i(TAG, "activated, app version ${config.appVersion}")
    }

    fun enableActivityAutoTracking(app: Application) {
        Log.i(TAG, "activity auto tracking on")
    }

    /**
     * Only logs the name and attributes, whereas the real reportEvent sends them to AppMetrica.
     */
    fun reportEvent(name: String, attributes: Map<String, Any>) {
        Log.i(TAG, "$name $attributes")
    }
}

class YandexMetricaConfig private constructor(val appVersion: String?) {
    class Builder(apiKey: String) {
        private var appVersion: String? = null

        fun withAppVersion(appVersion: String) = apply { this.appVersion = appVersion }

        fun build() = YandexMetricaConfig(appVersion)
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
