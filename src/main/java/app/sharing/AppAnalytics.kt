/*
 * Sends user-action events to two analytics backends: a Google Analytics tracker built from
 * R.xml.global_tracker, and Firebase Analytics. Most public log methods map one fixed category and
 * action, sometimes with a label, onto sendEvent. A few methods also send a Firebase event, and
 * logRateAppDarePostpone sends only a Firebase event. The language string is read from resources
 * once, at construction, and is added to some action names and to the Firebase item bundle. The
 * only state that changes after setup is the tracker's screen name, which setCurrentScreen sets.
 */
package app.sharing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.ItemType
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class AppAnalytics(private val context: Context) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Read once per instance, so a locale change after construction is not seen until a new
     * AppAnalytics is built.
     */
    private val language = context.getString(R.string.lang)
    private val tracker: Tracker

    init {
        val analytics = GoogleAnalytics.getInstance(context)
        tracker = analytics.newTracker(R.xml.global_tracker)

        // With dry run off, hits are dispatched to the backend rather than dropped locally.
        analytics.setDryRun(false)

        tracker.enableAdvertisingIdCollection(true)
    }

    /**
     * Builds the Firebase "new_item" event that only logAddItem calls; created_at holds epoch
     * milliseconds taken at logging time, and item_type is the ItemType's toString() text.
     */
    private fun logNewItem(text: String, itemType: ItemType, categoryName: String) {
        val bundle = Bundle().apply {
            putString("lang", language)
            putString("category", categoryName)
            putString("item_type", itemType.toString())
            putString("text", text)
            putLong("created_at", System.currentTimeMillis())
        }

        firebaseAnalytics.logEvent("new_item", bundle)
    }

    private fun sendEvent(category: String, action: String) {
        tracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).build())
    }

    /**
     * Same builder chain as the two-argument sendEvent, plus the label step.
     */
    private fun sendEvent(category: String, action: String, label: String) {
        tracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())
    }

    /**
     * In the premium A/B methods the test group goes in the action slot and the outcome in the
     * label; for example, group "B" closing gives category premium_startup_ab, action B, label
     * close.
     */
    fun logPremiumStartupAbClose(abTestGroup: String) {
        sendEvent("premium_startup_ab", abTestGroup, "close")
    }

    fun logPremiumStartupAbPurchase(abTestGroup: String) {
        sendEvent("premium_startup_ab", abTestGroup, "purchase")
    }

    /**
     * Reports the screen to both the tracker and Firebase; the screen name is set before the
     * screen view is sent.
     */
    fun setCurrentScreen(activity: Activity, screenName: String) {
        tracker.setScreenName(screenName)
        // The screen view carries no name of its own; the tracker attaches the name stored on the
        // previous line, and that name also stays on later event hits from this tracker.
        tracker.send(HitBuilders.ScreenViewBuilder().build())
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    fun logShareWithFriendPressed() {
        sendEvent("share_with_friend_dare", "share_pressed")
    }

    fun logShareWithFriendShown() {
        sendEvent("share_with_friend_dare", "show")
    }

    fun logSuggestCategories() {
        sendEvent("settings", "suggest_categories")
    }

    fun logTwitterSharePressed() {
        sendEvent("twitter_share_dare", "share_pressed")
    }

    fun logTwitterShareShown() {
        sendEvent("twitter_share_dare", "show")
    }

    fun logAddCategory(categoryName: String) {
        // The action ends with the language from resources, for example "add_category_" plus that
        // code, and the new category's name is the label.
        sendEvent("settings", "add_category_$language", categoryName)
    }

    fun logAddItem(itemText: String, itemType: ItemType, categoryName: String) {
        // The action is built from ItemType.toString() and the language, with the item text as the
        // label; the same add then also goes to Firebase with the category name.
        sendEvent("settings", "add_${itemType}_$language", itemText)
        logNewItem(itemText, itemType, categoryName)
    }

    fun logBottomSheetShareChooser() {
        sendEvent("bottom_sheet_share", "chooser")
    }

    fun logBottomSheetShareFacebook() {
        sendEvent("bottom_sheet_share", "facebook")
    }

    fun logBottomSheetShareMessenger() {
        sendEvent("bottom_sheet_share", "messenger")
    }

    fun logBottomSheetRateNoThanks() {
        sendEvent("bottom_sheet_rate", "no_thanks")
    }

    fun logBottomSheetRateRate() {
        sendEvent("bottom_sheet_rate", "rate")
    }

    fun logBottomSheetShareShown() {
        sendEvent("bottom_sheet_share", "show")
    }

    fun logBottomSheetShareTwitter() {
        sendEvent("bottom_sheet_share", "twitter")
    }

    fun logFacebookSharePressed() {
        sendEvent("facebook_share_dare", "share_pressed")
    }

    fun logFacebookShareShown() {
        sendEvent("facebook_share_dare", "show")
    }

    fun logGameAdultYes() {
        // Both answers share one action, so only the label tells a yes from a no.
        sendEvent("game", "game_with_adult_content", "yes")
    }

    fun logGameAdultNo() {
        sendEvent("game", "game_with_adult_content", "no")
    }

    fun logMenuRateClicked() {
        sendEvent("menu", "rate_clicked")
    }

    fun logNewGame(number: Int) {
        // The game count is sent as label text, so 3 becomes the label "3".
        sendEvent("game", "new_game_$language", number.toString())
    }

    fun logSettingsRateApp() {
        sendEvent("settings", "rate_app")

        // The Firebase event has an empty bundle; the event name alone identifies it.
        firebaseAnalytics.logEvent("settings_rate_app", Bundle())
    }

    fun logRateAppDarePostpone() {
        firebaseAnalytics.logEvent("rate_app_dare_postpone", Bundle())
    }

    fun logRateAppDareRate() {
        sendEvent("rate_app_dare", "rate_pressed")

        firebaseAnalytics.logEvent("rate_app_dare_rate", Bundle())
    }

    fun logRateAppDareShown() {
        sendEvent("rate_app_dare", "show")

        firebaseAnalytics.logEvent("rate_app_dare_show", Bundle())
    }

    /**
     * Uses the premium_startup_conv category, which is kept apart from premium_startup_ab although
     * both record a purchase label.
     */
    fun logPremiumStartupConversionPurchase(abTestGroup: String) {
        sendEvent("premium_startup_conv", abTestGroup, "purchase")
    }

    fun logPremiumRequiredCtaPressed(abTestGroup: String) {
        sendEvent("premium_required_ab", abTestGroup, "cta_pressed")
    }

    fun logPremiumRequiredPurchased(abTestGroup: String) {
        sendEvent("premium_required_ab", abTestGroup, "purchased")
    }

    fun logPremiumRequiredShown(abTestGroup: String) {
        sendEvent("premium_required_ab", abTestGroup, "show")
    }
}
