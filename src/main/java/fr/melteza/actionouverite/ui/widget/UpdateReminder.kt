/*
 * Shows an update dialog driven by a JSON config. It registers itself as an observer of the given
 * Lifecycle. loadConfig parses the JSON with Moshi into Config. checkForUpdate shows the dialog on
 * demand when the config is enabled and its versionCode passes the threshold, and onResume shows
 * it again only for forced updates. The dialog is built once and reused; on destroy it is
 * dismissed and the observer removed.
 */
package fr.melteza.actionouverite.ui.widget

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.util.RateApp
import fr.melteza.actionouverite.R
import app.core.Logger

class UpdateReminder(
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val moshi: Moshi
) : LifecycleObserver {

    @JsonClass(generateAdapter = true)
    data class Config(val enabled: Boolean, val versionCode: Int,
                      @Json(name = "force_update") val forceUpdate: Boolean)

    private var dialog: AlertDialog? = null
    /**
     * Stays null until loadConfig parses successfully; a failed parse keeps the previous value.
     */
    private var config: Config? = null

    init {
        lifecycle.addObserver(this)
    }

    // The remote version code has to be above 73
    private fun shouldShowUpdate() = config != null && config!!.enabled && 73 < config!!.versionCode

    /**
     * Returns without showing when the lifecycle is below STARTED or the activity is finishing.
     */
    private fun showDialog() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || activity.isFinishing) {
            return
        }

        // The dialog is built only once, so its title and buttons reflect forceUpdate as it was at
        // the first show; a later loadConfig does not change them.
        if (dialog == null) {
            dialog = AlertDialog.Builder(activity).apply {
                setTitle(when (config?.forceUpdate) {
                    true -> R.string.update_reminder_title_force
                    else -> R.string.update_reminder_title
                })
                setMessage(R.string.update_reminder_message)
                setPositiveButton(R.string.update_reminder_update_button) { _, _ ->
                    RateApp.open(activity)
                }
                // A forced update gets no dismiss button and cannot be cancelled by back or an
                // outside tap, and onResume shows it again after each return to the screen.
                if (config?.forceUpdate == true) {
                    setCancelable(false)
                } else {
                    setNegativeButton(R.string.update_reminder_no_button, null)
                }
            }.create()
        }
        dialog!!.show()
    }

    fun checkForUpdate() {
        if (shouldShowUpdate()) {
            showDialog()
        }
    }

    /**
     * Malformed JSON or a missing or null field makes the adapter throw; the exception is logged
     * and the current config is kept.
     */
    fun loadConfig(configJson: String) {
        val adapter = moshi.adapter(Config::class.java)
        try {
            config = adapter.fromJson(configJson)
        } catch (exception: Exception) {
            Logger.logException(exception)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // config!! relies on shouldShowUpdate having just checked that config is not null.
        if (shouldShowUpdate() && config!!.forceUpdate) {
            showDialog()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog?.dismiss()
        lifecycle.removeObserver(this)
    }
}
