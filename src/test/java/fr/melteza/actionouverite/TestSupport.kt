package fr.melteza.actionouverite

import android.os.Looper
import app.di.AppComponent
import fr.melteza.actionouverite.db.AppDb
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/** The App that Robolectric created from the manifest. */
fun app(): App = RuntimeEnvironment.getApplication() as App

/** The app's SharedPreferences, the ones UserPreferences and the importer use. */
fun prefs() = app().getSharedPreferences(app().packageName + "_preferences", 0)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The app's own database, the one its DAOs and screens use. */
@Suppress("UNCHECKED_CAST")
fun appDb(): AppDb {
    val graph = app().appComponent as AppComponent
    val field = AppComponent::class.java.getDeclaredField("databaseProvider").apply { isAccessible = true }
    return (field.get(graph) as Provider<AppDb>).get()
}

/** Runs the main looper until the condition holds, while background threads (Room, Rx, importer) go on. */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Waits for the bundled items.json import of the app's first start: its version is stored, its rows committed. */
fun waitForImport() = waitFor {
    prefs().getInt("latest_imported_items_version", 0) > 0 &&
        appDb().openHelper.readableDatabase.query("SELECT COUNT(*) FROM items").use { it.moveToFirst() && it.getInt(0) > 0 }
}
