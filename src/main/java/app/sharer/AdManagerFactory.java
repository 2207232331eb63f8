/*
 * Builds AdManager for Dagger from four providers: activity, user preferences, purchase state and
 * remote config. get() asks each provider once, in constructor order, and passes the values to
 * newInstance, which is the only constructor call. The factory keeps providers, not values, so
 * every get() yields a new AdManager. Each one starts with a null interstitial and needs its own
 * initialize call.
 */
package app.sharer;

import android.app.Activity;
import app.prefs.PurchaseState;
import app.prefs.UserPreferences;
import app.sharing.RemoteConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AdManager on every get().
 */
public final class AdManagerFactory implements Factory<AdManager> {
	private final Provider<Activity> activityProvider;
	private final Provider<UserPreferences> userPreferencesProvider;
	private final Provider<PurchaseState> purchaseStateProvider;
	private final Provider<RemoteConfig> remoteConfigProvider;

	public AdManagerFactory(Provider<Activity> activityProvider, Provider<UserPreferences> userPreferencesProvider, Provider<PurchaseState> purchaseStateProvider, Provider<RemoteConfig> remoteConfigProvider) {
		this.activityProvider = activityProvider;
		this.userPreferencesProvider = userPreferencesProvider;
		this.purchaseStateProvider = purchaseStateProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	@Override
	public AdManager get() {
		// The activity provider is read here, so the manager is tied to whichever activity the
		// provider returns at this call.
		return newInstance(activityProvider.get(), userPreferencesProvider.get(), purchaseStateProvider.get(), remoteConfigProvider.get());
	}

	public static AdManagerFactory create(Provider<Activity> activityProvider, Provider<UserPreferences> userPreferencesProvider, Provider<PurchaseState> purchaseStateProvider, Provider<RemoteConfig> remoteConfigProvider) {
		return new AdManagerFactory(activityProvider, userPreferencesProvider, purchaseStateProvider, remoteConfigProvider);
	}

	public static AdManager newInstance(Activity activity, UserPreferences userPreferences, PurchaseState purchaseState, RemoteConfig remoteConfig) {
		return new AdManager(activity, userPreferences, purchaseState, remoteConfig);
	}
}
