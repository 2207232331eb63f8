/*
 * Declares the member injector for PremiumActivity, with a nested factory type that creates
 * injectors per instance.
 */
package app.di.binding;

import fr.melteza.actionouverite.ui.premium.PremiumActivity;
import dagger.android.AndroidInjector;

public interface PremiumActivityInjector extends AndroidInjector<PremiumActivity> {

	interface Builder extends AndroidInjector.Factory<PremiumActivity> {
	}
}
