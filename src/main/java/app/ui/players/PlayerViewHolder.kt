/*
 * Holds one player row, looking up its name text and edit and delete buttons once, then pointing
 * them at whichever player and callback were last bound.
 */
package app.ui.players

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Player

class PlayerViewHolder(private val layout: View) : RecyclerView.ViewHolder(layout) {

    private lateinit var player: Player
    private lateinit var callback: PlayerAdapter.Callback

    private val nameView: TextView = layout.findViewById(R.id.player_name)
    private val editButton: ImageButton = layout.findViewById(R.id.edit_player)
    private val deleteButton: ImageButton = layout.findViewById(R.id.delete_player)

    /**
     * The listeners are set once and read the lateinit fields at click time, so they act on the
     * current binding; bind must run before any click.
     */
    init {
        editButton.setOnClickListener { callback.onEdit(player) }
        deleteButton.setOnClickListener { callback.onDelete(player) }
    }

    fun bind(player: Player, callback: PlayerAdapter.Callback) {
        this.player = player
        this.callback = callback

        nameView.text = player.name
    }
}
