/*
 * Forwards messages to Timber at debug, warning or error level. error, both logError overloads and
 * logException all log at error level, with or without a throwable.
 */
package app.core

import timber.log.Timber

/**
 * Log calls of the billing, update and ad code, through Timber: warnings and errors reach
 * CrashlyticsTree.
 */
object Logger {
    fun log(message: String) = Timber.d(message)

    fun warn(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun logError(message: String) = Timber.e(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun logException(throwable: Throwable) = Timber.e(throwable)
}
