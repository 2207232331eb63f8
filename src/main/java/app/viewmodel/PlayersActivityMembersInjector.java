/*
 * Assigns dependencies to three fields of a PlayersActivity, one static method per field. Each is
 * a plain assignment with no checks, so a null argument is stored as is, and a second call
 * replaces the first value.
 */
package app.viewmodel;

import app.factory.ViewModelFactory;
import app.sharing.AppAnalytics;
import app.toolbar.BottomSheetRate;
import fr.melteza.actionouverite.ui.players.PlayersActivity;

/**
 * Sets the injected fields of PlayersActivity.
 */
public final class PlayersActivityMembersInjector {
	public static void injectViewModelFactory(PlayersActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(PlayersActivity instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectBottomSheetRate(PlayersActivity instance, BottomSheetRate bottomSheetRate) {
		instance.bottomSheetRate = bottomSheetRate;
	}
}
