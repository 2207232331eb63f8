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
import ha.b_2
import ha.f_2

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
        // Text that is empty after trimming is rejected with a message and nothing is saved.
        if (TextUtils.isEmpty(trimmed)) {
            messages.showMessage(R.string.category_name_empty_error)
            return
        }

        b_2.b {
            // A null item means a new entry: it is inserted and its category marked used in the
            // same block; otherwise only text and type are updated.
            when (item) {
                null -> {
                    itemDao.insert(Item.createUserItem(categoryId, type, trimmed))
                    itemDao.markCategoryUsed(categoryId)
                }
                else -> itemDao.update(item.id, trimmed, type)
            }
        }
            .g(eb.a_2.b())
            .c(ka.a_2.a())
            .e {
                // This runs only after the save completes, and only additions are sent to
                // analytics, never edits.
                events.call()
                if (item == null)
                    analytics.logAddItem(trimmed, type, categoryName)
            }
    }

    fun deleteItem(item: Item) {
        b_2.b { itemDao.delete(item) }
            .g(eb.a_2.b())
            .c(ka.a_2.a())
            .d()
    }

    fun observeCategoryWithItems(categoryId: Long): f_2<CategoryWithItems> {
        return f_2.d(
            categoryDao.observeCategory(categoryId),
            itemDao.observeItemsByCategory(categoryId),
            { category, items -> CategoryWithItems(category, items) })
            .v(eb.a_2.b())
            .l(ka.a_2.a())
    }
}
