/*
 * Checks, against the App that Robolectric starts, how the bundled items resource is copied into
 * the database at start and how the imported version and language are recorded in
 * SharedPreferences. Each test first waits for the start-up import with waitForImport. It then
 * compares database rows, rendered by rows as sorted pipe-joined strings, with the same rows built
 * from the raw JSON by fileRows. Tests that need to see whether an import ran delete the bundled
 * "hot" category first: if the category comes back, an import ran; if it stays gone, the import
 * was skipped or failed. The last test covers the launch counter and install time.
 */
package fr.melteza.actionouverite

import app.prefs.AssetsItemsImporter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.DataImport
import fr.melteza.actionouverite.model.Item
import fr.melteza.actionouverite.model.ItemType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** J1: the import of res/raw/items.json at the app's start, its version and language rules, launch count. */
@RunWith(RobolectricTestRunner::class)
class ImportTest {

    /**
     * A getter, so every use calls prefs() again instead of keeping one instance.
     */
    private val prefs get() = prefs()
    /**
     * Parsed once per test instance on first use. It is the expected content the database must
     * mirror.
     */
    private val json by lazy { JSONObject(app().resources.openRawResource(R.raw.items).bufferedReader().use { it.readText() }) }

    /**
     * Runs raw SQL on the app's Room database and turns each row into its columns joined by "|",
     * with SQL NULL written as "null". generateSequence ends at the first null, which comes once
     * moveToNext fails, and use closes the cursor. The result is sorted so comparisons ignore row
     * order. Example: a row (hot, 1, 0) becomes "hot|1|0".
     */
    private fun rows(sql: String): List<String> = appDb().openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList()
    }.sorted()

    /**
     * Only non-user categories, with the columns in the order fileRows writes them.
     */
    private fun bundledCategories() = rows("SELECT slug, name, is_adult_content, is_premium, position FROM categories WHERE is_created_by_user = 0")
    /**
     * Items are joined to their category's slug so each row lines up with the item strings
     * fileRows builds.
     */
    private fun bundledItems() = rows("SELECT c.slug, i.type, i.text, i.is_premium, i.played_count, i.enabled FROM items i JOIN categories c ON c.id = i.category_id WHERE c.is_created_by_user = 0")

    /** The file's categories and items as the database should hold them (booleans 1/0, TRUTH 1, DARE 2). */
    private fun fileRows(): Pair<List<String>, List<String>> {
        // JSON booleans become "1"/"0", the way the database stores them; getBoolean throws if the
        // key is missing.
        fun flag(o: JSONObject, key: String) = if (o.getBoolean(key)) "1" else "0"
        val categories = mutableListOf<String>()
        val items = mutableListOf<String>()
        val array = json.getJSONArray("categories")
        for (i in 0 until array.length()) {
            val c = array.getJSONObject(i)
            val slug = c.getString("slug")
            categories += "$slug|${c.getString("name")}|${flag(c, "is_adult_content")}|${flag(c, "is_premium")}|${c.getInt("position")}"
            val list = c.getJSONArray("items")
            for (j in 0 until list.length()) {
                val item = list.getJSONObject(j)
                // getValue throws for any type other than TRUTH or DARE, so an unexpected type
                // fails the test instead of mapping silently.
                val type = mapOf("TRUTH" to 1, "DARE" to 2).getValue(item.getString("type"))
                // The last two fields are the expected played_count 0 and enabled 1 of a fresh
                // import.
                items += "$slug|$type|${item.getString("text")}|${flag(item, "is_premium")}|0|1"
            }
        }
        // Sorted so both lists compare equal to rows(), which sorts too.
        return categories.sorted() to items.sorted()
    }


    /**
     * Deletes the category's items before the category itself, so no item is left pointing at a
     * removed id. The subquery turns the slug into that id.
     */
    private fun deleteBundledCategory(slug: String) = appDb().openHelper.writableDatabase.run {
        execSQL("DELETE FROM items WHERE category_id IN (SELECT id FROM categories WHERE slug = ?)", arrayOf(slug))
        execSQL("DELETE FROM categories WHERE slug = ?", arrayOf(slug))
    }

    @Test
    fun firstStartImportsExactlyTheBundledFile() {
        waitForImport()
        val (categories, items) = fileRows()

        assertEquals(categories, bundledCategories())
        assertEquals(items, bundledItems())
        // Counts all items, user ones included; the next line shows there are no user categories,
        // so this is the bundled count.
        assertEquals(listOf("${items.size}"), rows("SELECT COUNT(*) FROM items"))
        assertEquals(listOf("0"), rows("SELECT COUNT(*) FROM categories WHERE is_created_by_user = 1"))
        assertEquals(json.getInt("version"), prefs.getInt("latest_imported_items_version", 0))
        assertEquals(app().getString(R.string.lang), prefs.getString("latest_imported_items_lang", null))
    }

    @Test
    fun storedCurrentVersionSkipsTheImport() {
        waitForImport()
        // Removing "hot" makes a later import visible, because an import would bring it back.
        deleteBundledCategory("hot")
        // Thread-safe list, since log calls may arrive from another thread while waitFor reads on
        // the test thread.
        val logs = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        }
        Timber.plant(tree)
        try {
            app().assetsItemsImporter.importAsync()
            // Waits for either message, so the test goes on whether the import was skipped or ran;
            // the asserts below tell which happened.
            waitFor { "Already imported" in logs || "Transaction successful!" in logs }
        } finally {
            // Uprooted in finally so the tree collects nothing in later tests, even if waitFor
            // throws.
            Timber.uproot(tree)
        }

        assertTrue("Transaction successful!" !in logs)
        assertTrue(bundledCategories().none { it.startsWith("hot|") })
        // The file's category count minus the one deleted above.
        assertEquals(fileRows().first.size - 1, bundledCategories().size)
    }

    @Test
    fun otherLanguageOrLowerVersionImportsAgainAndKeepsUserCategories() {
        waitForImport()
        // Blocks until both inserts are done, so the query below sees them.
        bg {
            val id = appDb().categoryDao().insert(Category.newUserCategory("Mes défis"))
            appDb().itemDao().insert(Item.createUserItem(id, ItemType.DARE, "Chante une chanson"))
        }
        val userRows = rows("SELECT c.name, i.type, i.text FROM categories c JOIN items i ON i.category_id = c.id WHERE c.is_created_by_user = 1")
        assertEquals(listOf("Mes défis|2|Chante une chanson"), userRows)
        val (categories, items) = fileRows()

        // Each change makes the stored state differ from the file in one way: a language other
        // than the app's, or a version one below the file's. Either one must cause a full
        // re-import.
        val changes = listOf<(android.content.SharedPreferences.Editor) -> Unit>(
            { it.putString("latest_imported_items_lang", "en") },
            { it.putInt("latest_imported_items_version", json.getInt("version") - 1) })
        for (change in changes) {
            // Deleted again each round, so the waitFor below waits for this round's import, not
            // the last one.
            deleteBundledCategory("hot")
            // commit writes synchronously, so the change is in place before importAsync starts.
            prefs.edit().also(change).commit()
            app().assetsItemsImporter.importAsync()
            waitFor { bundledCategories().any { it.startsWith("hot|") } }

            assertEquals(categories, bundledCategories())
            assertEquals(items, bundledItems())
            assertEquals(userRows, rows("SELECT c.name, i.type, i.text FROM categories c JOIN items i ON i.category_id = c.id WHERE c.is_created_by_user = 1"))
            // Polled, because the version may be stored after the rows appear.
            waitFor { prefs.getInt("latest_imported_items_version", 0) == json.getInt("version") }
            assertEquals(app().getString(R.string.lang), prefs.getString("latest_imported_items_lang", null))
        }
    }

    @Test
    fun malformedFileChangesNothing() {
        waitForImport()
        deleteBundledCategory("hot")
        // Resets the stored version. If it is still 0 afterwards, the failed import wrote nothing.
        prefs.edit().putInt("latest_imported_items_version", 0).commit()
        // The adapter throws for every DataImport, so parsing fails whatever the file holds.
        val malformed = Moshi.Builder().add(DataImport::class.java, object : JsonAdapter<DataImport>() {
            override fun fromJson(reader: JsonReader): DataImport = throw JsonDataException("malformed")
            override fun toJson(writer: JsonWriter, value: DataImport?) = Unit
        }).build()
        // Counted down when the parse error is logged. await returns false after 10 seconds, which
        // fails the assert.
        val failed = CountDownLatch(1)
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (message == "Error while parsing JSON") failed.countDown() }
        }
        Timber.plant(tree)
        try {
            // Built by hand with the failing Moshi and the app's own database, DAOs and prefs.
            AssetsItemsImporter(app(), malformed, appDb(), appDb().categoryDao(), appDb().itemDao(), prefs).importAsync()
            assertTrue(failed.await(10, TimeUnit.SECONDS))
        } finally {
            Timber.uproot(tree)
        }
        assertEquals(0, prefs.getInt("latest_imported_items_version", 0))
        assertTrue(bundledCategories().none { it.startsWith("hot|") })
    }

    @Test
    fun launchCountRisesOnEachStartAndInstallTimeIsWrittenOnce() {
        val prefs = app().userPreferences
        // The first start, run when Robolectric created the App, must have counted one launch and
        // stored an install time.
        waitFor { prefs.appLaunchCount == 1L && prefs.appInstallTime > 0 }
        val installTime = prefs.appInstallTime
        assertTrue(installTime <= System.currentTimeMillis())
        waitForImport()

        // A second onCreate on the same App stands for a second start: the count goes to 2 and the
        // install time stays.
        app().onCreate()
        waitFor { app().userPreferences.appLaunchCount == 2L }
        assertEquals(installTime, app().userPreferences.appInstallTime)
    }
}
