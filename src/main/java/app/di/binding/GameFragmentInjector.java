/*
 * Declares the member injector for GameFragment, with a nested factory type that creates
 * injectors.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.game.GameFragment;
import dagger.android.AndroidInjector;

public interface GameFragmentInjector extends AndroidInjector<GameFragment> {

	interface Builder extends AndroidInjector.Factory<GameFragment> {
	}
}
