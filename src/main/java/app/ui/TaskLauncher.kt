/*
 * Runs a task on TaskExecutor, handing it a weak holder of the receiver; throwables go to onError,
 * which prints by default, and are ignored when it is null.
 */
package app.ui

import java.lang.ref.WeakReference
import java.util.concurrent.Future

fun <T> T.launch(onError: ((Throwable) -> Unit)? = defaultErrorHandler, task: (WeakHolder<T>) -> Unit): Future<Unit> {
    val holder = WeakHolder(WeakReference(this))
    return TaskExecutor.submit {
        try {
            task(holder)
        } catch (t: Throwable) {
            onError?.invoke(t)
        }
    }
}

private val defaultErrorHandler = PrintStackTraceHandler
