/*
 * Wraps AlertDialog.Builder behind DialogBuilder: title and message setters pass straight through,
 * button callbacks drop the which-index and receive only the dialog, and build shows the dialog as
 * well as creating it.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * Implementation of the DialogBuilder interface that constructs an actual Android AlertDialog.
 */
class AndroidDialogBuilder(val ctx: Context) : DialogBuilder<AlertDialog> {
    /**
     * Collects all settings until build.
     */
    private val builder = AlertDialog.Builder(ctx)

    fun setTitle(titleResId: Int) {
        builder.setTitle(titleResId)
    }

    fun setMessage(messageResId: Int) {
        builder.setMessage(messageResId)
    }

    fun setMessage(value: CharSequence) {
        builder.setMessage(value)
    }

    fun setTitle(value: CharSequence) {
        builder.setTitle(value)
    }

    override fun setPositiveButton(@StringRes textResId: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(textResId) { dialogInterface, _ -> onClicked(dialogInterface) }
    }

    override fun setNegativeButton(@StringRes textResId: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(textResId) { dialogInterface, _ -> onClicked(dialogInterface) }
    }

    /**
     * Each call shows a new dialog made from the same settings.
     */
    override fun build() = builder.show()
}
