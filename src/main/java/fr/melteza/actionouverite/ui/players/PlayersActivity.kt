/*
 * Lets the user list, add, edit and delete players, while PlayerManagerViewModel holds the list
 * and performs the saves and deletes. The list follows viewModel.players and switches an
 * empty-state view on or off. Both the add button and the adapter's edit callback open the same
 * dialog, whose confirm button calls savePlayer. The view model's doneEvent brings up the rate
 * bottom sheet, and its messenger turns string resources into toasts. The latest dialog is kept so
 * it can be cancelled on that event and dismissed on destroy.
 */
package fr.melteza.actionouverite.ui.players

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.ToolbarActivity
import app.toolbar.BottomSheetRate
import app.livedata.Messenger
import fr.melteza.actionouverite.databinding.ActivityPlayersBinding
import app.ui.players.PlayerAdapter
import app.sharing.AppAnalytics
import app.viewmodel.PlayerManagerViewModel
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Player
import javax.inject.Inject

class PlayersActivity : ToolbarActivity(), PlayerAdapter.Callback {

    companion object {

        /**
         * Opens the screen from any activity with an explicit intent and no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PlayersActivity::class.java))
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AppAnalytics

    @Inject
    lateinit var bottomSheetRate: BottomSheetRate

    private lateinit var binding: ActivityPlayersBinding

    private lateinit var viewModel: PlayerManagerViewModel

    /**
     * Holds the most recently created player dialog; each new dialog replaces it, so only that one
     * is cancelled or dismissed later.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbarTitleRes(R.string.settings_players_title)

        viewModel = ViewModelProvider(this, viewModelFactory)[PlayerManagerViewModel::class.java]

        val adapter = PlayerAdapter(this)
        binding.playersList.layoutManager = LinearLayoutManager(this)
        binding.playersList.adapter = adapter

        binding.addButton.setOnClickListener(::onAddPlayerClicked)
        // Both observers are bound to this activity, so they stop delivering once it is destroyed.
        viewModel.players.observe(this) { onPlayersChanged(adapter, it) }
        viewModel.doneEvent.observe(this, ::onRateSheetRequested)

        observeMessages()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        alertDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(this, "Players")
    }

    override fun onEdit(player: Player) {
        showPlayerDialog(player)
    }

    override fun onDelete(player: Player) {
        viewModel.deletePlayer(player)
    }

    /**
     * The open dialog is cancelled first, so the sheet does not appear with the player dialog
     * still behind it; the Unit payload is ignored.
     */
    private fun onRateSheetRequested(u: Unit) {
        alertDialog?.cancel()
        bottomSheetRate.show(supportFragmentManager)
    }

    @SuppressLint("InflateParams")
    private fun showPlayerDialog(player: Player?) {
        // Inflated with a null parent because the dialog supplies the container, which is why the
        // lint warning is suppressed.
        val dialogView = layoutInflater.inflate(R.layout.layout_add_player, null)
        val playerName = dialogView.findViewById<EditText>(R.id.player_name)

        // When editing, the old name is prefilled with the cursor at its end; a null player means
        // a new one is being added.
        if (player != null) {
            playerName.setText(player.name, TextView.BufferType.EDITABLE)
            playerName.setSelection(player.name.length)
        }

        // Because the dialog is not cancelable, back presses and outside touches do nothing, and
        // only the buttons or code can close it.
        val alertDialog = AlertDialog.Builder(this)
            .apply {
                if (player == null) {
                    setTitle(R.string.settings_players_add)
                } else {
                    setTitle(R.string.settings_players_edit)
                }
            }
            .setView(dialogView)
            .setCancelable(false)
            .apply {
                if (player == null) {
                    setPositiveButton(R.string.add, null)
                } else {
                    setPositiveButton(R.string.edit, null)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .apply {
                // window is available right after create(); the keyboard is requested so the name
                // can be typed at once.
                window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                this@PlayersActivity.alertDialog = this@apply
            }

        // The positive button's listener is replaced after show, which skips the default
        // auto-dismiss. The dialog therefore stays open on confirm until doneEvent cancels it.
        alertDialog.setOnShowListener { onDialogShown(player, playerName, it) }
        alertDialog.show()
    }

    private fun onDialogShown(player: Player?, playerName: EditText, dialog: DialogInterface) {
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener { onDialogConfirmed(player, playerName, it) }
    }

    private fun onDialogConfirmed(player: Player?, playerName: EditText, view: View) {
        // Passes the raw text, which may be empty or blank, along with the player, or null for a
        // new one; any validation is left to savePlayer.
        viewModel.savePlayer(player, playerName.text.toString())
    }

    private fun onAddPlayerClicked(view: View) {
        showPlayerDialog(null)
    }

    private fun onPlayersChanged(adapter: PlayerAdapter, players: List<Player>?) {
        // A null list counts as empty, so the empty view shows, and submitList still receives the
        // null.
        if (players.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }

        adapter.submitList(players)
    }

    private fun observeMessages() {
        // Each message is a string resource id, shown as a long toast.
        viewModel.messenger.listen(this, object : Messenger.Observer {
            override fun onMessage(messageRes: Int) {
                Toast.makeText(this@PlayersActivity, messageRes, Toast.LENGTH_LONG).show()
            }
        })
    }

}
