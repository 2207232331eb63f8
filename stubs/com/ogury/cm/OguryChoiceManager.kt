// Stand-in for the Ogury consent manager (not served by any registry): with no consent screen here,
// the consent question answers at once, without an answer from the user.
package com.ogury.cm

import android.app.Activity

object OguryChoiceManager {
    enum class Answer { NO_ANSWER }

    fun ask(activity: Activity, listener: OguryConsentListener) = listener.onComplete(Answer.NO_ANSWER)

    fun edit(activity: Activity, listener: OguryConsentListener) = listener.onComplete(Answer.NO_ANSWER)
}
