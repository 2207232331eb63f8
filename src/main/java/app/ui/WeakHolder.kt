package app.ui

import java.lang.ref.WeakReference

/**
 * This class is just taking a weak reference as a parameter of its constructor but not getting it.
 */
class WeakHolder<out T>(@Suppress("unused") private val weakRef: WeakReference<T>)
