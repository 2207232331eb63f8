@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
* Creates a coroutine for the given [completion] without starting it yet.
*
* The block runs when the returned continuation is first resumed.
*
* Resuming the returned continuation more than twice throws an [IllegalStateException].
*/
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
	receiver: R,
	completion: Continuation<T>
): Continuation<Unit> {
	// Registers the coroutine with debug probes, which may wrap completion.
	val completion: Continuation<T> = probeCoroutineCreated(completion)
	// A compiled suspend lambda can build its own state machine directly.
	if (this is BaseContinuationImpl)
		return create(receiver, completion)
	
	val context = completion.context
	// An empty context has no interceptor, so the restricted base class is enough.
	if (context === EmptyCoroutineContext) {
		return object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
			
			/**
			 * 0 means not started, 1 means the block suspended, and 2 means completed.
			 */
			private var state = 0
			
			override fun invokeSuspend(result: Result<Any?>): Any? =
				when (state) {
					0 -> {
						state = 1
						result.getOrThrow() // Rethrow exception if trying to start with exception (will be caught by BaseContinuationImpl.resumeWith)
						(this@createCoroutineUnintercepted as (R.(Continuation<T>) -> Any?)).invoke(
							receiver,
							this as Continuation<T>
						)
					}
					// Resuming after a suspension delivers the block's final result to completion.
					1 -> {
						state = 2
						result.getOrThrow()
					}
					else -> error("This coroutine had already completed")
				}
			
		}
	}
	
	return object : ContinuationImpl(completion as Continuation<Any?>, context) {
		
		private var state = 0
		
		override fun invokeSuspend(result: Result<Any?>): Any? =
			when (state) {
				0 -> {
					state = 1
					result.getOrThrow() // Rethrow exception if trying to start with exception (will be caught by BaseContinuationImpl.resumeWith)
					(this@createCoroutineUnintercepted as (R.(Continuation<T>) -> Any?)).invoke(
						receiver,
						this as Continuation<T>
					)
				}
				1 -> {
					state = 2
					result.getOrThrow()
				}
				else -> error("This coroutine had already completed")
			}
		
	}
}

/**
* Intercept continuation with [ContinuationInterceptor].
*/
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
	(this as? ContinuationImpl)?.intercepted() ?: this
