/*
 * Typed wrapper around SharedPreferences for counters, timestamps, one-way flags and settings.
 * Every read supplies a default (0, false, null or the taking-turns mode) for an absent key, and
 * every write goes through apply, which updates memory at once and saves to disk in the
 * background.
 */
package app.prefs

import android.content.SharedPreferences
import fr.melteza.actionouverite.model.GameMode

class UserPreferences(private val prefs: SharedPreferences) {

    companion object {}

    val appLaunchCount: Long
        get() = prefs.getLong("app_launch_count", 0)

    /**
     * Builds on the stored value; the first call stores 1, because an absent key reads as 0.
     */
    fun incrementAppLaunchCount() {
        val numberOfLaunches = appLaunchCount + 1
        prefs.edit()
                .putLong("app_launch_count", numberOfLaunches)
                .apply()
    }

    fun incrementRoundPlayed() {
        val roundPlayed = roundPlayed + 1
        prefs.edit()
                .putLong("round_played", roundPlayed)
                .apply()
    }

    val roundPlayed: Long
        get() = prefs.getLong("round_played", 0)

    /**
     * 0 stands for not yet recorded; BaseApp writes the current time only while this still reads
     * 0.
     */
    var appInstallTime: Long
        get() = prefs.getLong("app_install_time", 0)
        set(installTime) = prefs.edit()
                .putLong("app_install_time", installTime)
                .apply()

    /**
     * Stays null until a group is stored; PremiumGroupProvider treats null as the signal to draw
     * one.
     */
    val premiumStartupAbTestGroup: String?
        get() = prefs.getString("premium_startup_ab_test_group", null)

    fun setPremiumStartupAbTestGroup(group: String) {
        prefs.edit()
                .putString("premium_startup_ab_test_group", group)
                .apply()
    }

    fun setPremiumStartupLastShowedTime(time: Long) {
        prefs.edit()
                .putLong("premium_startup_last_showed_time", time)
                .apply()
    }

    /**
     * Each of these three flags is one-way: its setter always writes true and no method here
     * clears it.
     */
    fun getIsDareRateAppShown(): Boolean = prefs.getBoolean("dare_rate_app_showed", false)
    fun setDareRateAppShown() = prefs.edit().putBoolean("dare_rate_app_showed", true).apply()

    fun getIsDareShareFbShown(): Boolean = prefs.getBoolean("dare_share_fb_showed", false)
    fun setDareShareFbShown() = prefs.edit().putBoolean("dare_share_fb_showed", true).apply()

    fun getIsDareShareTwitterShown(): Boolean = prefs.getBoolean("dare_share_twitter_showed", false)
    fun setDareShareTwitterShown() = prefs.edit().putBoolean("dare_share_twitter_showed", true).apply()

    var doneCountAdReady: Long
        get() = prefs.getLong("done_count_ad_ready", 0)
        set(count) = prefs.edit()
                .putLong("done_count_ad_ready", count)
                .apply()

    var gameMode: GameMode
        get() {
            // The stored int id is mapped back through GameMode.forIdOrDefault; an absent key uses
            // the TAKING_TURNS id.
            return GameMode.forIdOrDefault(prefs.getInt("game_mode", GameMode.TAKING_TURNS.id))
        }
        set(gameMode) = prefs.edit()
                .putInt("game_mode", gameMode.id)
                .apply()

    var isRaterAlreadyRated: Boolean
        get() = prefs.getBoolean("rater_already_rated", false)
        set(isAlreadyRated) {
            prefs.edit()
                    .putBoolean("rater_already_rated", isAlreadyRated)
                    .apply()
        }

    var raterLastShow: Long
        get() = prefs.getLong("rater_last_show", 0)
        set(lastShowTimestampSeconds) = prefs.edit()
                .putLong("rater_last_show", lastShowTimestampSeconds)
                .apply()
}
