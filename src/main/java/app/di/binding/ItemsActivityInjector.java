package app.di.binding;

import fr.melteza.actionouverite.ui.items.ItemsActivity;
import injection.AndroidInjector;

/**
 * Member injector for ItemsActivity; the empty Builder only fixes the target type.
 */
public interface ItemsActivityInjector extends AndroidInjector<ItemsActivity> {

	interface Builder extends AndroidInjector.Builder<ItemsActivity> {
	}
}
