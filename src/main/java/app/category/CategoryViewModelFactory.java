/*
 * Builds a CategoryViewModel from a CategoryDao, an AppAnalytics and a RemoteConfig. get() asks
 * each provider for a value at call time and hands the values to newInstance, so two calls give
 * two view models. They share dependencies only if the providers return shared ones. create()
 * wraps the providers, while newInstance builds from values already in hand without any provider.
 */
package app.category;

import app.sharing.AppAnalytics;
import app.sharing.RemoteConfig;
import dagger.internal.Factory;
import dao.CategoryDao;
import javax.inject.Provider;

/**
 * Builds a new CategoryViewModel on every get().
 */
public final class CategoryViewModelFactory implements Factory<CategoryViewModel> {
	private final Provider<CategoryDao> categoryDaoProvider;
	private final Provider<AppAnalytics> analyticsProvider;
	private final Provider<RemoteConfig> remoteConfigProvider;

	public CategoryViewModelFactory(Provider<CategoryDao> categoryDaoProvider, Provider<AppAnalytics> analyticsProvider, Provider<RemoteConfig> remoteConfigProvider) {
		this.categoryDaoProvider = categoryDaoProvider;
		this.analyticsProvider = analyticsProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	@Override
	public CategoryViewModel get() {
		// Providers are read left to right in constructor order; if one of them throws, the call
		// ends before any view model exists.
		return newInstance(categoryDaoProvider.get(), analyticsProvider.get(), remoteConfigProvider.get());
	}

	public static CategoryViewModelFactory create(Provider<CategoryDao> categoryDaoProvider, Provider<AppAnalytics> analyticsProvider, Provider<RemoteConfig> remoteConfigProvider) {
		return new CategoryViewModelFactory(categoryDaoProvider, analyticsProvider, remoteConfigProvider);
	}

	public static CategoryViewModel newInstance(CategoryDao categoryDao, AppAnalytics analytics, RemoteConfig remoteConfig) {
		return new CategoryViewModel(categoryDao, analytics, remoteConfig);
	}
}
