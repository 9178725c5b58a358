/*
 * Reads this app's installed versionCode and returns it as text.
 */
package com.brirotra.batteryup.analytic.wrappers

import android.app.Application

fun getVersionCode(app: Application): String = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
