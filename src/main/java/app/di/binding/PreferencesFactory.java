/*
 * Supplies SharedPreferences by taking a Context from the provider on each get call and handing it
 * to the module's preferences method. The Context is fetched only at get time, not at
 * construction. The static providePreferences lets callers skip the factory object, and a null
 * result from the module fails Preconditions.checkNotNull.
 */
package app.di.binding;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<SharedPreferences> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public SharedPreferences get() {
		return providePreferences(module, contextProvider.get());
	}

	public static PreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
		return new PreferencesFactory(module, contextProvider);
	}

	public static SharedPreferences providePreferences(AppModule instance, Context context) {
		return Preconditions.checkNotNull(instance.preferences(context));
	}
}
