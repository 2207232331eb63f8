package app.sharer;

import android.app.Activity;
import app.prefs.PurchaseState;
import app.prefs.UserPreferences;
import app.sharing.RemoteConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new Sharer on every get().
 */
public final class SharerFactory implements Factory<Sharer> {
	private final Provider<Activity> activityProvider;
	private final Provider<UserPreferences> userPreferencesProvider;
	private final Provider<PurchaseState> purchaseStateProvider;
	private final Provider<RemoteConfig> remoteConfigProvider;

	public SharerFactory(Provider<Activity> activityProvider, Provider<UserPreferences> userPreferencesProvider, Provider<PurchaseState> purchaseStateProvider, Provider<RemoteConfig> remoteConfigProvider) {
		this.activityProvider = activityProvider;
		this.userPreferencesProvider = userPreferencesProvider;
		this.purchaseStateProvider = purchaseStateProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	@Override
	public Sharer get() {
		return newInstance(activityProvider.get(), userPreferencesProvider.get(), purchaseStateProvider.get(), remoteConfigProvider.get());
	}

	public static SharerFactory create(Provider<Activity> activityProvider, Provider<UserPreferences> userPreferencesProvider, Provider<PurchaseState> purchaseStateProvider, Provider<RemoteConfig> remoteConfigProvider) {
		return new SharerFactory(activityProvider, userPreferencesProvider, purchaseStateProvider, remoteConfigProvider);
	}

	public static Sharer newInstance(Activity activity, UserPreferences userPreferences, PurchaseState purchaseState, RemoteConfig remoteConfig) {
		return new Sharer(activity, userPreferences, purchaseState, remoteConfig);
	}
}
