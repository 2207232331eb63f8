/*
 * Gives a button a pressed-in look by moving a fixed depth padding between its bottom and top
 * edges. At rest it has 3dp of bottom padding and none on top. While pressed or selected, the
 * padding moves to the top, so the label shifts down by that amount.
 */
package fr.melteza.actionouverite.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton

@Suppress("LeakingThis", "MagicNumber")
class Button3D @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    private var depthPadding = 0

    init {
        applyDepthPadding()
    }

    /**
     * Converts dp to pixels and truncates the result, e.g. 3dp at density 2.0 gives 6px, and at
     * 1.5 gives 4.5, stored as 4.
     */
    private fun Int.dpToPx(context: Context): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(), context.resources.displayMetrics).toInt()

    private fun applyDepthPadding() {
        depthPadding = 3.dpToPx(context)
        setPadding(paddingLeft, 0, paddingRight, depthPadding)
    }

    /**
     * Runs on every drawable state change, so the offset follows press and selection; the left and
     * right padding are kept as they are.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isPressed || isSelected) {
            setPadding(paddingLeft, depthPadding, paddingRight, 0)
        } else {
            setPadding(paddingLeft, 0, paddingRight, depthPadding)
        }
    }

    companion object
}
