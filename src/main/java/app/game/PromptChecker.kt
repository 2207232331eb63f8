/*
 * Decides whether the game should show a share prompt or a rate-the-app prompt. Each prompt needs
 * a rounds-played threshold (10 for rating, 20 and 30 for the two share prompts) and a
 * not-yet-shown flag. It also needs its target app or feature to be available.
 */
package app.game

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

import app.prefs.UserPreferences
import app.sharing.RemoteConfig
import app.util.RateAppSupport

import fr.melteza.actionouverite.R

class PromptChecker(
  private val context: Context,
  private val prefs: UserPreferences,
  private val remoteConfig: RemoteConfig
) {

  private fun checkPackageInstalled(name: String): Boolean {
    return try {
      // getPackageInfo throws for a package that is not installed, and the catch turns that into
      // false.
      context.packageManager.getPackageInfo(name, PackageManager.GET_ACTIVITIES)
      true
    } catch (e: Exception) {
      false
    }
  }

  /**
   * Because this is lazy, the package check runs at most once per instance.
   */
  private val facebookInstalled by lazy { checkPackageInstalled("com.facebook.katana") }

  private val twitterInstalled by lazy { checkPackageInstalled("com.twitter.android") }

  fun shouldPromptFacebook(): Boolean {
    return facebookInstalled && ShareDialog.canShow(ShareLinkContent::class.java)
        && !prefs.getIsDareShareFbShown()
        && prefs.roundPlayed >= 20
  }

  fun shouldPromptRate(): Boolean {
    return remoteConfig.isRateAppDareEnabled && RateAppSupport.isSupported(context)
        && !prefs.getIsDareRateAppShown()
        && prefs.roundPlayed >= 10
  }

  fun shouldPromptTwitter(): Boolean {
    return twitterInstalled
        && !prefs.getIsDareShareTwitterShown()
        && prefs.roundPlayed >= 30
  }

  fun getRateAppDareText(): String {
    var text = remoteConfig.rateAppDareText
    // isEmpty covers both null and the empty string, so the bundled string resource is used
    // whenever remote config gives no text.
    if (TextUtils.isEmpty(text)) {
      text = context.getString(R.string.game_rate_app_dare_text)
    }
    return text
  }
}
