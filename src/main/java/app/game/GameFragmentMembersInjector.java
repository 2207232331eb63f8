/*
 * Writes six dependencies straight into a GameFragment's fields; the setters are independent and
 * may run in any order. The share controller arrives as a dagger Lazy, so it is built on its first
 * get() and that same instance is returned afterwards.
 */
package app.game;

import app.factory.ViewModelFactory;
import app.prefs.UserPreferences;
import app.sharer.AdManager;
import app.sharing.AppAnalytics;
import app.sharing.ShareController;
import dagger.Lazy;
import fr.melteza.actionouverite.ui.game.GameFragment;

/**
 * Sets the injected fields of GameFragment.
 */
public final class GameFragmentMembersInjector {
	public static void injectViewModelFactory(GameFragment instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectAnalytics(GameFragment instance, AppAnalytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectAdManager(GameFragment instance, AdManager adManager) {
		instance.adManager = adManager;
	}

	/**
	 * UserPreferences goes into the field named prefs.
	 */
	public static void injectUserPreferences(GameFragment instance, UserPreferences prefs) {
		instance.prefs = prefs;
	}

	public static void injectShareController(GameFragment instance, Lazy<ShareController> socialShare) {
		instance.socialShare = socialShare;
	}

	public static void injectPromptChecker(GameFragment instance, PromptChecker promptChecker) {
		instance.promptChecker = promptChecker;
	}
}
