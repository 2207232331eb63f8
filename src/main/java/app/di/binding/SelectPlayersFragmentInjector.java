/*
 * Declares the member injector for SelectPlayersFragment, with a nested factory type that creates
 * one injector per instance.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.select_players.SelectPlayersFragment;
import dagger.android.AndroidInjector;

public interface SelectPlayersFragmentInjector extends AndroidInjector<SelectPlayersFragment> {

	interface Builder extends AndroidInjector.Factory<SelectPlayersFragment> {
	}
}
