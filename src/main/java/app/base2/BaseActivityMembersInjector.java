/*
 * Stores the DispatchingAndroidInjector on a BaseActivity by a direct field write, so that field
 * must stay reachable from this package.
 */
package app.base2;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected fields of BaseActivity.
 */
public final class BaseActivityMembersInjector {
	public static void injectDispatchingAndroidInjector(BaseActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
		instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
	}
}
