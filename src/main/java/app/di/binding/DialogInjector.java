package app.di.binding;

import app.toolbar.ToolbarDialog;
import dagger.android.AndroidInjector;

/**
 * Member injector for AppDialog; the empty Builder only fixes the target type.
 */
public interface DialogInjector extends AndroidInjector<ToolbarDialog> {

	interface Builder extends AndroidInjector.Factory<ToolbarDialog> {
	}
}
