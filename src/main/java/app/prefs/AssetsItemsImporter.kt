/*
 * Imports the bundled categories and items from the raw items JSON resource into the database,
 * started through launch. An import runs only when the file's version is above the version stored
 * in SharedPreferences; a change of the language string clears that stored version so the import
 * runs again. Inside one database transaction it deletes non-user items and default categories,
 * reinserts everything from the file, then stores the version and language. When the file can't be
 * read or parsed it logs and returns with the database unchanged.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import dao.CategoryDao
import dao.ItemDao
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.db.AppDb
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.DataImport
import fr.melteza.actionouverite.model.Item
import javax.inject.Inject
import app.ui.launch
import timber.log.Timber

class AssetsItemsImporter @Inject constructor(
        private val context: Context,
        private val moshi: Moshi,
        private val appDb: AppDb,
        private val categoryDao: CategoryDao,
        private val itemDao: ItemDao,
        private val sharedPrefs: SharedPreferences
) {

    /**
     * Resolved from resources for the current configuration, so it can differ between starts when
     * the device language changes.
     */
    private val lang = context.getString(R.string.lang)
    private val latestImportedVersion: Int
        get() = sharedPrefs.getInt("latest_imported_items_version", 0)
    private val latestImportedLang: String?
        get() = sharedPrefs.getString("latest_imported_items_lang", null)

    fun importAsync() {
        launch {
            importItems()
        }
    }

    private fun checkLangChanged() {
        // On a first run the stored language is null and differs from lang, so the version is
        // removed; for example stored "fr" with current "en" clears it, the getter then falls back
        // to 0 and any file version of 1 or more imports.
        if (latestImportedLang != lang) {
            Timber.d("Latest version imported cleared")
            clearLatestVersion()
        }
    }

    private fun clearLatestVersion() {
        sharedPrefs.edit()
                .remove("latest_imported_items_version")
                .apply()
    }

    private fun setLatestImportedLang(lang: String) {
        sharedPrefs.edit()
                .putString("latest_imported_items_lang", lang)
                .apply()
    }

    private fun setLatestImportedVersion(version: Int) {
        sharedPrefs.edit()
                .putInt("latest_imported_items_version", version)
                .apply()
    }

    private fun importItems() {
        checkLangChanged()
        Timber.d("Latest imported version = $latestImportedVersion")

        val json = readItemsJson()
        if (json == null) {
            Timber.d("Error while parsing items.json file")
            return
        }

        val data = parseDataImport(json)
        if (data == null) {
            Timber.d("Error while parsing JSON")
            return
        }
        Timber.d("Import file version = ${data.version}")
        // Example: file version 3 with stored 3 skips, with stored 2 imports; a file version of 0
        // never imports, because an absent stored version also reads as 0.
        if (data.version <= latestImportedVersion) {
            Timber.d("Already imported")
            return
        }
        importInTransaction(data)
    }

    private fun importInTransaction(data: DataImport) {
        // The deletes and inserts share the transaction, so an insert that throws rolls the
        // deletes back instead of leaving the tables empty.
        appDb.runInTransaction(Runnable {
            performImport(this, data)
        })
    }

    private fun readItemsJson(): String? {
        try {
            return context.resources.openRawResource(R.raw.items)
                    .bufferedReader().use {
                        it.readText()
                    }
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    private fun parseDataImport(json: String): DataImport? {
        val jsonAdapter = moshi.adapter(DataImport::class.java)
        var parsedObject: DataImport? = null
        try {
            parsedObject = jsonAdapter.fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
        }

        return parsedObject
    }

    companion object {

        private fun performImport(importer: AssetsItemsImporter, data: DataImport) {
            // Delete the bundled items
            Timber.d("Deleting items")
            importer.itemDao.deleteNonUserItems()

            // Delete the bundled categories
            Timber.d("Deleting categories")
            importer.categoryDao.deleteDefaultCategories()

            // Insert all categories/items
            data.categories.forEach { (position, slug, name, isAdultContent, isPremium, items) ->
                val category = Category(
                        name,
                        slug,
                        isAdultContent,
                        false,
                        isPremium,
                        position
                )
                Timber.d("Inserting category: $category")
                // The returned row id becomes the category id of every item inserted for this
                // category.
                val categoryId = importer.categoryDao.insert(category)
                items.forEach { (type, text, isPremium) ->
                    val item = Item(categoryId, type, text, isPremium)
                    importer.itemDao.insert(item)
                }
            }

            // Set latest version
            Timber.d("Updating version number to ${data.version}")
            // Written only after every insert has succeeded, so a failed import leaves the old
            // version stored and is tried again on the next start.
            importer.setLatestImportedVersion(data.version)
            importer.setLatestImportedLang(importer.lang)
            Timber.d("Transaction successful!")
        }
    }
}
