/*
 * Supplies PurchaseState to Dagger with no dependencies. get(), create() and newInstance() all end
 * in a plain constructor call, so each get() yields a separate object.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PurchaseState on every get().
 */
public final class PurchaseStateFactory implements Factory<PurchaseState> {

	public PurchaseStateFactory() {
	}

	@Override
	public PurchaseState get() {
		return newInstance();
	}

	public static PurchaseStateFactory create() {
		return new PurchaseStateFactory();
	}

	public static PurchaseState newInstance() {
		return new PurchaseState();
	}
}
