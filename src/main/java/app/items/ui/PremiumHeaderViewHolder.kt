/*
 * Renders the premium header. bind keeps the callback for the learn-more button and sets
 * HTML-formatted text built from the premium truth and dare counts. Each count uses a plural
 * string when it is above zero and a separate zero string otherwise.
 */
package app.items.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.HtmlUtils
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.PremiumItemsCount

class PremiumHeaderViewHolder(private val layout: View) : RecyclerView.ViewHolder(layout) {

    private val premiumText = layout.findViewById<TextView>(R.id.premium_text)
    private val learnMoreButton = layout.findViewById<TextView>(R.id.learn_more_premium)

    private lateinit var callback: ItemAdapter.ItemActionCallback

    init {
        learnMoreButton.setOnClickListener { callback.onLearnMore() }
    }

    private fun buildHeaderText(count: PremiumItemsCount): String {
        val truthText = if (count.premiumTruthCount > 0) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            layout.resources.getQuantityString(R.plurals.truth_count, count.premiumTruthCount, count.premiumTruthCount)
        } else {
            layout.context.getString(R.string.truth_count_zero)
        }
        val dareText = if (count.premiumDareCount > 0) {
            layout.resources.getQuantityString(R.plurals.dare_count, count.premiumDareCount, count.premiumDareCount)
        } else {
            layout.context.getString(R.string.dare_count_zero)
        }

        // The dare text is the first format argument and the truth text the second.
        return layout.context.getString(R.string.items_premium_header, dareText, truthText)
    }

    fun bind(itemsCount: PremiumItemsCount, callback: ItemAdapter.ItemActionCallback) {
        this.callback = callback

        premiumText.text = HtmlUtils.fromHtml(buildHeaderText(itemsCount))
    }
}
