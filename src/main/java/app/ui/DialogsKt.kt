/*
 * Helpers that create a configured dialog builder for a context, one from string resources and one
 * from text; the optional configure block runs last, for instance to add buttons, and nothing
 * appears until build is called.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

fun Context.createDialog(
    @StringRes messageResId: Int,
    @StringRes titleResId: Int? = null,
    configure: (DialogBuilder<DialogInterface>.() -> Unit)? = null
): DialogBuilder<DialogInterface> {
    val builder = AndroidDialogBuilder(this)
    if (titleResId != null) builder.setTitle(titleResId)
    builder.setMessage(messageResId)
    configure?.invoke(builder)
    return builder
}

fun Context.createMessageDialog(message: CharSequence, title: CharSequence?, configure: (DialogBuilder<DialogInterface>.() -> Unit)?): DialogBuilder<AlertDialog> {
    val builder = AndroidDialogBuilder(this)
    if (title != null) builder.setTitle(title)
    builder.setMessage(message)
    configure?.invoke(builder)
    return builder
}
