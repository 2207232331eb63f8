/*
 * Writes each dependency straight into the matching Presenter field, so those fields must be
 * reachable from this package. PresenterFactory calls all three after construction, and these
 * setters accept whatever value they are given, null included.
 */
package app.di.presenters;

import app.sharing.AppAnalytics;
import app.sharing.RemoteConfig;
import app.sharing.ShareController;

public final class PresenterFieldInjector {
	public static void injectAnalytics(Presenter instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectRemoteConfig(Presenter instance, RemoteConfig remoteConfig) {
		instance.remoteConfig = remoteConfig;
	}

	public static void injectShareController(Presenter instance, ShareController shareController) {
		instance.shareController = shareController;
	}
}
