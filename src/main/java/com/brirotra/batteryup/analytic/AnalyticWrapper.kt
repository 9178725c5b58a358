/*
 * One analytics back end; Analytic calls it for every event and passes the screen last tracked
 * along with each user event.
 */
package com.brirotra.batteryup.analytic

import com.brirotra.batteryup.analytic.entities.UserEvent
import com.brirotra.batteryup.analytic.entities.navigation.Screen
import com.brirotra.batteryup.analytic.entities.navigation.ScreenEvent

interface AnalyticWrapper {
    fun track(screenEvent: ScreenEvent)

    fun track(event: UserEvent, screen: Screen)
}
