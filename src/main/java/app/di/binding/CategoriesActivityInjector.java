/*
 * Declares the member injector for CategoriesActivity, with a nested factory type that creates one
 * injector per instance.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.categories.CategoriesActivity;
import dagger.android.AndroidInjector;

public interface CategoriesActivityInjector extends AndroidInjector<CategoriesActivity> {

	interface Builder extends AndroidInjector.Factory<CategoriesActivity> {
	}
}
