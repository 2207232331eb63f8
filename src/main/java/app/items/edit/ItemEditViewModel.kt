/*
 * Backs an item editing screen. saveItem trims and validates the text, then inserts or updates
 * through ItemDao on the IO scheduler, and deleteItem removes an item the same way. Results come
 * back on the main thread, where a completed save fires the one-shot events signal and, for new
 * items only, an analytics event. observeCategoryWithItems pairs a category with its item list in
 * one stream.
 */
package app.items.edit

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import dao.CategoryDao
import dao.ItemDao
import app.livedata.Messenger
import app.livedata.SingleLiveEvent
import app.prefs.PurchaseState
import app.sharing.AppAnalytics
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.CategoryWithItems
import fr.melteza.actionouverite.model.Item
import fr.melteza.actionouverite.model.ItemType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import fr.melteza.actionouverite.model.Category

class ItemEditViewModel(
    private val userSettings: PurchaseState,
    private val categoryDao: CategoryDao,
    private val itemDao: ItemDao,
    private val analytics: AppAnalytics,
) : ViewModel() {

    val messages = Messenger()
    val events = SingleLiveEvent<Unit>()

    fun saveItem(item: Item?, categoryId: Long, text: String, type: ItemType, categoryName: String) {
        val trimmed = text.trim()
        // Whitespace-only text such as "  " trims to empty, so only an error message is posted and
        // nothing is written.
        if (TextUtils.isEmpty(trimmed)) {
            messages.showMessage(R.string.category_name_empty_error)
            return
        }

        Completable.fromAction {
            // A null item means a new entry: it is inserted and its category's played counts reset in the
            // same block; otherwise only text and type are updated.
            when (item) {
                null -> {
                    itemDao.insert(Item.createUserItem(categoryId, type, trimmed))
                    itemDao.resetPlayedCount(categoryId)
                }
                else -> itemDao.updateTextAndType(item.id, trimmed, type)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Fires only after the database block completed, so listeners see the save as
                // done.
                events.call()
                // item is captured from the call, so null here still means the entry was just
                // inserted.
                if (item == null)
                    analytics.logAddItem(trimmed, type, categoryName)
            }
    }

    fun deleteItem(item: Item) {
        Completable.fromAction { itemDao.delete(item) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun observeCategoryWithItems(categoryId: Long): Flowable<CategoryWithItems> {
        // combineLatest emits nothing until both the category and its item list have emitted at
        // least once, then re-emits when either changes.
        return Flowable.combineLatest(
            categoryDao.getById(categoryId),
            itemDao.getByCategoryId(categoryId),
            BiFunction { category: Category, items: List<Item> -> CategoryWithItems(category, items) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
