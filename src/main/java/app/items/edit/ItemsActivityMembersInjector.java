/*
 * Writes the view model factory, PurchaseState, analytics and BottomSheetRate straight into an
 * ItemsActivity's fields. Each setter changes one field, so they can run in any order, and the
 * fields must be reachable from this package.
 */
package app.items.edit;

import app.factory.ViewModelFactory;
import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import app.toolbar.BottomSheetRate;
import fr.melteza.actionouverite.ui.items.ItemsActivity;

/**
 * Sets the injected fields of ItemsActivity.
 */
public final class ItemsActivityMembersInjector {
	public static void injectViewModelFactory(ItemsActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectUserSettings(ItemsActivity instance, PurchaseState userSettings) {
		instance.userSettings = userSettings;
	}

	public static void injectAnalytics(ItemsActivity instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectBottomSheetRate(ItemsActivity instance, BottomSheetRate bottomSheetRate) {
		instance.bottomSheetRate = bottomSheetRate;
	}
}
