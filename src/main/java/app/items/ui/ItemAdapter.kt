/*
 * Lists items in a RecyclerView with an optional leading header that advertises premium items. The
 * header is shown only when the user is not premium and the premium count is above zero. The
 * header takes position 0, so getItemCount adds one and getItemAt subtracts one to map adapter
 * positions onto the submitted list. Setting premiumCount, or changing readOnly to a new value,
 * rebinds every row.
 */
package app.items.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PurchaseState
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Item
import fr.melteza.actionouverite.model.PremiumItemsCount

class ItemAdapter(private val userSettings: PurchaseState, private val callback: ItemActionCallback)
    : ListAdapter<Item, RecyclerView.ViewHolder>(ItemAdapter.DIFF_CALLBACK) {

    /**
     * Starts true, so edit and delete buttons stay hidden until setReadOnly(false) is called.
     */
    private var readOnly = true
    var premiumCount = PremiumItemsCount.empty()
        set(value) {
            field = value
            // A full refresh is needed because the count can make the header appear or vanish,
            // which shifts every position.
            notifyDataSetChanged()
        }

    private fun hasPremiumHeader(): Boolean =
        userSettings.isNotPremium && premiumCount.premiumItemsCount() > 0

    // Adapter positions are shifted by one while the premium header is shown.
    protected fun getItemAt(position: Int): Item {
        // With the header shown, position 3 maps to list index 2; position 0 is typed as the
        // header, so it does not reach this call.
        return if(hasPremiumHeader()) getItem(position - 1) else getItem(position)
    }

    fun setReadOnly(readOnly: Boolean) {
        val oldValue = this.readOnly
        this.readOnly = readOnly
        // Skips the full rebind when the value is unchanged.
        if (oldValue != readOnly)
            notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        return if (hasPremiumHeader()) count + 1 else count
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            hasPremiumHeader() && position == 0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType) {
            TYPE_ITEM -> (viewHolder as ItemViewHolder).bind(getItemAt(position), readOnly, callback)
            TYPE_HEADER -> (viewHolder as PremiumHeaderViewHolder).bind(premiumCount, callback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.item_item, parent, false)
                ItemViewHolder(view)
            }
            TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_header_premium_item, parent, false)
                PremiumHeaderViewHolder(view)
            }
            else -> throw IllegalStateException("Invalid viewType : $viewType")
        }
    }

    interface ItemActionCallback {
        fun onEdit(item: Item)
        fun onDelete(item: Item)
        fun onLearnMore()
    }

    companion object {
        private const val TYPE_ITEM = 2
        private const val TYPE_HEADER = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            // A matching id marks the same row, so an edited item is animated as a change rather
            // than as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }
}
