package app.toolbar;

import app.prefs.UserPreferences;
import app.sharing.AppAnalytics;

/**
 * Sets the injected fields of ToolbarDialog.
 */
public final class ToolbarDialogMembersInjector {
	public static void injectUserSettings(ToolbarDialog instance, UserPreferences userSettings) {
		instance.userSettings = userSettings;
	}

	public static void injectAnalytics(ToolbarDialog instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}
}
