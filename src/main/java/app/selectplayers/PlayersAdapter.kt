/*
 * Shows saved players in a RecyclerView list and forwards taps to a listener, while the selection
 * itself lives outside the adapter. ListAdapter diffs submitted lists by player id and by
 * equality. Each bind asks the isSelected callback for the row's state and sets the view's
 * selected flag. A tap on the row reports to the listener first and then rebinds that row, so the
 * flag shows the state the listener just changed.
 */
package app.selectplayers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Player

/**
 * Saved players for a game; a tap selects or deselects the row. The rows show the selection that
 * [isSelected] reads, the view model's, so a new adapter after Back shows the same selection.
 */
class PlayersAdapter(private val listener: PlayerActionListener, private val isSelected: (Long) -> Boolean) :
    ListAdapter<Player, PlayersAdapter.PlayerViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlayerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_select_player, parent, false))

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = getItem(position)
        holder.name.text = player.name
        // Nothing in the adapter stores the selection, so a recycled holder always takes its
        // selected flag from isSelected at bind time.
        holder.itemView.isSelected = isSelected(player.id)
        holder.itemView.setOnClickListener {
            listener.onPlayerSelected(player)
            // The rebind is what repaints the row, since the list itself has not changed and
            // produces no diff. The holder's current position is used because the captured
            // position can go stale after list changes.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.remove.setOnClickListener { listener.onPlayerRemoved(player) }
    }

    class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.player_name)
        val remove: View = view.findViewById(R.id.remove_player)
    }

    interface PlayerActionListener {
        fun onPlayerSelected(player: Player)
        fun onPlayerRemoved(player: Player)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Player>() {
            // Same id means the same row, so an edited player is updated in place. Content
            // equality relies on Player's equals.
            override fun areItemsTheSame(oldItem: Player, newItem: Player) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Player, newItem: Player) = oldItem == newItem
        }
    }
}
