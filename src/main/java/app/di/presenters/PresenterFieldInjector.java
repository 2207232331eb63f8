package app.di.presenters;

import app.sharing.AppAnalytics;
import app.sharing.RemoteConfig;
import app.sharing.ShareController;

/**
 * Writes Presenter fields directly, so those fields must stay visible to this package.
 */
public final class PresenterFieldInjector {
	public static void injectStore(Presenter instance, AppAnalytics store) {
		instance.analytics = store;
	}

	public static void injectHandler(Presenter instance, RemoteConfig handler) {
		instance.remoteConfig = handler;
	}

	public static void injectRouter(Presenter instance, ShareController router) {
		instance.shareController = router;
	}
}
