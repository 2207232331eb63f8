/*
 * Writes eight dependencies straight into a MainActivity's fields, one independent static setter
 * per field, so they may run in any order and the fields must be reachable from here.
 * UpdateReminder and ShareController come as dagger Lazy values: each is built on its first get(),
 * and the same instance is returned afterwards.
 */
package app.main;

import app.factory.ViewModelFactory;
import app.prefs.PurchaseState;
import app.prefs.UserPreferences;
import app.sharer.AdManager;
import app.sharing.RemoteConfig;
import app.sharing.ShareController;
import dagger.Lazy;
import fr.melteza.actionouverite.platform.BillingManager;
import fr.melteza.actionouverite.ui.main.MainActivity;
import fr.melteza.actionouverite.ui.widget.UpdateReminder;

/**
 * Sets the injected fields of MainActivity.
 */
public final class MainActivityMembersInjector {
	public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectRemoteConfig(MainActivity instance, RemoteConfig remoteConfig) {
		instance.remoteConfig = remoteConfig;
	}

	public static void injectUpdateReminder(MainActivity instance, Lazy<UpdateReminder> updateReminder) {
		instance.updateReminder = updateReminder;
	}

	/**
	 * The PurchaseState is stored in the field named themeProvider.
	 */
	public static void injectPurchaseState(MainActivity instance, PurchaseState themeProvider) {
		instance.themeProvider = themeProvider;
	}

	public static void injectUserPreferences(MainActivity instance, UserPreferences userPreferences) {
		instance.userPreferences = userPreferences;
	}

	/**
	 * The Lazy goes into socialShare, so the ShareController is not built until MainActivity first
	 * calls get() on it.
	 */
	public static void injectShareController(MainActivity instance, Lazy<ShareController> socialShare) {
		instance.socialShare = socialShare;
	}

	public static void injectAdManager(MainActivity instance, AdManager adManager) {
		instance.adManager = adManager;
	}

	public static void injectBillingManager(MainActivity instance, BillingManager billingManager) {
		instance.billingManager = billingManager;
	}
}
