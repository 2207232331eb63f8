/*
 * Builds AppAnalytics for Dagger from a Context provider. get() reads the provider when called and
 * passes the context to newInstance, the one constructor call, so each call produces a separate
 * AppAnalytics.
 */
package app.sharing;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppAnalytics on every get().
 */
public final class AppAnalyticsFactory implements Factory<AppAnalytics> {
	private final Provider<Context> contextProvider;

	public AppAnalyticsFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public AppAnalytics get() {
		return newInstance(contextProvider.get());
	}

	public static AppAnalyticsFactory create(Provider<Context> contextProvider) {
		return new AppAnalyticsFactory(contextProvider);
	}

	public static AppAnalytics newInstance(Context context) {
		return new AppAnalytics(context);
	}
}
