/*
 * Wraps a LiveData so that observers only get a value that is not equal to the last one forwarded.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    mediator.addSource(this) { value -> setIfChanged(mediator, value) }

    return mediator
}

private fun <T> setIfChanged(mediator: MediatorLiveData<T>, newValue: T?) {
    // The mediator starts with a null value, so an initial null from the source is not forwarded.
    if (newValue != mediator.value) {
        mediator.value = newValue
    }
}
