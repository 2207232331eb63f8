/*
 * Builds a PromptChecker from a Context, UserPreferences and RemoteConfig. Each get() asks the
 * three providers anew and builds a separate checker, so no checker state carries over between
 * calls unless the providers share it. create() wraps the providers, and newInstance takes ready
 * values.
 */
package app.game;

import android.content.Context;
import app.prefs.UserPreferences;
import app.sharing.RemoteConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PromptChecker on every get().
 */
public final class PromptCheckerFactory implements Factory<PromptChecker> {
	private final Provider<Context> contextProvider;
	private final Provider<UserPreferences> prefsProvider;
	private final Provider<RemoteConfig> remoteConfigProvider;

	public PromptCheckerFactory(Provider<Context> contextProvider, Provider<UserPreferences> prefsProvider, Provider<RemoteConfig> remoteConfigProvider) {
		this.contextProvider = contextProvider;
		this.prefsProvider = prefsProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	@Override
	public PromptChecker get() {
		// Arguments are read left to right, so a failing provider stops the call before the later
		// ones are consulted.
		return newInstance(contextProvider.get(), prefsProvider.get(), remoteConfigProvider.get());
	}

	public static PromptCheckerFactory create(Provider<Context> contextProvider, Provider<UserPreferences> prefsProvider, Provider<RemoteConfig> remoteConfigProvider) {
		return new PromptCheckerFactory(contextProvider, prefsProvider, remoteConfigProvider);
	}

	public static PromptChecker newInstance(Context context, UserPreferences prefs, RemoteConfig remoteConfig) {
		return new PromptChecker(context, prefs, remoteConfig);
	}
}
