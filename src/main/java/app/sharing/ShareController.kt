/*
 * Runs the app's share actions for one activity: a Facebook share dialog, Messenger, the Twitter
 * app with a web-intent fallback, and generic Android share choosers. Content comes either from
 * RemoteConfig URLs or from the fixed APP_URL. A launch that does not throw logs an analytics
 * event, and a share that cannot be started shows the share_error toast. The host activity must
 * forward onActivityResult here, so that the Facebook CallbackManager can deliver dialog results
 * to this callback and so that chooser shares can trigger the rate prompt. BottomSheetRate is
 * obtained through Lazy and is only resolved when a share result arrives.
 */
package app.sharing

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AppCompatActivity
import app.toolbar.BottomSheetRate
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import dagger.Lazy
import fr.melteza.actionouverite.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import timber.log.Timber

class ShareController(private val activity: AppCompatActivity,
                      private val remoteConfig: RemoteConfig,
                      private val analytics: AppAnalytics,
                      private val bottomSheetRate: Lazy<BottomSheetRate>): FacebookCallback<Sharer.Result> {

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private val shareDialog: ShareDialog = ShareDialog(activity)

    init {
        // Registering in init routes Facebook dialog results, delivered through callbackManager,
        // to onSuccess, onError and onCancel below.
        shareDialog.registerCallback(callbackManager, this)
    }

    override fun onError(facebookException: FacebookException) {
        // No-op
    }

    override fun onCancel() {
        // No-op
    }

    override fun onSuccess(result: Sharer.Result) {
        // Only a completed Facebook share resolves the lazy BottomSheetRate and offers the rate
        // sheet.
        bottomSheetRate.get().onFacebookShareSuccess(activity.supportFragmentManager)
    }

    /**
     * Shared by shareViaFacebook and shareViaMessenger; shareViaFacebookDialog builds content of
     * the same shape from the remote URL instead.
     */
    private fun buildShareContent(): ShareLinkContent {
        return ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(APP_URL))
            .setShareHashtag(ShareHashtag.Builder().setHashtag("#ActionOuVerite").build())
            .build()
    }

    private fun encodeUrl(url: String): String {
        try {
            // UTF-8 is a standard charset on every Java platform; encoding turns spaces into '+'
            // and '&' into %26, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
            throw RuntimeException("URLEncoder.encode() failed for $url")
        }
    }

    fun shareViaFacebookDialog() {
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val shareContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(remoteConfig.facebookShareDareUrl))
                .setShareHashtag(ShareHashtag.Builder().setHashtag("#ActionOuVerite").build())
                .build()

            shareDialog.show(shareContent)

            // Logged as soon as the dialog opens, before the user has shared or cancelled.
            analytics.logFacebookSharePressed()
        } else {
            Toast.makeText(activity, R.string.share_error, LENGTH_SHORT).show()
        }
    }

    fun shareViaTwitter() {
        val textToShare = remoteConfig.twitterShareDareUrl

        var intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, textToShare)
            // Restricting to this package makes the launch throw when that app is not installed,
            // which sends control to the web fallback below.
            `package` = "com.twitter.android"
        }

        try {
            // Results under TWITTER_REQUEST_CODE match no branch in onActivityResult, so this
            // share never shows the rate sheet.
            activity.startActivityForResult(intent, TWITTER_REQUEST_CODE)

            analytics.logTwitterSharePressed()
        } catch (e: Exception) {
            // The remote text is URL-encoded as the text parameter of the web tweet intent.
            val tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s", encodeUrl(textToShare))

            // Fall back to the web intent when the Twitter app can't handle it
            intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(tweetUrl)
            }

            try {
                activity.startActivityForResult(intent, TWITTER_REQUEST_CODE)

                analytics.logTwitterSharePressed()
            } catch (ex: Exception) {
                Toast.makeText(activity, activity.getString(R.string.share_error), LENGTH_SHORT).show()
            }


        }
    }

    fun shareViaFacebook() {
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            shareDialog.show(buildShareContent())

            analytics.logBottomSheetShareFacebook()
        } else {
            Toast.makeText(activity, R.string.share_error, LENGTH_SHORT).show()
        }
    }

    fun shareViaMessenger() {
        if (MessageDialog.canShow(ShareLinkContent::class.java)) {
            MessageDialog.show(activity, buildShareContent())

            analytics.logBottomSheetShareMessenger()
        } else {
            Toast.makeText(activity, R.string.share_error, LENGTH_SHORT).show()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded first, so Facebook callbacks fire whatever the request code
        // is.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        // Only chooser shares and shareAppUrlViaTwitter use SHARE_REQUEST_CODE, so only those lead
        // to onShareResult.
        if (requestCode == SHARE_REQUEST_CODE) {
            bottomSheetRate.get().onShareResult(activity.supportFragmentManager)
        }
    }

    fun shareText() {
        val textToShare = remoteConfig.shareText

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_title))
            putExtra(Intent.EXTRA_TEXT, textToShare)
        }

        // The chooser title comes from R.string.share_to, and the outcome returns here under
        // SHARE_REQUEST_CODE.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_to)), SHARE_REQUEST_CODE)

        analytics.logBottomSheetShareChooser()
    }

    fun shareUrl() {
        // Sends the remote Facebook dare URL as plain text through the chooser and logs it as a
        // share-with-friend press.
        val textToShare = remoteConfig.facebookShareDareUrl

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)

        try {
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_to)), SHARE_REQUEST_CODE)

            analytics.logShareWithFriendPressed()
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.share_error), LENGTH_SHORT).show()
        }
    }

    /**
     * Works like shareViaTwitter but shares APP_URL and uses SHARE_REQUEST_CODE, so a return from
     * either path can trigger the rate sheet.
     */
    fun shareAppUrlViaTwitter() {
        var intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, APP_URL)
            `package` = "com.twitter.android"
        }

        try {
            activity.startActivityForResult(intent, SHARE_REQUEST_CODE)

            analytics.logBottomSheetShareTwitter()
        } catch (e: Exception) {
            val tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s", encodeUrl(APP_URL))

            intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(tweetUrl)
            }

            try {
                activity.startActivityForResult(intent, SHARE_REQUEST_CODE)

                analytics.logBottomSheetShareTwitter()
            } catch (ex: Exception) {
                Toast.makeText(activity, R.string.share_error, LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * The two request codes let onActivityResult tell chooser shares (8001) apart from dare
         * tweets (8002).
         */
        private val SHARE_REQUEST_CODE = 8001
        private val TWITTER_REQUEST_CODE = 8002
        private val APP_URL = "https://game-site.example"
    }
}
