/*
 * Screens that can be tracked; each name goes into every payload.
 */
package com.brirotra.batteryup.analytic.entities.navigation

enum class Screen { OPTIONS }
