/*
 * Static setters used by BottomSheetRateFactory to fill the sheet's two lateinit fields; each is a
 * plain assignment, so either order works.
 */
package app.toolbar;

import app.prefs.UserPreferences;
import app.sharing.AppAnalytics;

/**
 * Sets the injected fields of BottomSheetRate.
 */
public final class BottomSheetRateMembersInjector {
	public static void injectUserPreferences(BottomSheetRate instance, UserPreferences userPreferences) {
		instance.userPreferences = userPreferences;
	}

	public static void injectAnalytics(BottomSheetRate instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}
}
