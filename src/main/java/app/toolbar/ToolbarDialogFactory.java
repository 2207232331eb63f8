package app.toolbar;

import app.prefs.UserPreferences;
import app.sharing.AppAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ToolbarDialog on every get() and sets its injected fields.
 */
public final class ToolbarDialogFactory implements Factory<ToolbarDialog> {
	private final Provider<UserPreferences> userSettingsProvider;
	private final Provider<AppAnalytics> analyticsProvider;

	public ToolbarDialogFactory(Provider<UserPreferences> userSettingsProvider, Provider<AppAnalytics> analyticsProvider) {
		this.userSettingsProvider = userSettingsProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public ToolbarDialog get() {
		ToolbarDialog instance = newInstance();
		ToolbarDialogMembersInjector.injectUserSettings(instance, userSettingsProvider.get());
		ToolbarDialogMembersInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	public static ToolbarDialogFactory create(Provider<UserPreferences> userSettingsProvider, Provider<AppAnalytics> analyticsProvider) {
		return new ToolbarDialogFactory(userSettingsProvider, analyticsProvider);
	}

	public static ToolbarDialog newInstance() {
		return new ToolbarDialog();
	}
}
