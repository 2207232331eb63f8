/*
 * Static setters for GameSettingsActivity's view model factory and analytics fields. Both are
 * single direct assignments with no checks, so they can run in any order and a repeated call keeps
 * the last value.
 */
package app.settings.game;

import app.factory.ViewModelFactory;
import app.sharing.AppAnalytics;
import fr.melteza.actionouverite.ui.settings.game.GameSettingsActivity;

/**
 * Sets the injected fields of GameSettingsActivity.
 */
public final class GameSettingsMembersInjector {
	public static void injectViewModelFactory(GameSettingsActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(GameSettingsActivity instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}
}
