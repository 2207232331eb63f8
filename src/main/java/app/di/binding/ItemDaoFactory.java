/*
 * Supplies an ItemDao by passing the AppDb from its provider to AppModule.itemDao.
 * provideSecondDao does the same with ready values and throws NullPointerException on a null
 * result. create() and the constructor are interchangeable ways to build this factory.
 */
package app.di.binding;

import dao.ItemDao;
import fr.melteza.actionouverite.db.AppDb;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ItemDao from the module, given the app database.
 */
public final class ItemDaoFactory implements Factory<ItemDao> {
	private final AppModule module;
	/**
	 * The database comes through a provider, so it is fetched at each get() rather than when the
	 * factory is built.
	 */
	private final Provider<AppDb> dbProvider;

	public ItemDaoFactory(AppModule module, Provider<AppDb> dbProvider) {
		this.module = module;
		this.dbProvider = dbProvider;
	}

	@Override
	public ItemDao get() {
		// Nothing is cached here; each get() asks the provider and module again.
		return provideSecondDao(module, dbProvider.get());
	}

	public static ItemDaoFactory create(AppModule module, Provider<AppDb> dbProvider) {
		return new ItemDaoFactory(module, dbProvider);
	}

	public static ItemDao provideSecondDao(AppModule instance, AppDb db) {
		// A null from the module fails here rather than at first use.
		return Preconditions.checkNotNull(instance.itemDao(db));
	}
}
