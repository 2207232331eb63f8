package app.toolbar;

import app.prefs.UserPreferences;
import app.sharing.AppAnalytics;

/**
 * Sets the injected fields of BottomSheetRate.
 */
public final class BottomSheetRateMembersInjector {
	public static void injectUserSettings(BottomSheetRate instance, UserPreferences userSettings) {
		instance.userSettings = userSettings;
	}

	public static void injectAnalytics(BottomSheetRate instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}
}
