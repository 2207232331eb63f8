/*
 * Lets Dagger build UserPreferences from a SharedPreferences provider. get() fetches the
 * SharedPreferences when called and hands it to newInstance, the only constructor call. Nothing is
 * cached, so each get() makes a new UserPreferences over whatever the provider returns.
 */
package app.prefs;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UserPreferences on every get().
 */
public final class UserPreferencesFactory implements Factory<UserPreferences> {
	private final Provider<SharedPreferences> prefsProvider;

	public UserPreferencesFactory(Provider<SharedPreferences> prefsProvider) {
		this.prefsProvider = prefsProvider;
	}

	@Override
	public UserPreferences get() {
		return newInstance(prefsProvider.get());
	}

	public static UserPreferencesFactory create(Provider<SharedPreferences> prefsProvider) {
		return new UserPreferencesFactory(prefsProvider);
	}

	public static UserPreferences newInstance(SharedPreferences prefs) {
		return new UserPreferences(prefs);
	}
}
