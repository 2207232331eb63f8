/*
 * Supplies a Moshi instance by calling the module's moshi method on each get call. It needs no
 * other dependency, and a null result fails the Preconditions check instead of being passed on.
 */
package app.di.binding;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
	private final AppModule module;

	public MoshiFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public Moshi get() {
		return provideMoshi(module);
	}

	public static MoshiFactory create(AppModule module) {
		return new MoshiFactory(module);
	}

	public static Moshi provideMoshi(AppModule instance) {
		return Preconditions.checkNotNull(instance.moshi());
	}
}
