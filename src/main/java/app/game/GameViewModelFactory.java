/*
 * Builds a GameViewModel from the Application, PlayerDao, ItemDao, PurchaseState and
 * UserPreferences. get() reads all five providers at call time and passes them in that order to
 * newInstance, so each call creates a separate view model. Whether the dependencies are shared
 * depends on the providers given to create() or the constructor.
 */
package app.game;

import android.app.Application;
import app.prefs.PurchaseState;
import app.prefs.UserPreferences;
import dagger.internal.Factory;
import dao.ItemDao;
import dao.PlayerDao;
import javax.inject.Provider;

/**
 * Builds a new GameViewModel on every get().
 */
public final class GameViewModelFactory implements Factory<GameViewModel> {
	private final Provider<Application> applicationProvider;
	private final Provider<PlayerDao> playerDaoProvider;
	private final Provider<ItemDao> itemDaoProvider;
	private final Provider<PurchaseState> userSettingsProvider;
	private final Provider<UserPreferences> userPrefsProvider;

	public GameViewModelFactory(Provider<Application> applicationProvider, Provider<PlayerDao> playerDaoProvider, Provider<ItemDao> itemDaoProvider, Provider<PurchaseState> userSettingsProvider, Provider<UserPreferences> userPrefsProvider) {
		this.applicationProvider = applicationProvider;
		this.playerDaoProvider = playerDaoProvider;
		this.itemDaoProvider = itemDaoProvider;
		this.userSettingsProvider = userSettingsProvider;
		this.userPrefsProvider = userPrefsProvider;
	}

	@Override
	public GameViewModel get() {
		// If a provider throws, the exception propagates and no view model is returned; the
		// providers after the failing one are not asked.
		return newInstance(applicationProvider.get(), playerDaoProvider.get(), itemDaoProvider.get(), userSettingsProvider.get(), userPrefsProvider.get());
	}

	public static GameViewModelFactory create(Provider<Application> applicationProvider, Provider<PlayerDao> playerDaoProvider, Provider<ItemDao> itemDaoProvider, Provider<PurchaseState> userSettingsProvider, Provider<UserPreferences> userPrefsProvider) {
		return new GameViewModelFactory(applicationProvider, playerDaoProvider, itemDaoProvider, userSettingsProvider, userPrefsProvider);
	}

	/**
	 * Lets a caller that already holds the five values build directly, without providers.
	 */
	public static GameViewModel newInstance(Application application, PlayerDao playerDao, ItemDao itemDao, PurchaseState userSettings, UserPreferences userPrefs) {
		return new GameViewModel(application, playerDao, itemDao, userSettings, userPrefs);
	}
}
