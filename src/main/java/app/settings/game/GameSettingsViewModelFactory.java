/*
 * Builds GameSettingsViewModel for Dagger from a UserPreferences provider. get() reads the
 * provider when called and passes the result to newInstance, the one constructor call. Each call
 * therefore gives a separate view model, whose mode holds no value until its load runs.
 */
package app.settings.game;

import app.prefs.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new GameSettingsViewModel on every get().
 */
public final class GameSettingsViewModelFactory implements Factory<GameSettingsViewModel> {
	private final Provider<UserPreferences> userPreferencesProvider;

	public GameSettingsViewModelFactory(Provider<UserPreferences> userPreferencesProvider) {
		this.userPreferencesProvider = userPreferencesProvider;
	}

	@Override
	public GameSettingsViewModel get() {
		return newInstance(userPreferencesProvider.get());
	}

	public static GameSettingsViewModelFactory create(Provider<UserPreferences> userPreferencesProvider) {
		return new GameSettingsViewModelFactory(userPreferencesProvider);
	}

	public static GameSettingsViewModel newInstance(UserPreferences userPreferences) {
		return new GameSettingsViewModel(userPreferences);
	}
}
