/*
 * Static setters for SettingsActivity's analytics and userSettings fields; the latter takes a
 * PurchaseState. Each is a bare assignment, so order does not matter and the last call wins.
 */
package app.settings;

import app.prefs.PurchaseState;
import app.sharing.AppAnalytics;
import fr.melteza.actionouverite.ui.settings.SettingsActivity;

/**
 * Sets the injected fields of SettingsActivity.
 */
public final class SettingsActivityMembersInjector {
	public static void injectAnalytics(SettingsActivity instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectUserSettings(SettingsActivity instance, PurchaseState userSettings) {
		instance.userSettings = userSettings;
	}
}
