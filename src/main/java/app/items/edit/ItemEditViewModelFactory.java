/*
 * Builds an ItemEditViewModel from PurchaseState, CategoryDao, ItemDao and AppAnalytics, in that
 * constructor order. get() fetches all four from their providers at each call and passes them to
 * newInstance, so each call returns a new view model. create() is a static form of the
 * constructor, and newInstance builds from values already in hand.
 */
package app.items.edit;

import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import dagger.internal.Factory;
import dao.CategoryDao;
import dao.ItemDao;
import javax.inject.Provider;

/**
 * Builds a new ItemEditViewModel on every get().
 */
public final class ItemEditViewModelFactory implements Factory<ItemEditViewModel> {
	/**
	 * The PurchaseState provider is held under the name userSettingsProvider and is read first.
	 */
	private final Provider<PurchaseState> userSettingsProvider;
	private final Provider<CategoryDao> categoryDaoProvider;
	private final Provider<ItemDao> itemDaoProvider;
	private final Provider<AppAnalytics> analyticsProvider;

	public ItemEditViewModelFactory(Provider<PurchaseState> userSettingsProvider, Provider<CategoryDao> categoryDaoProvider, Provider<ItemDao> itemDaoProvider, Provider<AppAnalytics> analyticsProvider) {
		this.userSettingsProvider = userSettingsProvider;
		this.categoryDaoProvider = categoryDaoProvider;
		this.itemDaoProvider = itemDaoProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public ItemEditViewModel get() {
		// A provider that throws ends the call before the remaining providers are read, and no
		// view model is returned.
		return newInstance(userSettingsProvider.get(), categoryDaoProvider.get(), itemDaoProvider.get(), analyticsProvider.get());
	}

	public static ItemEditViewModelFactory create(Provider<PurchaseState> userSettingsProvider, Provider<CategoryDao> categoryDaoProvider, Provider<ItemDao> itemDaoProvider, Provider<AppAnalytics> analyticsProvider) {
		return new ItemEditViewModelFactory(userSettingsProvider, categoryDaoProvider, itemDaoProvider, analyticsProvider);
	}

	public static ItemEditViewModel newInstance(PurchaseState userSettings, CategoryDao categoryDao, ItemDao itemDao, AppAnalytics analytics) {
		return new ItemEditViewModel(userSettings, categoryDao, itemDao, analytics);
	}
}
