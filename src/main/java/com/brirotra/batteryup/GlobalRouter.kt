/*
 * Lets screens close themselves or open another screen through the Activity they hold; gotoProcess
 * starts OptionsActivity carrying the chosen ProcessType.
 */
package com.brirotra.batteryup

import android.app.Activity
import com.brirotra.batteryup.screens.OptionsActivity
import com.brirotra.batteryup.screens.ProcessType

class GlobalRouter(private val activity: Activity) {
    fun finish() = activity.finish()

    fun gotoProcess(type: ProcessType) = activity.startActivity(OptionsActivity.intent(activity, type))
}
