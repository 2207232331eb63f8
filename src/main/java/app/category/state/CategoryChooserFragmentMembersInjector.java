/*
 * Writes the view model factory, analytics, toolbar counter and PurchaseState straight into a
 * CategoryChooserFragment's fields. Each setter is independent, so callers may apply them in any
 * order, and every field must be reachable from here.
 */
package app.category.state;

import app.factory.ViewModelFactory;
import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import app.toolbar.ToolbarLabelCounter;
import fr.melteza.actionouverite.ui.category_chooser.CategoryChooserFragment;

/**
 * Sets the injected fields of CategoryChooserFragment.
 */
public final class CategoryChooserFragmentMembersInjector {
	public static void injectViewModelFactory(CategoryChooserFragment instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(CategoryChooserFragment instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectToolbarLabelCounter(CategoryChooserFragment instance, ToolbarLabelCounter toolbarLabelCounter) {
		instance.toolbarLabelCounter = toolbarLabelCounter;
	}

	/**
	 * The PurchaseState goes into the field named navigator.
	 */
	public static void injectPurchaseState(CategoryChooserFragment instance, PurchaseState navigator) {
		instance.navigator = navigator;
	}
}
