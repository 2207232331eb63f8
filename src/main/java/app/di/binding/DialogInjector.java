package app.di.binding;

import common.AppDialog;
import injection.AndroidInjector;

/**
 * Member injector for AppDialog; the empty Builder only fixes the target type.
 */
public interface DialogInjector extends AndroidInjector<AppDialog> {

	interface Builder extends AndroidInjector.Builder<AppDialog> {
	}
}
