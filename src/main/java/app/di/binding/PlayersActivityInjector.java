package app.di.binding;

import fr.melteza.actionouverite.ui.players.PlayersActivity;
import injection.AndroidInjector;

/**
 * Member injector for PlayersActivity; the empty Builder only fixes the target type.
 */
public interface PlayersActivityInjector extends AndroidInjector<PlayersActivity> {

	interface Builder extends AndroidInjector.Builder<PlayersActivity> {
	}
}
