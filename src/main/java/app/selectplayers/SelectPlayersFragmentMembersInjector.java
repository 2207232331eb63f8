/*
 * Static setters that assign SelectPlayersFragment's view model factory, analytics and toolbar
 * counter fields. Each method is one direct assignment, independent of the others, so calling one
 * twice keeps the last value.
 */
package app.selectplayers;

import app.factory.ViewModelFactory;
import app.sharing.AppAnalytics;
import app.toolbar.ToolbarLabelCounter;
import fr.melteza.actionouverite.ui.select_players.SelectPlayersFragment;

/**
 * Sets the injected fields of SelectPlayersFragment.
 */
public final class SelectPlayersFragmentMembersInjector {
	public static void injectViewModelFactory(SelectPlayersFragment instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(SelectPlayersFragment instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectToolbarLabelCounter(SelectPlayersFragment instance, ToolbarLabelCounter toolbarLabelCounter) {
		instance.toolbarLabelCounter = toolbarLabelCounter;
	}
}
