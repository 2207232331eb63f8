package app.util

import la.b_2
import la.c_2

/**
 * Calls a on this receiver with the argument; inverse of addTo.
 */
fun b_2.addDisposable(disposable: c_2) {
    a(disposable)
}
