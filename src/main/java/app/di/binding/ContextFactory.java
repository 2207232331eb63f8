/*
 * Supplies a Context by asking the module to derive one from the Application, which is taken from
 * the provider at each get call. The static provideContext does the same without a factory object
 * and fails the null check if the module returns null.
 */
package app.di.binding;

import android.app.Application;
import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
	private final AppModule module;
	private final Provider<Application> applicationProvider;

	public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
		this.module = module;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public Context get() {
		return provideContext(module, applicationProvider.get());
	}

	public static ContextFactory create(AppModule module, Provider<Application> applicationProvider) {
		return new ContextFactory(module, applicationProvider);
	}

	public static Context provideContext(AppModule instance, Application application) {
		return Preconditions.checkNotNull(instance.context(application));
	}
}
