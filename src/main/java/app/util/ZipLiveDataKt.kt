package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits a pair of the latest values once both sources have produced a non-null value.
fun <A, B> zip(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    val mediator = MediatorLiveData<Pair<A, B>>()
    // Only the latest value of each source is kept, so each later emission pairs with the other
    // source's last value.
    var lastA: A? = null
    var lastB: B? = null

    mediator.addSource(a) { value ->
        lastA = value
        emitIfBothPresent(lastA, lastB, mediator)
    }
    mediator.addSource(b) { value ->
        lastB = value
        emitIfBothPresent(lastA, lastB, mediator)
    }

    return mediator
}

private fun <A, B> emitIfBothPresent(
    a: A?,
    b: B?,
    mediator: MediatorLiveData<Pair<A, B>>
) {
    // A null from either source holds back output until it sends non-null again.
    if (a != null && b != null) {
        mediator.value = a to b
    }
}
