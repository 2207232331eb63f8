package app.di.binding;

import app.premium.ui.PremiumRequiredDialog;
import injection.AndroidInjector;

/**
 * Member injector for PremiumRequiredDialog; the empty Builder only fixes the target type.
 */
public interface ViewInjector extends AndroidInjector<PremiumRequiredDialog> {

	interface Builder extends AndroidInjector.Builder<PremiumRequiredDialog> {
	}
}
