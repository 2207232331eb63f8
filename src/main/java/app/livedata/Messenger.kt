/*
 * Wraps a SingleLiveEvent of string resource ids. showMessage sets a value, and listen forwards
 * each value once to the Observer while the owner is active.
 */
package app.livedata

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

/**
 * One-shot string messages from a view model to its screen.
 */
class Messenger {

    private val messages = SingleLiveEvent<Int>()

    fun showMessage(@StringRes messageRes: Int) {
        // Goes through setValue, so it must run on the main thread.
        messages.value = messageRes
    }

    fun listen(owner: LifecycleOwner, observer: Observer) {
        messages.observe(owner) { observer.onMessage(it) }
    }

    interface Observer {
        fun onMessage(@StringRes messageRes: Int)
    }
}
