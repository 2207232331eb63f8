/*
 * Shows Player items in a RecyclerView, inflating an item_player row for each and letting
 * ListAdapter diff each submitted list against the previous one. Every bound row gets the
 * adapter's single callback, so edit and delete taps reach whoever built the adapter.
 */
package app.ui.players

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Player

class PlayerAdapter(private val callback: Callback) : ListAdapter<Player, PlayerViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Player>() {
            // Identity is the id, so a renamed player counts as the same row with changed contents
            // and is rebound in place instead of removed and re-added.
            override fun areItemsTheSame(oldItem: Player, newItem: Player) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Player, newItem: Player) = oldItem == newItem
        }
    }

    interface Callback {
        fun onEdit(player: Player)
        fun onDelete(player: Player)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(getItem(position), callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // lets the row's layout params apply.
        return PlayerViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_player, parent, false))
    }
}
