/*
 * Builds RemoteConfig for Dagger from a Context provider. get() reads the provider when called and
 * passes the context to newInstance, the one constructor call. Nothing is cached here, so each
 * call gives a new RemoteConfig.
 */
package app.sharing;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RemoteConfig on every get().
 */
public final class RemoteConfigFactory implements Factory<RemoteConfig> {
	private final Provider<Context> contextProvider;

	public RemoteConfigFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public RemoteConfig get() {
		return newInstance(contextProvider.get());
	}

	public static RemoteConfigFactory create(Provider<Context> contextProvider) {
		return new RemoteConfigFactory(contextProvider);
	}

	public static RemoteConfig newInstance(Context context) {
		return new RemoteConfig(context);
	}
}
