/*
 * Declares the member injector for ItemsActivity, with a nested factory type that creates
 * injectors.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.items.ItemsActivity;
import dagger.android.AndroidInjector;

public interface ItemsActivityInjector extends AndroidInjector<ItemsActivity> {

	interface Builder extends AndroidInjector.Factory<ItemsActivity> {
	}
}
