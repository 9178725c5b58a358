/*
 * Starts whichever activity the manifest marks as the launcher and drains the main looper. It then
 * prints each option row's three texts with its opacity, and whether each ad slot is on screen.
 */
package com.brirotra.batteryup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: Robolectric, the host here, creates the Application that the manifest names; this opens
 * the launcher activity and prints what it shows. Not a test; the README says how to run it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Throws if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup drives create, start and resume, then makes the window visible.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // Runs the tasks posted during startup so the printed views reflect them.
        shadowOf(Looper.getMainLooper()).idle()
        for (item in listOf(R.id.item_clean_cache, R.id.item_clean_ram, R.id.item_clean_scan).map { activity.findViewById<View>(it) }) {
            val texts = listOf(R.id.txt_action, R.id.txt_action_description, R.id.txt_fix).map { item.findViewById<TextView>(it).text }
            println("option: ${texts.joinToString(" | ")} | alpha ${item.alpha}")
        }
        for (id in listOf(R.id.ad_view, R.id.adaptive_admob_container, R.id.native_admob_card, R.id.native_startapp_card)) {
            // isShown is true only when the view and all its ancestors are visible.
            println("${app.resources.getResourceEntryName(id)} visible: ${activity.findViewById<View>(id).isShown}")
        }
    }
}
