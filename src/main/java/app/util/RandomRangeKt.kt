package app.util

import java.util.Random

/**
 * (1..3).random() yields 1 or 2; for 1..1, nextInt(0) throws.
 */
fun ClosedRange<Int>.random() = Random().nextInt(endInclusive - start) + start
