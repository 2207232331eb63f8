/*
 * Shared helpers for the Robolectric tests: access to the App, its preferences, database and DI
 * graph, a background executor for Room calls, and polling helpers that run the main looper while
 * waiting. waitFor underlies the waits. It idles the main looper, tests the condition, and sleeps
 * 20 ms between tries, so main-thread work posted by background threads gets run.
 */
package fr.melteza.actionouverite

import android.os.Looper
import android.view.View
import app.di.AppComponent
import com.android.billingclient.api.Purchase
import fr.melteza.actionouverite.db.AppDb
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import javax.inject.Provider

/** The App that Robolectric created from the manifest. */
fun app(): App = RuntimeEnvironment.getApplication() as App

/** The app's SharedPreferences, the ones UserPreferences and the importer use. */
fun prefs() = app().getSharedPreferences(app().packageName + "_preferences", 0)

/**
 * Runs what is queued on the main looper now; it does not wait for background threads.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Taps the view, then lets the main looper run what the tap posted. */
fun click(view: View?) { view!!.performClick(); idle() }

/** What the app's AppComponent provides under the given provider field. */
@Suppress("UNCHECKED_CAST")
fun <T> graph(field: String): T = (AppComponent::class.java.getDeclaredField(field)
    .apply { isAccessible = true }.get(app().appComponent) as Provider<T>).get()

/** The app's own database, the one its DAOs and screens use. */
fun appDb(): AppDb = graph("databaseProvider")

/** Room refuses the main thread: [bg] runs queries on this one. */
private val db = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
/**
 * Blocks until the block ends; its exception is rethrown wrapped in an ExecutionException.
 */
fun <T> bg(block: () -> T): T = db.submit(Callable(block)).get()

/** An acknowledged premium purchase, as the billing client hands it on. */
fun premium() = Purchase("""{"productId":"premium","purchaseState":1,"purchaseToken":"t","acknowledged":true}""", "sig")

/** Runs the main looper until the condition holds, while background threads (Room, Rx, importer) go on. */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The condition is tested before the deadline, so one that holds on the last try still passes;
    // a timeout throws an IllegalStateException.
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
    // Both parts are needed: the stored version and at least one committed item row.
    prefs().getInt("latest_imported_items_version", 0) > 0 &&
        appDb().openHelper.readableDatabase.query("SELECT COUNT(*) FROM items").use { it.moveToFirst() && it.getInt(0) > 0 }
}
