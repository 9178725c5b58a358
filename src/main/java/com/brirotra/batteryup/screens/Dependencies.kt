/*
 * Screen-side accessors for App.instance services; calling them before App.onCreate throws.
 */
package com.brirotra.batteryup.screens

import com.brirotra.batteryup.App

fun createProgressProvider() = App.instance.progressProvider

fun createAnalytic() = App.instance.analytic
