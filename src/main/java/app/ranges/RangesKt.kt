/*
 * Clamps Int and Long values to a lower bound, an upper bound or both, and builds descending step
 * -1 progressions.
 */
package app.ranges

public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Example: 5 downTo 1 steps through 5, 4, 3, 2, 1.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Inverted bounds are rejected rather than clamped; equal bounds are allowed and pin every
    // value to that bound.
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // Example: 15.coerceIn(0, 10) passes this check and returns 10 from the next one.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
