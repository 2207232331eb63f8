/*
 * Declares the member injector for GameSettingsActivity, with a nested factory type that creates
 * one injector per instance.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.settings.game.GameSettingsActivity;
import dagger.android.AndroidInjector;

public interface GameSettingsActivityInjector extends AndroidInjector<GameSettingsActivity> {

	interface Builder extends AndroidInjector.Factory<GameSettingsActivity> {
	}
}
