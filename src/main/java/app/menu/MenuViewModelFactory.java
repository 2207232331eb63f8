/*
 * Builds a MenuViewModel around a PlayerDao, and nothing is cached here. Each get() reads the
 * provider and returns a new view model, while newInstance takes a ready DAO and create() wraps a
 * provider.
 */
package app.menu;

import dagger.internal.Factory;
import dao.PlayerDao;
import javax.inject.Provider;

/**
 * Builds a new MenuViewModel on every get().
 */
public final class MenuViewModelFactory implements Factory<MenuViewModel> {
	private final Provider<PlayerDao> playerDaoProvider;

	public MenuViewModelFactory(Provider<PlayerDao> playerDaoProvider) {
		this.playerDaoProvider = playerDaoProvider;
	}

	@Override
	public MenuViewModel get() {
		return newInstance(playerDaoProvider.get());
	}

	public static MenuViewModelFactory create(Provider<PlayerDao> playerDaoProvider) {
		return new MenuViewModelFactory(playerDaoProvider);
	}

	public static MenuViewModel newInstance(PlayerDao playerDao) {
		return new MenuViewModel(playerDao);
	}
}
