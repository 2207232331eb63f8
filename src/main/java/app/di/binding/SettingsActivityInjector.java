/*
 * Declares the member injector for SettingsActivity, with a nested factory type that creates
 * injectors per instance.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.settings.SettingsActivity;
import dagger.android.AndroidInjector;

public interface SettingsActivityInjector extends AndroidInjector<SettingsActivity> {

	interface Builder extends AndroidInjector.Factory<SettingsActivity> {
	}
}
