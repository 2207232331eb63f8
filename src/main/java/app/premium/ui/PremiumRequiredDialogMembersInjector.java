/*
 * Static setters that assign PremiumRequiredDialog's injected fields one by one: purchase state,
 * billing manager, analytics and the premium group provider. They are independent, so any order
 * works, and each overwrites its field outright, so calling one twice keeps only the last value.
 */
package app.premium.ui;

import app.prefs.PremiumGroupProvider;
import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import fr.melteza.actionouverite.platform.BillingManager;

/**
 * Sets the injected fields of PremiumRequiredDialog.
 */
public final class PremiumRequiredDialogMembersInjector {
	/**
	 * The method is named for PurchaseState, while the dialog's field is userSettings.
	 */
	public static void injectPurchaseState(PremiumRequiredDialog instance, PurchaseState userSettings) {
		instance.userSettings = userSettings;
	}

	public static void injectBillingManager(PremiumRequiredDialog instance, BillingManager billingManager) {
		instance.billingManager = billingManager;
	}

	public static void injectAnalytics(PremiumRequiredDialog instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectPremiumGroupProvider(PremiumRequiredDialog instance, PremiumGroupProvider premiumGroupProvider) {
		instance.premiumGroupProvider = premiumGroupProvider;
	}
}
