/*
 * Sends each event to every wrapper, in the order given; with no wrappers, tracking does nothing.
 */
package com.brirotra.batteryup.analytic

import com.brirotra.batteryup.analytic.entities.UserEvent
import com.brirotra.batteryup.analytic.entities.navigation.Screen
import com.brirotra.batteryup.analytic.entities.navigation.ScreenEvent

/** A user event goes out with the screen last tracked, at first the launcher's. */
class Analytic(private vararg val wrappers: AnalyticWrapper) {
    private var screen = Screen.OPTIONS

    fun track(screenEvent: ScreenEvent) {
        // Recorded before forwarding, so every later user event is tagged with this screen.
        screen = screenEvent.screen
        wrappers.forEach { it.track(screenEvent) }
    }

    fun track(event: UserEvent) = wrappers.forEach { it.track(event, screen) }
}
