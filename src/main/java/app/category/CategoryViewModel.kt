/*
 * Exposes the category list and runs saves and deletes on the io scheduler. The list is mapped
 * from the DAO's count query and may gain a header row from remote config. A save trims the name,
 * writes it, rereads the row, logs analytics for new categories, then posts an event on the main
 * thread. All Rx subscriptions sit in one CompositeDisposable that is disposed in onCleared.
 */
package app.category

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.sharing.AppAnalytics
import app.sharing.RemoteConfig
import app.util.addDisposable
import dao.CategoryDao
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.RecyclerViewHeader
import fr.melteza.actionouverite.model.RecyclerViewRowType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CategoryViewModel(
        private val categoryDao: CategoryDao,
        private val analytics: AppAnalytics,
        private val remoteConfig: RemoteConfig) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * The mapping runs on each DAO emission, so the header flag is read again every time.
     */
    val categories: LiveData<List<RecyclerViewRowType>> = Transformations.map(categoryDao.getAllWithItemsCount()) {
        withHeader(it)
    }

    /**
     * Written with value, so callers must be on the main thread; observeOn moves save results
     * there.
     */
    val events = SingleLiveEvent<CategoryEvent>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun saveCategory(category: Category?, name: String) {
        // "  Pizza " becomes "Pizza"; a name of only spaces trims to empty and yields
        // EmptyNameError with no database work.
        val sanitizedName = name.trim()

        if (TextUtils.isEmpty(sanitizedName)) {
            events.value = CategoryEvent.EmptyNameError

        } else {
            // A null category means insert; either id is reread so the event carries the stored
            // row.
            disposables.addDisposable(Single.fromCallable { persistCategory(category, sanitizedName) }
                .flatMap { categoryId -> categoryDao.getById(categoryId).firstOrError() }
                .doOnSuccess { savedCategory -> notifyCategorySaved(category, sanitizedName, savedCategory) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { savedCategory -> publishSaveResult(category, savedCategory) })
        }
    }

    private fun persistCategory(category: Category?, sanitizedName: String): Long {
        return if (category == null) {
            categoryDao.insert(Category.newUserCategory(sanitizedName))
        } else {
            categoryDao.updateName(category.id, sanitizedName)
            category.id
        }
    }

    private fun notifyCategorySaved(category: Category?, sanitizedName: String, savedCategory: Category) {
        if (category == null) {
            analytics.logAddCategory(sanitizedName)
        }
    }

    /**
     * The !! holds because the value comes from a successful Single.
     */
    private fun publishSaveResult(category: Category?, savedCategory: Category?) {
        if (category == null) {
            events.value = CategoryEvent.CategoryAddedEvent(savedCategory!!)
        } else {
            events.value = CategoryEvent.CategoryUpdated
        }
    }

    fun requestNewCategory() {
        events.value = CategoryEvent.NewCategoryRequested
    }

    /**
     * No event is posted; the list changes only through what the DAO LiveData emits.
     */
    fun deleteCategory(category: Category) {
        disposables.addDisposable(Completable.fromCallable { removeCategoryFromDb(category) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe())
    }

    private fun removeCategoryFromDb(category: Category) {
        categoryDao.deleteById(category.id)
    }

    /**
     * With the flag on, three rows become four, with the header first.
     */
    private fun withHeader(list: List<RecyclerViewRowType>): List<RecyclerViewRowType> {
        return if (remoteConfig.isCategorySuggestionHeaderEnabled) {
            listOf(RecyclerViewHeader()) + list
        } else {
            list
        }
    }

}
