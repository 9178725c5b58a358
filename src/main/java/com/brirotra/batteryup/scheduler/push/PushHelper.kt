/*
 * Builds and posts one notification that uses custom collapsed and expanded layouts. Tapping the
 * notification body, or the button in the expanded view, opens a web page through the same browser
 * PendingIntent. On Android O and later, the "hints" channel is created first so that the
 * builder's channel id exists when the notification is posted.
 */
package com.brirotra.batteryup.scheduler.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.brirotra.batteryup.R

class PushHelper(private val context: Context) {

    fun sendNotification() {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.sweets)

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.forbes.com/billionaires"))
        val resultPendingIntent = PendingIntent.getActivity(context, 0, browserIntent, 0)

        val collapsedRemoteView = RemoteViews(context.packageName, R.layout.notification_collapsed).apply {
            this.setTextViewText(R.id.txt_main, "MAIN TEXT")
            this.setTextViewText(R.id.txt_secondary, "secondary text")
        }
        val expandedRemoteView = RemoteViews(context.packageName, R.layout.notification).apply {
            this.setTextViewText(R.id.txt_main, "MAIN TEXT")
            this.setTextViewText(R.id.txt_secondary, "secondary text")
            this.setImageViewBitmap(R.id.img_main, bitmap)
            this.setTextViewText(R.id.btn_main, "Click me!")
            this.setOnClickPendingIntent(R.id.btn_main, resultPendingIntent)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Calling this again with the same id does not create a
        // duplicate, so it is fine to run on every send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager.createNotificationChannel(NotificationChannel("hints", "hints", NotificationManager.IMPORTANCE_HIGH))
        // DecoratedCustomViewStyle places the custom views inside the system header and icon
        // frame. setAutoCancel removes the notification once it is tapped.
        val builder = NotificationCompat.Builder(context, "hints")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)
            .setCustomContentView(collapsedRemoteView)
            .setCustomBigContentView(expandedRemoteView)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // The fixed id 0 means each call replaces the previous notification instead of adding
        // another one.
        notificationManager.notify(0, builder.build())
    }
}
