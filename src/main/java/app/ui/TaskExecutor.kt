/*
 * Shared pool of twice the processor count in threads (4 cores give 8) that runs lambdas and
 * returns Futures.
 */
package app.ui

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object TaskExecutor {
    private val executor: ExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)

    fun <T> submit(task: () -> T): Future<T> {
        return executor.submit(FutureCallable(task))
    }
}
