package app.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Calls add on this receiver with the argument; inverse of addTo.
 */
fun CompositeDisposable.addDisposable(disposable: Disposable) {
    add(disposable)
}
