/*
 * Turns an HTML string into styled Spanned text. It picks the flagged overload on API 24 and
 * later, and the deprecated one-argument form below that.
 */
package app.util

import android.text.Html
import android.text.Spanned

class HtmlUtils {
    companion object {
        @Suppress("DEPRECATION")
        fun fromHtml(html: String): Spanned {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(html)
            }
        }
    }
}
