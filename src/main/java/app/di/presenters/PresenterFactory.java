package app.di.presenters;

import app.sharing.AppAnalytics;
import app.sharing.RemoteConfig;
import app.sharing.ShareController;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new Presenter on every get() and fills its fields from the three providers.
 */
public final class PresenterFactory implements Factory<Presenter> {
	private final Provider<RemoteConfig> interactorProvider;
	private final Provider<AppAnalytics> mapperProvider;
	private final Provider<ShareController> routerProvider;

	public PresenterFactory(
		Provider<RemoteConfig> interactorProvider,
		Provider<AppAnalytics> mapperProvider,
		Provider<ShareController> routerProvider
	) {
		this.interactorProvider = interactorProvider;
		this.mapperProvider = mapperProvider;
		this.routerProvider = routerProvider;
	}

	@Override
	public Presenter get() {
		// Fields are set only after construction, so Presenter's constructor must not use
		// remoteConfig, analytics or shareController.
		Presenter instance = newInstance();
		PresenterFieldInjector.injectHandler(instance, interactorProvider.get());
		PresenterFieldInjector.injectStore(instance, mapperProvider.get());
		PresenterFieldInjector.injectRouter(instance, routerProvider.get());
		return instance;
	}

	public static PresenterFactory create(
		Provider<RemoteConfig> interactorProvider,
		Provider<AppAnalytics> mapperProvider,
		Provider<ShareController> routerProvider
	) {
		return new PresenterFactory(interactorProvider, mapperProvider, routerProvider);
	}

	public static Presenter newInstance() {
		return new Presenter();
	}
}
