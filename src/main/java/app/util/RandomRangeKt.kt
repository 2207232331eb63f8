package app.util

import java.util.Random

/**
 * (1..3).random() yields 1, 2 or 3; 1..1 yields 1.
 */
fun ClosedRange<Int>.random() = Random().nextInt(endInclusive - start + 1) + start
