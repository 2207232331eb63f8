// Stand-in for the Ogury consent callback (not served by any registry).
package com.ogury.cm

import com.ogury.core.OguryError

interface OguryConsentListener {
    fun onComplete(answer: OguryChoiceManager.Answer)
    fun onError(error: OguryError)
}
