/*
 * Builds ToolbarLabelCounter for Dagger from a Context provider. get() reads the provider at call
 * time and passes the context to newInstance, the only constructor call. Each call yields a new
 * counter bound to that context, which it uses to load its animation.
 */
package app.toolbar;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ToolbarLabelCounter on every get().
 */
public final class ToolbarLabelCounterFactory implements Factory<ToolbarLabelCounter> {
	private final Provider<Context> contextProvider;

	public ToolbarLabelCounterFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public ToolbarLabelCounter get() {
		return newInstance(contextProvider.get());
	}

	public static ToolbarLabelCounterFactory create(Provider<Context> contextProvider) {
		return new ToolbarLabelCounterFactory(contextProvider);
	}

	public static ToolbarLabelCounter newInstance(Context context) {
		return new ToolbarLabelCounter(context);
	}
}
