/*
 * Builds a MainViewModel from the Application and a PurchaseState. Each get() reads both providers
 * and makes a new view model, and newInstance builds one from values already in hand.
 */
package app.main;

import android.app.Application;
import app.prefs.PurchaseState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MainViewModel on every get().
 */
public final class MainViewModelFactory implements Factory<MainViewModel> {
	private final Provider<Application> applicationProvider;
	/**
	 * The PurchaseState becomes MainViewModel's public purchaseState property.
	 */
	private final Provider<PurchaseState> purchaseStateProvider;

	public MainViewModelFactory(Provider<Application> applicationProvider, Provider<PurchaseState> purchaseStateProvider) {
		this.applicationProvider = applicationProvider;
		this.purchaseStateProvider = purchaseStateProvider;
	}

	@Override
	public MainViewModel get() {
		// The Application is needed because MainViewModel extends AndroidViewModel, whose
		// constructor takes it.
		return newInstance(applicationProvider.get(), purchaseStateProvider.get());
	}

	public static MainViewModelFactory create(Provider<Application> applicationProvider, Provider<PurchaseState> purchaseStateProvider) {
		return new MainViewModelFactory(applicationProvider, purchaseStateProvider);
	}

	public static MainViewModel newInstance(Application application, PurchaseState purchaseState) {
		return new MainViewModel(application, purchaseState);
	}
}
