package app.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Passes this receiver to disposable.add, the reverse of addDisposable.
 */
fun Disposable.addTo(disposable: CompositeDisposable) {
    disposable.add(this)
}
