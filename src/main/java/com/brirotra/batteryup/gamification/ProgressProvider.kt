/*
 * Keeps one true flag per finished ProcessType, keyed by its name, in private preferences.
 * allProgress lists them in enum order, so finishing SCAN and then CACHE gives [CACHE, SCAN].
 */
package com.brirotra.batteryup.gamification

import android.content.Context
import com.brirotra.batteryup.screens.ProcessType

/**
 * The processes the user has already run, kept across restarts.
 */
class ProgressProvider(context: Context) {
    private val prefs = context.getSharedPreferences("progress", Context.MODE_PRIVATE)

    fun addProgress(type: ProcessType) = prefs.edit().putBoolean(type.name, true).apply()

    fun allProgress(): List<ProcessType> = ProcessType.values().filter { prefs.getBoolean(it.name, false) }
}
