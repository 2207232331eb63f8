/*
 * Declares the member injector for MenuFragment, with a nested factory type that creates
 * injectors.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.menu.MenuFragment;
import dagger.android.AndroidInjector;

public interface MenuFragmentInjector extends AndroidInjector<MenuFragment> {

	interface Builder extends AndroidInjector.Factory<MenuFragment> {
	}
}
