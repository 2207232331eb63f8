/*
 * Declares the member injector for CategoryChooserFragment, with a nested factory type that
 * creates one injector per fragment instance.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.category_chooser.CategoryChooserFragment;
import dagger.android.AndroidInjector;

public interface CategoryChooserFragmentInjector extends AndroidInjector<CategoryChooserFragment> {

	interface Builder extends AndroidInjector.Factory<CategoryChooserFragment> {
	}
}
