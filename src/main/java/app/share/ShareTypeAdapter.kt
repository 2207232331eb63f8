/*
 * Shows every ShareType enum value as one row, in declaration order. Each row receives the same
 * callback, so a tap reports the chosen ShareType to the owner of that callback.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.ShareType

class ShareTypeAdapter(
        private val callback: Callback
): RecyclerView.Adapter<ShareTypeViewHolder>() {
    init {
        this.setHasStableIds(true)
    }

    /**
     * The values are read once and never change, so the item count and the value at each position
     * stay fixed.
     */
    private val shareTypes = ShareType.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_share_type, parent, false)
                .let(::ShareTypeViewHolder)

    override fun getItemCount() = shareTypes.size

    override fun onBindViewHolder(holder: ShareTypeViewHolder, position: Int) =
            holder.bind(shareTypes[position], callback)

    interface Callback {
        fun onShareTypeSelected(shareType: ShareType)
    }
}
