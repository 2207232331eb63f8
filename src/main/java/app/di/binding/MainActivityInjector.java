/*
 * Declares the member injector for MainActivity, with a nested factory type that creates
 * injectors.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.main.MainActivity;
import dagger.android.AndroidInjector;

public interface MainActivityInjector extends AndroidInjector<MainActivity> {

	interface Builder extends AndroidInjector.Factory<MainActivity> {
	}
}
