/*
 * Holds one item row. bind stores the item and callback and fills in the text, a localized truth
 * or dare label and the button visibility. The click listeners are set once in init and read the
 * lateinit fields at click time, so they act on the most recently bound item. bind must run before
 * a button is clicked.
 */
package app.items.ui

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Item
import fr.melteza.actionouverite.model.ItemType

class ItemViewHolder(private val layout: View) : RecyclerView.ViewHolder(layout) {
    private val textView: TextView = layout.findViewById(R.id.item_text)
    private val typeView: TextView = layout.findViewById(R.id.item_type)
    private val deleteButton: ImageButton = layout.findViewById(R.id.delete_item)
    private val editButton: ImageButton = layout.findViewById(R.id.edit_item)

    /**
     * Reassigned on every bind because the holder is recycled across positions.
     */
    private lateinit var callback: ItemAdapter.ItemActionCallback
    private lateinit var item: Item

    init {
        deleteButton.setOnClickListener { callback.onDelete(item) }
        editButton.setOnClickListener { callback.onEdit(item) }
    }

    fun bind(item: Item, readOnly: Boolean, callback: ItemAdapter.ItemActionCallback) {
        this.item = item
        this.callback = callback

        textView.text = item.text
        when (item.type) {
            ItemType.TRUTH -> typeView.text = layout.context.getString(R.string.truth)
            ItemType.DARE -> typeView.text = layout.context.getString(R.string.dare)
        }
        if (readOnly) {
            deleteButton.visibility = View.GONE
            editButton.visibility = View.GONE
        } else {
            deleteButton.visibility = View.VISIBLE
            editButton.visibility = View.VISIBLE
        }
    }
}
