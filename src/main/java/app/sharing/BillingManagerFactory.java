/*
 * Builds BillingManager for Dagger from the Application and PurchaseState providers. get() reads
 * both at call time and passes them to newInstance, the one constructor call. The manager is given
 * the Application rather than an activity, so it holds no screen's context. Each get() still makes
 * a new manager.
 */
package app.sharing;

import android.app.Application;
import app.prefs.PurchaseState;
import dagger.internal.Factory;
import fr.melteza.actionouverite.platform.BillingManager;
import javax.inject.Provider;

/**
 * Builds a new BillingManager on every get().
 */
public final class BillingManagerFactory implements Factory<BillingManager> {
	private final Provider<Application> appProvider;
	private final Provider<PurchaseState> userSettingsProvider;

	public BillingManagerFactory(Provider<Application> appProvider, Provider<PurchaseState> userSettingsProvider) {
		this.appProvider = appProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public BillingManager get() {
		return newInstance(appProvider.get(), userSettingsProvider.get());
	}

	public static BillingManagerFactory create(Provider<Application> appProvider, Provider<PurchaseState> userSettingsProvider) {
		return new BillingManagerFactory(appProvider, userSettingsProvider);
	}

	public static BillingManager newInstance(Application app, PurchaseState userSettings) {
		return new BillingManager(app, userSettings);
	}
}
