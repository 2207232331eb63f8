/*
 * Writes the DispatchingAndroidInjector, UserPreferences and AssetsItemsImporter directly into a
 * BaseApp's fields. Each setter touches one field only, so their order does not matter, and
 * BaseApp can rely on these fields only after injection.
 */
package app.core;

import app.prefs.AssetsItemsImporter;
import app.prefs.UserPreferences;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected fields of BaseApp.
 */
public final class BaseAppMembersInjector {
	public static void injectDispatchingAndroidInjector(BaseApp instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
		instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
	}

	public static void injectUserPreferences(BaseApp instance, UserPreferences userPreferences) {
		instance.userPreferences = userPreferences;
	}

	public static void injectAssetsItemsImporter(BaseApp instance, AssetsItemsImporter assetsItemsImporter) {
		instance.assetsItemsImporter = assetsItemsImporter;
	}
}
