package app.random

import java.util.Random

/**
 * A thread-local random instance.
 */
class ThreadLocalPlatformRandom : PlatformRandom() {

    private val implStorage = ThreadLocalRandomStorage()

    /**
     * Read on every access rather than cached, so the calling thread's instance is used.
     */
    override val impl: Random
        get() = implStorage.get()
}
