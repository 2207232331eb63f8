/*
 * Turns a UserPreferences provider into PremiumGroupProvider instances for Dagger. get() asks the
 * provider for preferences at that moment and passes them to newInstance, the only constructor
 * call. The factory holds no instance, so every call builds a new one.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PremiumGroupProvider on every get().
 */
public final class PremiumGroupProviderFactory implements Factory<PremiumGroupProvider> {
	private final Provider<UserPreferences> userPrefsProvider;

	public PremiumGroupProviderFactory(Provider<UserPreferences> userPrefsProvider) {
		this.userPrefsProvider = userPrefsProvider;
	}

	@Override
	public PremiumGroupProvider get() {
		return newInstance(userPrefsProvider.get());
	}

	public static PremiumGroupProviderFactory create(Provider<UserPreferences> userPrefsProvider) {
		return new PremiumGroupProviderFactory(userPrefsProvider);
	}

	public static PremiumGroupProvider newInstance(UserPreferences userPrefs) {
		return new PremiumGroupProvider(userPrefs);
	}
}
