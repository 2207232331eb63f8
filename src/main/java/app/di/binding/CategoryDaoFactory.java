/*
 * Supplies a CategoryDao by passing the AppDb from its provider to AppModule.categoryDao.
 * provideDao does the same with ready values and throws NullPointerException on a null result.
 * create() and the constructor are interchangeable ways to build this factory.
 */
package app.di.binding;

import dao.CategoryDao;
import fr.melteza.actionouverite.db.AppDb;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CategoryDao from the module, given the app database.
 */
public final class CategoryDaoFactory implements Factory<CategoryDao> {
	private final AppModule module;
	/**
	 * The database comes through a provider, so it is fetched at each get() rather than when the
	 * factory is built.
	 */
	private final Provider<AppDb> dbProvider;

	public CategoryDaoFactory(AppModule module, Provider<AppDb> dbProvider) {
		this.module = module;
		this.dbProvider = dbProvider;
	}

	@Override
	public CategoryDao get() {
		// Nothing is cached here; each get() asks the provider and module again.
		return provideDao(module, dbProvider.get());
	}

	public static CategoryDaoFactory create(AppModule module, Provider<AppDb> dbProvider) {
		return new CategoryDaoFactory(module, dbProvider);
	}

	public static CategoryDao provideDao(AppModule instance, AppDb db) {
		// A null from the module fails here rather than at first use.
		return Preconditions.checkNotNull(instance.categoryDao(db));
	}
}
