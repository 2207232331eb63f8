/*
 * Builds PlayerManagerViewModel for Dagger from PlayerDao and AppAnalytics providers. get() reads
 * both providers when called, in constructor order, and hands the values to newInstance, the only
 * place the constructor runs. The factory stores providers rather than values, so each get()
 * returns a new view model.
 */
package app.viewmodel;

import app.sharing.AppAnalytics;
import dagger.internal.Factory;
import dao.PlayerDao;
import javax.inject.Provider;

/**
 * Builds a new PlayerManagerViewModel on every get().
 */
public final class PlayerManagerViewModelFactory implements Factory<PlayerManagerViewModel> {
	private final Provider<PlayerDao> playerDaoProvider;
	private final Provider<AppAnalytics> analyticsProvider;

	public PlayerManagerViewModelFactory(Provider<PlayerDao> playerDaoProvider, Provider<AppAnalytics> analyticsProvider) {
		this.playerDaoProvider = playerDaoProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public PlayerManagerViewModel get() {
		return newInstance(playerDaoProvider.get(), analyticsProvider.get());
	}

	public static PlayerManagerViewModelFactory create(Provider<PlayerDao> playerDaoProvider, Provider<AppAnalytics> analyticsProvider) {
		return new PlayerManagerViewModelFactory(playerDaoProvider, analyticsProvider);
	}

	public static PlayerManagerViewModel newInstance(PlayerDao playerDao, AppAnalytics analytics) {
		return new PlayerManagerViewModel(playerDao, analytics);
	}
}
