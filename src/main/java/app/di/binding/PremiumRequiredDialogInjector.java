/*
 * Through AndroidInjector.Factory, Builder inherits create(instance), which returns an injector
 * that fills the members of one PremiumRequiredDialog.
 */
package app.di.binding;

import app.premium.ui.PremiumRequiredDialog;
import dagger.android.AndroidInjector;

/**
 * Member injector for PremiumRequiredDialog; the empty Builder only fixes the target type.
 */
public interface PremiumRequiredDialogInjector extends AndroidInjector<PremiumRequiredDialog> {

	interface Builder extends AndroidInjector.Factory<PremiumRequiredDialog> {
	}
}
