package app.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * Builds and shows a dialog with a positive and a negative button.
 */
@SuppressLint("SupportAnnotationUsage")
interface DialogBuilder<out D : DialogInterface> {
    fun setPositiveButton(@StringRes textResId: Int, onClicked: (dialogInterface: DialogInterface) -> Unit)
    fun setNegativeButton(@StringRes textResId: Int, onClicked: (dialogInterface: DialogInterface) -> Unit)
    /**
     * Returns the finished dialog; AndroidDialogBuilder also shows it here, so callers need not
     * call show() themselves.
     */
    fun build(): D
}
