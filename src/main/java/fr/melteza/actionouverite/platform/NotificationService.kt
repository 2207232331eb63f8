/*
 * Receives push messages from Firebase Cloud Messaging and turns each message that has a
 * notification payload and a body into a system notification that opens MainActivity. onCreate
 * registers the notification channel first, so that postNotification can build against channelId
 * on Oreo and later. The default notification sound is shared by both paths: the channel uses it
 * from Oreo on, and each notification sets it before Oreo. Every notification is posted under the
 * same notificationId, so a new message replaces the one already shown.
 */
package fr.melteza.actionouverite.platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.ui.main.MainActivity

class NotificationService : FirebaseMessagingService() {
    /**
     * Resolved once per service instance and reused by both the channel setup and the pre-Oreo
     * builder, so both play the same system default sound.
     */
    private val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    override fun onCreate() {
        super.onCreate()
        // Runs before any message is handled, so the channel already exists when postNotification
        // builds with channelId.
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return  // no-op before Oreo
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName: CharSequence = getString(R.string.notification_channel_name)
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .build()
        // The id must match the one passed to Notification.Builder in postNotification, or
        // notifications on Oreo and later would target a channel that was never created.
        val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = getString(R.string.notification_channel_description)
        channel.enableLights(true)
        channel.setSound(defaultSoundUri, audioAttributes)
        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification(title: String, message: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent only once.
        val contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        // The fixed id makes each new message overwrite the previous notification instead of
        // stacking.
        postNotification(notificationId, contentIntent, title, message)
    }

    private fun postNotification(id: Int, contentIntent: PendingIntent, title: String, message: String) {
        val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        // The channel-id constructor only exists from API 26, so older devices use the
        // single-argument form.
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(this, channelId)
        } else {
            Notification.Builder(this)
        }
        builder.setSmallIcon(R.drawable.ic_app_logo_notif)
        builder.setLargeIcon(largeIcon)
        builder.setContentTitle(title)
        builder.setContentText(message)
        // Tapping the notification both opens the content intent and removes the notification.
        builder.setAutoCancel(true)
        // The collapsed view shows the message in a single line, while the expanded view shows the
        // full text.
        builder.setStyle(Notification.BigTextStyle().bigText(message))
        builder.setContentIntent(contentIntent)
        // From Oreo on the sound comes from the channel; before Oreo it is set on each
        // notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(defaultSoundUri)
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, builder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification = remoteMessage.notification
        if (notification != null) {
            // A missing title falls back to a string resource, but a missing body drops the
            // message entirely, so data-only messages show nothing.
            val title = notification.title ?: getString(R.string.notification_default_title)
            val message = notification.body
            if (message != null) {
                showNotification(title, message)
            }
        }
    }

    companion object {
        private const val channelId = "default_notif"
        private const val notificationId = 1
    }
}
