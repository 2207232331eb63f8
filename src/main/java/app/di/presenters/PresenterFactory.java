/*
 * Builds a new Presenter on every get call through its no-argument constructor, then fills its
 * fields through PresenterFieldInjector. It fills them in a fixed order: remote config, analytics,
 * then share controller. The factory holds only providers, so each dependency is requested at get
 * time rather than at construction. Because injection follows construction, the Presenter
 * constructor cannot use any of these fields.
 */
package app.di.presenters;

import app.sharing.AppAnalytics;
import app.sharing.RemoteConfig;
import app.sharing.ShareController;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory<Presenter> {
	private final Provider<RemoteConfig> remoteConfigProvider;
	private final Provider<AppAnalytics> analyticsProvider;
	private final Provider<ShareController> shareControllerProvider;

	public PresenterFactory(
		Provider<RemoteConfig> remoteConfigProvider,
		Provider<AppAnalytics> analyticsProvider,
		Provider<ShareController> shareControllerProvider
	) {
		this.remoteConfigProvider = remoteConfigProvider;
		this.analyticsProvider = analyticsProvider;
		this.shareControllerProvider = shareControllerProvider;
	}

	@Override
	public Presenter get() {
		// Construction must come first: the three inject calls write into this instance, and until
		// they run its fields hold no injected values.
		Presenter instance = newInstance();
		PresenterFieldInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
		PresenterFieldInjector.injectAnalytics(instance, analyticsProvider.get());
		PresenterFieldInjector.injectShareController(instance, shareControllerProvider.get());
		return instance;
	}

	public static PresenterFactory create(
		Provider<RemoteConfig> remoteConfigProvider,
		Provider<AppAnalytics> analyticsProvider,
		Provider<ShareController> shareControllerProvider
	) {
		return new PresenterFactory(remoteConfigProvider, analyticsProvider, shareControllerProvider);
	}

	public static Presenter newInstance() {
		return new Presenter();
	}
}
