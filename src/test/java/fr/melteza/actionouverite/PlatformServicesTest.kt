/*
 * Exercises the app's platform services: NotificationService turning incoming messages into
 * notifications, the Crashlytics Timber tree's log-level filter, the remote config defaults and
 * fetch callback, and the analytics wrapper's tracker hits. message builds messages from the
 * Bundle keys firebase-messaging reads. Posted notifications are read back through the shadow
 * NotificationManager. Private members (isLoggable, tracker) and the DI graph are reached by
 * reflection, so renaming them breaks these tests at run time, not at compile time.
 */
package fr.melteza.actionouverite

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.util.Log
import app.core.CrashlyticsTree
import app.sharing.AppAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.messaging.RemoteMessage
import fr.melteza.actionouverite.platform.NotificationService
import fr.melteza.actionouverite.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J16 push notifications, J17 crash reporting, remote config and analytics. */
@RunWith(RobolectricTestRunner::class)
class PlatformServicesTest {

    private val notificationManager get() = app().getSystemService(NotificationManager::class.java)

    /** A message as firebase-messaging delivers it: gcm.n.e = 1 marks a notification payload. */
    private fun message(title: String?, body: String?, notification: Boolean = true) = RemoteMessage(Bundle().apply {
        // With notification false the marker is left out, so the message carries only data keys.
        if (notification) putString("gcm.n.e", "1")
        // A null title or body leaves its key out entirely.
        title?.let { putString("gcm.notification.title", it) }
        body?.let { putString("gcm.notification.body", it) }
    })

    private fun posted(): List<Notification> = shadowOf(notificationManager).allNotifications

    @Test
    fun pushNotificationIsPostedInTheChannelAndOpensTheApp() {
        // create() runs onCreate, so the service is ready as when the system starts it.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onMessageReceived(message("Nouveaux défis", "Viens jouer !"))

        // single() fails if none or more than one notification was posted.
        val notification = posted().single()
        with(notificationManager.getNotificationChannel("default_notif")) {
            assertTrue(importance >= NotificationManager.IMPORTANCE_DEFAULT) // low importance plays no sound
            assertNotNull(sound)
        }
        assertEquals("default_notif", notification.channelId)
        assertEquals("Nouveaux défis", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Viens jouer !", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent inside the PendingIntent; it must open MainActivity.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun messagesWithoutBodyPostNothingAndAMissingTitleTakesTheDefault() {
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onMessageReceived(message("Titre", null))
        service.onMessageReceived(message("Titre", "Corps", notification = false))
        // A message without a body and a data-only message both post nothing.
        assertTrue(posted().isEmpty())

        service.onMessageReceived(message(null, "Corps"))
        val notification = posted().single()
        // A missing title is replaced by the default title resource.
        assertEquals(app().getString(R.string.notification_default_title),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Corps", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun crashlyticsTreeKeepsOnlyWarningsAndErrors() {
        // Looked up by its (String, int) signature and made accessible so it can be called from
        // here.
        val isLoggable = CrashlyticsTree::class.java.getDeclaredMethod("isLoggable", String::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
        val tree = CrashlyticsTree()
        // VERBOSE..ASSERT spans every Android priority; the tree is asked with a null tag, and
        // only the accepted levels are kept.
        val loggable = (Log.VERBOSE..Log.ASSERT).filter { isLoggable.invoke(tree, null, it) as Boolean }
        assertEquals(listOf(Log.WARN, Log.ERROR, Log.ASSERT), loggable)
    }

    @Test
    fun remoteConfigServesTheXmlDefaultsAndCallsBackWhenTheFetchFails() {
        val config = Robolectric.buildActivity(MainActivity::class.java).setup().get().remoteConfig
        // Waits until the default values are active, which makes the fetch below happen against
        // known values.
        waitFor { config.interstitialCapping == 3L }
        assertEquals("Joue à Action ou Vérité avec moi !\nhttps://play.google.com/store/apps/details?id=fr.melteza.actionouverite",
            config.shareText)
        assertEquals("""{"enabled":false,"versionCode":0,"force_update":false}""", config.updateReminder)
        assertTrue(config.isCategorySuggestionHeaderEnabled && config.isRateAppDareEnabled)
        assertEquals("", config.rateAppDareText)

        var called = false
        config.fetchConfig { called = true }
        // The callback must run even though the fetch fails, within 20 seconds.
        waitFor(20_000) { called }
    }

    @Test
    fun analyticsEventReachesTheTracker() {
        val analytics: AppAnalytics = graph("analyticsProvider")
        // The private tracker field is read by reflection so its recorded hits can be checked.
        val tracker = AppAnalytics::class.java.getDeclaredField("tracker").apply { isAccessible = true }.get(analytics) as Tracker

        analytics.logNewGame(3)
        val hit = tracker.hits.last()
        // &ec, &ea and &el are the event category, action and label parameters: logNewGame(3) must
        // send category "game", action "new_game_fr" and label "3".
        assertEquals(listOf("game", "new_game_fr", "3"), listOf("&ec", "&ea", "&el").map { hit[it] })
    }
}
