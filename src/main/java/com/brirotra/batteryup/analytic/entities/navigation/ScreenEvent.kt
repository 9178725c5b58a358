/*
 * Tracking it makes its screen the one that later user events carry.
 */
package com.brirotra.batteryup.analytic.entities.navigation

class ScreenEvent(val screen: Screen)
