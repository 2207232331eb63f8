package app.main;

import android.app.Application;
import app.prefs.PurchaseState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new GameRepository on every get().
 */
public final class GameRepositoryFactory implements Factory<GameRepository> {
	private final Provider<Application> applicationProvider;
	private final Provider<PurchaseState> purchaseStateProvider;

	public GameRepositoryFactory(Provider<Application> applicationProvider, Provider<PurchaseState> purchaseStateProvider) {
		this.applicationProvider = applicationProvider;
		this.purchaseStateProvider = purchaseStateProvider;
	}

	@Override
	public GameRepository get() {
		return newInstance(applicationProvider.get(), purchaseStateProvider.get());
	}

	public static GameRepositoryFactory create(Provider<Application> applicationProvider, Provider<PurchaseState> purchaseStateProvider) {
		return new GameRepositoryFactory(applicationProvider, purchaseStateProvider);
	}

	public static GameRepository newInstance(Application application, PurchaseState purchaseState) {
		return new GameRepository(application, purchaseState);
	}
}
