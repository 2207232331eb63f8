/*
 * Creates UpdateReminder objects from three providers. get() asks each provider for its current
 * value and passes the three results to newInstance, so every call yields a separate reminder.
 */
package app.widget;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import fr.melteza.actionouverite.ui.widget.UpdateReminder;
import javax.inject.Provider;

/**
 * Builds a new UpdateReminder on every get().
 */
public final class UpdateReminderFactory implements Factory<UpdateReminder> {
	private final Provider<Activity> activityProvider;
	private final Provider<Lifecycle> lifecycleProvider;
	private final Provider<Moshi> moshiProvider;

	public UpdateReminderFactory(Provider<Activity> activityProvider, Provider<Lifecycle> lifecycleProvider, Provider<Moshi> moshiProvider) {
		this.activityProvider = activityProvider;
		this.lifecycleProvider = lifecycleProvider;
		this.moshiProvider = moshiProvider;
	}

	/**
	 * Providers are read in the order activity, lifecycle, Moshi on each call and nothing is kept
	 * here, so providers that return fresh objects give each reminder its own.
	 */
	@Override
	public UpdateReminder get() {
		return newInstance(activityProvider.get(), lifecycleProvider.get(), moshiProvider.get());
	}

	public static UpdateReminderFactory create(Provider<Activity> activityProvider, Provider<Lifecycle> lifecycleProvider, Provider<Moshi> moshiProvider) {
		return new UpdateReminderFactory(activityProvider, lifecycleProvider, moshiProvider);
	}

	/**
	 * Direct construction for callers that already hold the three values and need no providers.
	 */
	public static UpdateReminder newInstance(Activity activity, Lifecycle lifecycle, Moshi moshi) {
		return new UpdateReminder(activity, lifecycle, moshi);
	}
}
