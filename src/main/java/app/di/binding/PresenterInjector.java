package app.di.binding;

import presenters.Presenter;
import injection.AndroidInjector;

/**
 * Member injector for Presenter; the empty Builder only fixes the target type.
 */
public interface PresenterInjector extends AndroidInjector<Presenter> {

	interface Builder extends AndroidInjector.Builder<Presenter> {
	}
}
