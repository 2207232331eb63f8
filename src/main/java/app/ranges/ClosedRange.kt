package app.ranges

/**
 * Both bounds are included; IntRange treats start greater than endInclusive as empty.
 */
interface ClosedRange<T : Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    val start: T

    /**
     * The maximum value in the range (inclusive).
     */
    val endInclusive: T
}
