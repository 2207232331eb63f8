package app.collections

import androidx.collection.SparseArrayCompat

// Iterates over the values of the collection by index.
fun <T> SparseArrayCompat<T>.iterator(): Iterator<T> = object : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < this@iterator.size()

    // next() reads at the current index, then advances it by one.
    override fun next(): T = this@iterator.valueAt(index++)
}
