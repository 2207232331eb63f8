package app.bellelio

import app.random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A [PlatformRandom] implementation that delegates to [ThreadLocalRandom.current] method
 */
internal class CurrentThreadRandom : PlatformRandom() {
    /**
     * Looked up on every access because ThreadLocalRandom.current() belongs to the calling thread.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
