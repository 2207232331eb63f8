package app.di.binding;

import dao.PlayerDao;
import fr.melteza.actionouverite.db.AppDb;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PlayerDao from the module, given the app database.
 */
public final class ThirdDaoFactory implements Factory<PlayerDao> {
	private final AppModule module;
	private final Provider<AppDb> dbProvider;

	public ThirdDaoFactory(AppModule module, Provider<AppDb> dbProvider) {
		this.module = module;
		this.dbProvider = dbProvider;
	}

	@Override
	public PlayerDao get() {
		// Nothing is cached here; each get() asks the provider and module again.
		return provideThirdDao(module, dbProvider.get());
	}

	public static ThirdDaoFactory create(AppModule module, Provider<AppDb> dbProvider) {
		return new ThirdDaoFactory(module, dbProvider);
	}

	public static PlayerDao provideThirdDao(AppModule instance, AppDb db) {
		// A null from the module fails here rather than at first use.
		return Preconditions.checkNotNull(instance.thirdDao(db));
	}
}
