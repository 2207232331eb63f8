/*
 * Through AndroidInjector.Factory, Builder inherits create(instance), which returns an injector
 * that fills one PremiumStartupDialog's members.
 */
package app.di.binding;

import app.premium2.PremiumStartupDialog;
import dagger.android.AndroidInjector;

/**
 * Member injector for PremiumStartupDialog; the empty Builder only fixes the target type.
 */
public interface PremiumStartupDialogInjector extends AndroidInjector<PremiumStartupDialog> {

	interface Builder extends AndroidInjector.Factory<PremiumStartupDialog> {
	}
}
