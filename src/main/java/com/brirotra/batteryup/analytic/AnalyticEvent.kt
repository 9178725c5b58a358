/*
 * Flattens screen events and user events into a name plus an attribute map for reporting.
 */
package com.brirotra.batteryup.analytic

import com.brirotra.batteryup.analytic.entities.UserEvent
import com.brirotra.batteryup.analytic.entities.navigation.Screen
import com.brirotra.batteryup.analytic.entities.navigation.ScreenEvent

class AnalyticEvent(val id: String, val fullPayload: Map<String, Any>)

fun ScreenEvent.toAnalytic() = AnalyticEvent("screen_view", mapOf("screen" to screen.name))

fun UserEvent.toAnalytic(screen: Screen): AnalyticEvent {
    val payload = mutableMapOf<String, Any>("screen" to screen.name)
    /**
     * Class simple names become the values: BannerEvent(OnAdClosed) on OPTIONS gives the id
     * BannerEvent and {screen=OPTIONS, ad_event=OnAdClosed}, with keys in insertion order.
     */
    adEvent?.let { payload["ad_event"] = it.javaClass.simpleName }
    return AnalyticEvent(javaClass.simpleName, payload)
}
