/*
 * Builds PremiumViewModel for Dagger from two providers, one for purchase state and one for the
 * billing manager. get() pulls one value from each provider in that order and passes them to
 * newInstance, the single place the constructor is called. The factory holds only the providers,
 * so it keeps no view model between calls.
 */
package app.premium;

import app.prefs.PurchaseState;
import dagger.internal.Factory;
import fr.melteza.actionouverite.platform.BillingManager;
import javax.inject.Provider;

/**
 * Builds a new PremiumViewModel on every get().
 */
public final class PremiumViewModelFactory implements Factory<PremiumViewModel> {
	private final Provider<PurchaseState> userSettingsProvider;
	private final Provider<BillingManager> billingManagerProvider;

	public PremiumViewModelFactory(Provider<PurchaseState> userSettingsProvider, Provider<BillingManager> billingManagerProvider) {
		this.userSettingsProvider = userSettingsProvider;
		this.billingManagerProvider = billingManagerProvider;
	}

	@Override
	public PremiumViewModel get() {
		// Both providers are queried on every call, so a provider that creates instances gives
		// each view model its own.
		return newInstance(userSettingsProvider.get(), billingManagerProvider.get());
	}

	public static PremiumViewModelFactory create(Provider<PurchaseState> userSettingsProvider, Provider<BillingManager> billingManagerProvider) {
		return new PremiumViewModelFactory(userSettingsProvider, billingManagerProvider);
	}

	public static PremiumViewModel newInstance(PurchaseState userSettings, BillingManager billingManager) {
		return new PremiumViewModel(userSettings, billingManager);
	}
}
