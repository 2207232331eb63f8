package app.ranges

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(start: Int, private val end: Int, private val step: Int) : IntIterator() {
    /**
     * Empty when step points away from end, e.g. start 5, end 1, step 1.
     */
    private var hasNextValue = if (step > 0) start <= end else start >= end
    /**
     * When empty, next is parked at end so nextInt takes the end branch and throws.
     */
    private var next = if (hasNextValue) start else end

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality rather than stepping past end avoids overflow near Int.MAX_VALUE.
        // This relies on end being reachable from start in whole steps.
        if (value == end) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value
    }
}
