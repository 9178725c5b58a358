/*
 * Sends the hint notification twice and checks the posted result: one notification on the hints
 * channel, its collapsed and expanded views, and where a tap leads.
 */
package com.brirotra.batteryup.scheduler

import android.app.NotificationManager
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import com.brirotra.batteryup.R
import com.brirotra.batteryup.scheduler.push.PushHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushHelperTest {
    @Test
    fun sendPostsOneHintWithBothViewsOpeningTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        // Two sends must leave a single notification, so a repeat replaces the first rather than
        // adding another.
        repeat(2) { PushHelper(app).sendNotification() }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("hints", notification.channelId)
        // Each RemoteViews is inflated into a throwaway parent so that its TextViews can be read.
        val views = listOf(notification.contentView, notification.bigContentView).map { it.apply(app, FrameLayout(app)) }
        assertEquals(listOf("secondary text", "secondary text"), views.map { it.findViewById<TextView>(R.id.txt_secondary).text.toString() })
        assertEquals("Click me!", views[1].findViewById<TextView>(R.id.btn_main).text.toString())
        // The tap intent's data must be the fixed web URI.
        assertEquals(Uri.parse("https://www.forbes.com/billionaires"), shadowOf(notification.contentIntent).savedIntent.data)
    }
}
