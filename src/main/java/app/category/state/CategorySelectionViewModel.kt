/*
 * Keeps the user's chosen categories and turns them, together with the categories from the DAO,
 * into list rows that start with a create entry. addCategory and removeCategory change a private
 * set and push a copy of it into a behavior subject. observeItems joins that subject with the DAO
 * stream, builds the rows on a computation thread and delivers them on the main thread. A premium
 * category picked by a user who is not premium is refused and reported once through the event
 * stream.
 */
package app.category.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.livedata.SingleLiveEvent
import app.prefs.PurchaseState

import dao.CategoryDao

import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.CategoryItem

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class CategorySelectionViewModel(
	private val categoryDao: CategoryDao,
	private val userSettings: PurchaseState
) : ViewModel() {
	private val selectedCategories = mutableSetOf<Category>()
	/**
	 * Seeded with an empty copy so that combineLatest can emit as soon as the DAO does, before
	 * anything is selected.
	 */
	private val selectedCategoriesSubject: Subject<Set<Category>> = BehaviorSubject.createDefault(selectedCategories.toSet())
	private val events = SingleLiveEvent<UiEvent>()
	
	private fun pairOf(
		categories: List<Category>,
		selectedCategories: Set<Category>
	) = Pair(categories, selectedCategories)
	
	/**
	 * For categories A and B with selection {B}, this gives CreateCategory, then A unselected,
	 * then B selected.
	 */
	private fun buildItems(
		pair: Pair<List<Category>, Set<Category>>
	): List<CategoryItem> {
		val categories = pair.first
		val selectedCategories = pair.second
		val result = mutableListOf<CategoryItem>()
		result.add(CategoryItem.CreateCategory)
		for (category in categories) {
			val categoryItem =
				CategoryItem.CategorySelect(
					category, selectedCategories.contains(category)
				)
			result.add(categoryItem)
		}
		return result.toList()
	}
	
	fun observeItems(): Flowable<List<CategoryItem>> =
		Flowable.combineLatest(
			categoryDao.getCategoriesWithItems(),
			getSelectedCategoriesFlow(), BiFunction(::pairOf)
		)
			.map(::buildItems)
			.subscribeOn(Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
	
	fun getEvents(): LiveData<UiEvent> = events
	
	/**
	 * LATEST keeps only the newest set when the consumer falls behind.
	 */
	fun getSelectedCategoriesFlow(): Flowable<Set<Category>> =
		selectedCategoriesSubject.toFlowable(BackpressureStrategy.LATEST)
	
	fun getSelectedCategoryIds(): LongArray {
		return selectedCategories.map { it.id }.toLongArray()
	}
	
	fun addCategory(category: Category) {
		if (category.isPremium && userSettings.isNotPremium) {
			events.value = UiEvent.PremiumRequired
		} else {
			selectedCategories.add(category)
		}
		// The set is emitted even when the add was refused, so observers redraw from the actual
		// selection. Each emission is a copy: the items are built on another thread.
		selectedCategoriesSubject.onNext(selectedCategories.toSet())
	}
	
	fun removeCategory(category: Category) {
		selectedCategories.remove(category)
		selectedCategoriesSubject.onNext(selectedCategories.toSet())
	}
	
	fun containsAdultContent(): Boolean {
		for (category in selectedCategories) {
			if (category.isAdultContent) return true
		}
		return false
	}
}
