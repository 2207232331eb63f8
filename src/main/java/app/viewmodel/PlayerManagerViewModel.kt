/*
 * Backs a player-management screen: exposes the stored players as LiveData from the DAO and adds,
 * renames or deletes players on the io scheduler. Saving checks the trimmed name first and reports
 * an empty one through messenger; a finished save fires doneEvent on the main thread, while
 * deletion fires nothing.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.livedata.Messenger
import app.livedata.SingleLiveEvent
import app.sharing.AppAnalytics
import dao.PlayerDao
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Player
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlayerManagerViewModel(
    private val playerDao: PlayerDao,
    private val analytics: AppAnalytics
) : ViewModel() {

    val players: LiveData<List<Player>> = playerDao.getAllPlayers()

    val doneEvent = SingleLiveEvent<Unit>()

    val messenger = Messenger()

    /**
     * A null player means create, otherwise the existing player is renamed. Example: "  Ann " is
     * saved as "Ann", while "   " trims to empty and only shows the error.
     */
    fun savePlayer(player: Player?, playerName: String) {
        val sanitizedPlayerName = playerName.trim()

        if (TextUtils.isEmpty(sanitizedPlayerName)) {
            messenger.showMessage(R.string.settings_players_add_empty_name_err)
        } else {
            // Run the write asynchronously and fire doneEvent when it completes
            Completable.fromAction {
                // The write runs on the io scheduler and completion is observed on the main
                // thread, where doneEvent is called.
                if (player == null) {
                    playerDao.insert(Player(sanitizedPlayerName))
                } else {
                    // id is assigned after copy so the renamed Player carries the original's id
                    // into the update.
                    playerDao.update(player.copy(name = sanitizedPlayerName).also {
                        it.id = player.id
                    })
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { doneEvent.call() }
        }
    }

    /**
     * No completion handler is attached, so deletion sends neither doneEvent nor a message.
     */
    fun deletePlayer(player: Player) {
        Completable.fromAction {
            playerDao.delete(player)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
