/*
 * Declares the member injector for PlayersActivity, with a nested factory type that creates
 * injectors per instance.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.players.PlayersActivity;
import dagger.android.AndroidInjector;

public interface PlayersActivityInjector extends AndroidInjector<PlayersActivity> {

	interface Builder extends AndroidInjector.Factory<PlayersActivity> {
	}
}
