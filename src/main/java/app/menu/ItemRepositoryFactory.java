package app.menu;

import dagger.internal.Factory;
import dao.PlayerDao;
import javax.inject.Provider;

/**
 * Builds a new ItemRepository on every get().
 */
public final class ItemRepositoryFactory implements Factory<ItemRepository> {
	private final Provider<PlayerDao> playerDaoProvider;

	public ItemRepositoryFactory(Provider<PlayerDao> playerDaoProvider) {
		this.playerDaoProvider = playerDaoProvider;
	}

	@Override
	public ItemRepository get() {
		return newInstance(playerDaoProvider.get());
	}

	public static ItemRepositoryFactory create(Provider<PlayerDao> playerDaoProvider) {
		return new ItemRepositoryFactory(playerDaoProvider);
	}

	public static ItemRepository newInstance(PlayerDao playerDao) {
		return new ItemRepository(playerDao);
	}
}
