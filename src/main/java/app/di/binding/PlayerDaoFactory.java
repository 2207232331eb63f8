/*
 * Supplies a PlayerDao by passing the AppDb from its provider to AppModule.playerDao.
 * provideThirdDao does the same with ready values and throws NullPointerException on a null
 * result. create() and the constructor are interchangeable ways to build this factory.
 */
package app.di.binding;

import dao.PlayerDao;
import fr.melteza.actionouverite.db.AppDb;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PlayerDao from the module, given the app database.
 */
public final class PlayerDaoFactory implements Factory<PlayerDao> {
	private final AppModule module;
	/**
	 * The database comes through a provider, so it is fetched at each get() rather than when the
	 * factory is built.
	 */
	private final Provider<AppDb> dbProvider;

	public PlayerDaoFactory(AppModule module, Provider<AppDb> dbProvider) {
		this.module = module;
		this.dbProvider = dbProvider;
	}

	@Override
	public PlayerDao get() {
		// Nothing is cached here; each get() asks the provider and module again.
		return provideThirdDao(module, dbProvider.get());
	}

	public static PlayerDaoFactory create(AppModule module, Provider<AppDb> dbProvider) {
		return new PlayerDaoFactory(module, dbProvider);
	}

	public static PlayerDao provideThirdDao(AppModule instance, AppDb db) {
		// A null from the module fails here rather than at first use.
		return Preconditions.checkNotNull(instance.playerDao(db));
	}
}
