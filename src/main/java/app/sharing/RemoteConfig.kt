/*
 * Wraps the Firebase Remote Config singleton. At construction it sets a one-hour minimum fetch
 * interval and loads in-app defaults from R.xml.remote_config_defaults. Both of those calls are
 * asynchronous and neither is awaited. fetchConfig fetches and activates remote values, then runs
 * the caller's callback whether or not the fetch succeeded. Each property reads the value that is
 * active at the moment it is read, so reads made before activation return the defaults.
 */
package app.sharing

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import fr.melteza.actionouverite.R
import timber.log.Timber

class RemoteConfig(private val context: Context) {
    private val firebaseRemoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig

    init {
        firebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()

        // Apply config settings and local defaults
        firebaseRemoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build())
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Turns each two-character backslash-n sequence stored in a config value into a real line
     * break, so "a\nb" written with a literal backslash becomes two lines.
     */
    private fun unescapeNewlines(s: String): String {
        return s.replace("\\n", "\n")
    }

    fun fetchConfig(callback: () -> Unit) {
        // The listener is added without an executor, so the Tasks API runs it on the main thread.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task -> onFetchComplete(callback, task) }
    }

    private fun onFetchComplete(callback: () -> Unit, task: Task<*>) {
        if (task.isSuccessful) {
            Timber.d("Remote Config fetch succeed")
        } else {
            Timber.d("Remote Config fetch failed")
        }

        // Runs on both branches; a failed fetch is only logged, and callers go on with the values
        // already active.
        callback()
    }

    val facebookShareDareUrl: String
        get() = firebaseRemoteConfig.getString("facebook_share_dare_url")

    val interstitialCapping: Long
        get() = firebaseRemoteConfig.getLong("interstitial_capping")

    val rateAppDareText: String
        get() = firebaseRemoteConfig.getString("rate_app_dare_text")

    val shareText: String
        get() {
            val text = firebaseRemoteConfig.getString("share_text")
            // Only shareText is unescaped; the other string properties return the raw value.
            return unescapeNewlines(text)
        }

    val twitterShareDareUrl: String
        get() = firebaseRemoteConfig.getString("twitter_share_dare_url")

    val updateReminder: String
        get() = firebaseRemoteConfig.getString("update_reminder")

    val isCategorySuggestionHeaderEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("category_suggestion_header_enabled")

    val isRateAppDareEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("rate_app_dare_enabled")
}
