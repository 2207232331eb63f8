/*
 * Static setters that write five dependencies into PremiumStartupDialog's fields: view model
 * factory, billing manager, user preferences, analytics and premium group provider. Each is a
 * single assignment with no check, so a null passed in is stored as is, and the methods may be
 * called in any order.
 */
package app.premium2;

import app.factory.ViewModelFactory;
import app.prefs.PremiumGroupProvider;
import app.prefs.UserPreferences;
import app.sharing.AppAnalytics;
import fr.melteza.actionouverite.platform.BillingManager;

/**
 * Sets the injected fields of PremiumStartupDialog.
 */
public final class PremiumStartupDialogMembersInjector {
	public static void injectViewModelFactory(PremiumStartupDialog instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectBillingManager(PremiumStartupDialog instance, BillingManager billingManager) {
		instance.billingManager = billingManager;
	}

	/**
	 * This dialog receives UserPreferences, while the premium activity and the required dialog
	 * receive PurchaseState.
	 */
	public static void injectUserPreferences(PremiumStartupDialog instance, UserPreferences userPrefs) {
		instance.userPrefs = userPrefs;
	}

	public static void injectAnalytics(PremiumStartupDialog instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectPremiumGroupProvider(PremiumStartupDialog instance, PremiumGroupProvider premiumGroupProvider) {
		instance.premiumGroupProvider = premiumGroupProvider;
	}
}
