/*
 * Starts a suspend block with a receiver at once on the calling thread. The completion's
 * thread-context elements are applied only while the first synchronous run lasts. The file-wide
 * suppressions allow calls to internal kotlinx thread-context functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Runs the block directly in the current thread; the completion is resumed here unless the block suspended.
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
        receiver: R,
        completion: Continuation<T>
) {
    val completionContinuation = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Thread-context elements are installed before the block runs, and the finally block
        // always restores the previous state, even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completionContinuation)
        } finally {
            restoreThreadContext(context = context, oldState = oldValue)
        }
    } catch (e: Throwable) {
        // An error thrown during the synchronous run goes to the completion instead of reaching
        // the caller.
        completionContinuation.resumeWith(Result.failure(e))
        return
    }

    // COROUTINE_SUSPENDED means the block will resume the completion itself later, so resuming it
    // here would complete it twice.
    if (result !== COROUTINE_SUSPENDED) completionContinuation.resumeWith(Result.success(result as T))
}
