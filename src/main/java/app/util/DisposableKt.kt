package app.util

import la.b_2
import la.c_2

/**
 * Passes this receiver to disposable.a, the reverse of addDisposable.
 */
fun c_2.addTo(disposable: b_2) {
    disposable.a(this)
}
