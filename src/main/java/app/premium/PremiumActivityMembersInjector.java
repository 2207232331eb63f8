/*
 * Static setters that write PremiumActivity's four injected fields, one field per method. Each is
 * a bare assignment with no check, so the methods can run in any order, a repeated call keeps the
 * last value, and a null argument is stored as is.
 */
package app.premium;

import app.factory.ViewModelFactory;
import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import fr.melteza.actionouverite.platform.BillingManager;
import fr.melteza.actionouverite.ui.premium.PremiumActivity;

/**
 * Sets the injected fields of PremiumActivity.
 */
public final class PremiumActivityMembersInjector {
	public static void injectViewModelFactory(PremiumActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(PremiumActivity instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectBillingManager(PremiumActivity instance, BillingManager billingManager) {
		instance.billingManager = billingManager;
	}

	public static void injectUserSettings(PremiumActivity instance, PurchaseState userSettings) {
		instance.userSettings = userSettings;
	}
}
