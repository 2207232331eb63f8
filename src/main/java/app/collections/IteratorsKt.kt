package app.collections

import app.collections.h_2

// Iterates over the values of the collection by index.
fun <T> h_2<T>.iterator(): Iterator<T> = object : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < this@iterator.q()

    // next() reads at the current index, then advances it by one.
    override fun next(): T = this@iterator.s(index++)
}
