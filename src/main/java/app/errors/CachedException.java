package app.errors;

/**
 * Shared unchecked exception; a single instance is reused unless stack traces are writable.
 */
public final class CachedException extends PreallocatedException {

	private static final CachedException instance;

	static {
		instance = new CachedException();
		// Blank trace on the shared instance, so the static initializer's frames never show.
		instance.setStackTrace(emptyStackTrace);
	}

	private CachedException() {}

	public static CachedException getInstance() {
		// With writable traces every call gets a new instance, so one trace never overwrites
		// another.
		return writableStackTrace ? new CachedException() : instance;
	}
}
