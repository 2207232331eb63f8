/*
 * Writes each dependency straight into a CategoriesActivity field, one static setter per field.
 * The field must be reachable from here, and the setters can run in any order because each touches
 * only its own field.
 */
package app.category;

import app.factory.ViewModelFactory;
import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import app.toolbar.BottomSheetRate;
import fr.melteza.actionouverite.ui.categories.CategoriesActivity;

/**
 * Sets the injected fields of CategoriesActivity.
 */
public final class CategoriesActivityMembersInjector {
	public static void injectViewModelFactory(CategoriesActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(CategoriesActivity instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectBottomSheetRate(CategoriesActivity instance, BottomSheetRate bottomSheetRate) {
		instance.bottomSheetRate = bottomSheetRate;
	}

	/**
	 * The PurchaseState lands in the field named userSettings, not in one named after its type.
	 */
	public static void injectPurchaseState(CategoriesActivity instance, PurchaseState userSettings) {
		instance.userSettings = userSettings;
	}
}
