/*
 * Only a label that is not visible gets the pop animation; later counts just replace the text, so
 * going from 2 to 3 does not replay it.
 */
package app.toolbar

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import fr.melteza.actionouverite.R

/**
 * Shows a count in the toolbar's label, popping it in when it appears, or hides it.
 */
class ToolbarLabelCounter(private val context: Context) {

    fun show(labelView: TextView, count: Int) {
        labelView.text = count.toString()
        if (labelView.visibility != View.VISIBLE) {
            labelView.visibility = View.VISIBLE
            labelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fab_show))
        }
    }

    fun hide(labelView: TextView) {
        // GONE frees the label's space, and because the view is no longer visible, the next show
        // animates again.
        labelView.visibility = View.GONE
    }
}
