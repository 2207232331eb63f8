/*
 * Through AndroidInjector.Factory, Builder inherits create(instance), which returns an injector
 * that fills one BottomSheetRate's members.
 */
package app.di.binding;

import app.toolbar.BottomSheetRate;
import dagger.android.AndroidInjector;

/**
 * Member injector for BottomSheetRate; the empty Builder only fixes the target type.
 */
public interface BottomSheetRateInjector extends AndroidInjector<BottomSheetRate> {

	interface Builder extends AndroidInjector.Factory<BottomSheetRate> {
	}
}
