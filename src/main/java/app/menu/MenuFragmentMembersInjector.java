/*
 * Writes the view model factory, analytics, PurchaseState and a Lazy Presenter into a
 * MenuFragment's fields; the setters are independent of one another. The Presenter share sheet is
 * created on the first get() of that Lazy and reused afterwards.
 */
package app.menu;

import app.di.presenters.Presenter;
import app.factory.ViewModelFactory;
import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import dagger.Lazy;
import fr.melteza.actionouverite.ui.menu.MenuFragment;

/**
 * Sets the injected fields of MenuFragment.
 */
public final class MenuFragmentMembersInjector {
	public static void injectViewModelFactory(MenuFragment instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(MenuFragment instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	/**
	 * The PurchaseState goes into the field named themeProvider.
	 */
	public static void injectPurchaseState(MenuFragment instance, PurchaseState themeProvider) {
		instance.themeProvider = themeProvider;
	}

	public static void injectPresenter(MenuFragment instance, Lazy<Presenter> bottomSheetShare) {
		instance.bottomSheetShare = bottomSheetShare;
	}
}
