/*
 * Builds a CategorySelectionViewModel from a CategoryDao and a PurchaseState. Each get() reads
 * both providers anew and passes the values to newInstance, so every call yields a distinct view
 * model. create() wraps the providers, and newInstance serves callers that already hold both
 * values.
 */
package app.category.state;

import app.prefs.PurchaseState;
import dagger.internal.Factory;
import dao.CategoryDao;
import javax.inject.Provider;

/**
 * Builds a new CategorySelectionViewModel on every get().
 */
public final class CategorySelectionViewModelFactory implements Factory<CategorySelectionViewModel> {
	private final Provider<CategoryDao> categoryDaoProvider;
	private final Provider<PurchaseState> userSettingsProvider;

	public CategorySelectionViewModelFactory(Provider<CategoryDao> categoryDaoProvider, Provider<PurchaseState> userSettingsProvider) {
		this.categoryDaoProvider = categoryDaoProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public CategorySelectionViewModel get() {
		// The DAO is fetched before the PurchaseState, matching the view model's constructor
		// order.
		return newInstance(categoryDaoProvider.get(), userSettingsProvider.get());
	}

	public static CategorySelectionViewModelFactory create(Provider<CategoryDao> categoryDaoProvider, Provider<PurchaseState> userSettingsProvider) {
		return new CategorySelectionViewModelFactory(categoryDaoProvider, userSettingsProvider);
	}

	public static CategorySelectionViewModel newInstance(CategoryDao categoryDao, PurchaseState userSettings) {
		return new CategorySelectionViewModel(categoryDao, userSettings);
	}
}
