/*
 * Declares the member injector for Presenter, with a nested factory type that creates injectors.
 */
package app.di.binding;

import app.di.presenters.Presenter;
import dagger.android.AndroidInjector;

public interface PresenterInjector extends AndroidInjector<Presenter> {

	interface Builder extends AndroidInjector.Factory<Presenter> {
	}
}
