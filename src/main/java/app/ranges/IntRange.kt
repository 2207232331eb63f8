/*
 * Models an inclusive Int range as a step-1 progression whose first and last serve as the
 * closed-range bounds; the range is empty when first exceeds last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranges

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges compare equal whatever their bounds, e.g. 5..1 equals 1..0, so hashCode
     * gives every empty range -1.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        private val EMPTY: IntRange = IntRange(1, 0)
    }
}
