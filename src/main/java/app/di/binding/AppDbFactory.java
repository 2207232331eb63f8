/*
 * Supplies the AppDb by taking a Context from the provider on each get call and passing it to the
 * module's appDb method. A null result from the module fails Preconditions.checkNotNull instead of
 * being returned.
 */
package app.di.binding;

import android.content.Context;
import fr.melteza.actionouverite.db.AppDb;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDbFactory implements Factory<AppDb> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public AppDbFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public AppDb get() {
		return provideAppDb(module, contextProvider.get());
	}

	public static AppDbFactory create(AppModule module, Provider<Context> contextProvider) {
		return new AppDbFactory(module, contextProvider);
	}

	public static AppDb provideAppDb(AppModule instance, Context context) {
		return Preconditions.checkNotNull(instance.appDb(context));
	}
}
