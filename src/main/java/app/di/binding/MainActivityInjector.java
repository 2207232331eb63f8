package app.di.binding;

import fr.melteza.actionouverite.ui.main.MainActivity;
import injection.AndroidInjector;

/**
 * Member injector for MainActivity; the empty Builder only fixes the target type.
 */
public interface MainActivityInjector extends AndroidInjector<MainActivity> {

	interface Builder extends AndroidInjector.Builder<MainActivity> {
	}
}
