/*
 * Builds ShareController for Dagger from an activity, remote config, analytics and a rate sheet.
 * The first three providers are read during get(), but the rate sheet provider is wrapped in a
 * Lazy, so no BottomSheetRate is built until the controller first asks for it. newInstance takes
 * that Lazy too, so code building the controller by hand must supply one.
 */
package app.sharing;

import androidx.appcompat.app.AppCompatActivity;

import app.toolbar.BottomSheetRate;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ShareController on every get(); the rate sheet is handed on lazily.
 */
public final class ShareControllerFactory implements Factory<ShareController> {
	private final Provider<AppCompatActivity> activityProvider;
	private final Provider<RemoteConfig> remoteConfigProvider;
	private final Provider<AppAnalytics> analyticsProvider;
	private final Provider<BottomSheetRate> bottomSheetRateProvider;

	public ShareControllerFactory(Provider<AppCompatActivity> activityProvider, Provider<RemoteConfig> remoteConfigProvider,
			Provider<AppAnalytics> analyticsProvider, Provider<BottomSheetRate> bottomSheetRateProvider) {
		this.activityProvider = activityProvider;
		this.remoteConfigProvider = remoteConfigProvider;
		this.analyticsProvider = analyticsProvider;
		this.bottomSheetRateProvider = bottomSheetRateProvider;
	}

	@Override
	public ShareController get() {
		return newInstance(activityProvider.get(), remoteConfigProvider.get(), analyticsProvider.get(),
				DoubleCheck.lazy(bottomSheetRateProvider));
	}

	public static ShareControllerFactory create(Provider<AppCompatActivity> activityProvider, Provider<RemoteConfig> remoteConfigProvider,
			Provider<AppAnalytics> analyticsProvider, Provider<BottomSheetRate> bottomSheetRateProvider) {
		return new ShareControllerFactory(activityProvider, remoteConfigProvider, analyticsProvider, bottomSheetRateProvider);
	}

	public static ShareController newInstance(AppCompatActivity activity, RemoteConfig remoteConfig, AppAnalytics analytics,
			Lazy<BottomSheetRate> bottomSheetRate) {
		return new ShareController(activity, remoteConfig, analytics, bottomSheetRate);
	}
}
