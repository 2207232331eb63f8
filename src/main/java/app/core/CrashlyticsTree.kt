/*
 * Timber tree that sends each message whose priority is not verbose, debug or info to Crashlytics
 * as a log line, and records any attached throwable as a non-fatal exception.
 */
package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO)
    }

    override fun log(priority: Int, tag: String?, message: String,
                     t: Throwable?) {
        if (!isLoggable(tag, priority)) {
            return
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)

        t?.let {
            crashlytics.recordException(it)
        }

    }
}
