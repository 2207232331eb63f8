/*
 * Holds one share-type row. bind stores the type and the callback, and sets the icon, its tint and
 * the title from the type's resource ids. A tap anywhere on the row forwards the bound type to the
 * callback.
 */
package app.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.ShareType

class ShareTypeViewHolder(
    private val layout: View
) : RecyclerView.ViewHolder(layout) {
    init {
        // The listener reads both lateinit fields, so bind must run before any click, or the
        // access throws.
        layout.setOnClickListener { view -> onItemClick(view) }
    }

    private val iconView: ImageView = layout.findViewById(R.id.icon)
    private val titleView: TextView = layout.findViewById(R.id.name)

    private lateinit var shareType: ShareType

    private lateinit var callback: ShareTypeAdapter.Callback

    private fun onItemClick(view: View) {
        callback.onShareTypeSelected(shareType)
    }

    fun bind(shareType: ShareType, callback: ShareTypeAdapter.Callback) {
        this.shareType = shareType
        this.callback = callback

        iconView.setImageResource(shareType.iconResId)
        // iconTintColorId is a color resource id; it is resolved to a color int with the view's
        // context before it is applied as the filter.
        iconView.setColorFilter(
                ContextCompat.getColor(
                        layout.context,
                        shareType.iconTintColorId
                )
        )
        titleView.text = layout.context.getString(shareType.titleResId)
    }
}
