package app.random

import app.platform.Platform
import java.io.Serializable

abstract class Random2 {
    /**
     * Returns the next random number as an `Int`.
     */
    abstract fun nextInt(): Int

    /**
     * Returns a random nonnegative `Int` number that is less than the specified [until] value.
     */
    abstract fun nextIntUntil(until: Int): Int


    /**
     * The default random number generator.
     */
    companion object Default : Random2(), Serializable {
        /**
         * Every call on the companion delegates to this one platform-chosen instance.
         */
        private val defaultImpl: Random2 = Platform.implementation.defaultRandom()

        override fun nextInt(): Int = defaultImpl.nextInt()
        override fun nextIntUntil(until: Int): Int = defaultImpl.nextIntUntil(until)

        // return Default object after deserialization
        private fun writeReplace(): Any = SerializedDefault

        /**
         * Serialization writes this marker instead of the companion, and readResolve maps it back
         * to Default, so Default stays a single instance after deserialization.
         */
        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0
            private fun readResolve(): Any = Default
        }
    }
}
