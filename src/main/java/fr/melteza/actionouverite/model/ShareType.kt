/*
 * Lists the sharing targets on offer, each with an icon drawable, a title string and a tint color
 * resource.
 */
package fr.melteza.actionouverite.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.melteza.actionouverite.R

enum class ShareType(@DrawableRes val iconResId: Int, @StringRes val titleResId: Int, @ColorRes val iconTintColorId: Int) {
    TWITTER(R.drawable.ic_twitter_white_24dp, R.string.share_twitter, R.color.twitter),
    FACEBOOK(R.drawable.ic_facebook_white_24dp, R.string.share_facebook, R.color.facebook),
    MESSENGER(R.drawable.ic_messenger_white_24dp, R.string.share_messenger, R.color.messenger),
    /**
     * CHOOSER takes the app accent color as its tint instead of a color of its own.
     */
    CHOOSER(R.drawable.ic_share_white_24dp, R.string.share_chooser, R.color.colorAccent)
}
