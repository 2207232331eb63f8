/*
 * Builds BottomSheetRate instances with their fields already set, for code that constructs the
 * fragment instead of having the fragment manager restore it. get() creates the sheet with
 * newInstance and then fills userPreferences and analytics through BottomSheetRateMembersInjector,
 * drawing each from its provider at that moment. This lets show() read preferences before the
 * sheet is attached.
 */
package app.toolbar;

import app.prefs.UserPreferences;
import app.sharing.AppAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BottomSheetRate on every get() and sets its injected fields.
 */
public final class BottomSheetRateFactory implements Factory<BottomSheetRate> {
	private final Provider<UserPreferences> userPreferencesProvider;
	private final Provider<AppAnalytics> analyticsProvider;

	public BottomSheetRateFactory(Provider<UserPreferences> userPreferencesProvider, Provider<AppAnalytics> analyticsProvider) {
		this.userPreferencesProvider = userPreferencesProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public BottomSheetRate get() {
		BottomSheetRate instance = newInstance();
		BottomSheetRateMembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
		BottomSheetRateMembersInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	public static BottomSheetRateFactory create(Provider<UserPreferences> userPreferencesProvider, Provider<AppAnalytics> analyticsProvider) {
		return new BottomSheetRateFactory(userPreferencesProvider, analyticsProvider);
	}

	public static BottomSheetRate newInstance() {
		return new BottomSheetRate();
	}
}
