package app.di.binding;

import fr.melteza.actionouverite.ui.settings.SettingsActivity;
import injection.AndroidInjector;

/**
 * Member injector for SettingsActivity; the empty Builder only fixes the target type.
 */
public interface SettingsActivityInjector extends AndroidInjector<SettingsActivity> {

	interface Builder extends AndroidInjector.Builder<SettingsActivity> {
	}
}
