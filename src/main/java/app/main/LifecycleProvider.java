/*
 * Reads getLifecycle() from the MainActivity that its provider returns at each get(), so the
 * result follows whichever activity instance that provider yields. A null lifecycle throws
 * NullPointerException from checkNotNull.
 */
package app.main;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.actionouverite.ui.main.MainActivity;

import javax.inject.Provider;

/**
 * Supplies the lifecycle of the MainActivity instance.
 */
public final class LifecycleProvider implements Factory<Lifecycle> {
	private final Provider<MainActivity> activityProvider;

	public LifecycleProvider(Provider<MainActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}

	@Override
	public Lifecycle get() {
		return Preconditions.checkNotNull(activityProvider.get().getLifecycle());
	}

	public static LifecycleProvider create(Provider<MainActivity> activityProvider) {
		return new LifecycleProvider(activityProvider);
	}
}
