/*
 * Adapts a Kotlin lambda to Callable so executors can return its result.
 */
package app.ui

import java.util.concurrent.Callable

internal class FutureCallable<T>(private val task: () -> T) : Callable<T> {
    override fun call(): T {
        return task()
    }
}
