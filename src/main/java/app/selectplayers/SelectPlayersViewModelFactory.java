/*
 * Builds SelectPlayersViewModel for Dagger from a PlayerDao provider. get() takes a DAO from the
 * provider and passes it to newInstance, the only constructor call. A new view model comes out of
 * each call, so selection state lasts only as long as the caller keeps that instance.
 */
package app.selectplayers;

import dagger.internal.Factory;
import dao.PlayerDao;
import javax.inject.Provider;

/**
 * Builds a new SelectPlayersViewModel on every get().
 */
public final class SelectPlayersViewModelFactory implements Factory<SelectPlayersViewModel> {
	private final Provider<PlayerDao> playerDaoProvider;

	public SelectPlayersViewModelFactory(Provider<PlayerDao> playerDaoProvider) {
		this.playerDaoProvider = playerDaoProvider;
	}

	@Override
	public SelectPlayersViewModel get() {
		return newInstance(playerDaoProvider.get());
	}

	public static SelectPlayersViewModelFactory create(Provider<PlayerDao> playerDaoProvider) {
		return new SelectPlayersViewModelFactory(playerDaoProvider);
	}

	public static SelectPlayersViewModel newInstance(PlayerDao playerDao) {
		return new SelectPlayersViewModel(playerDao);
	}
}
