/*
 * Error callback, usable as a function value, that prints the throwable's stack trace.
 */
package app.ui

object PrintStackTraceHandler : (Throwable) -> Unit {
    private fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun invoke(throwable: Throwable) {
        printError(throwable)
    }
}
