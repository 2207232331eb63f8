/*
 * Holds the player list from the DAO and a selection set that outlives the fragment's views. The
 * adapter reads isSelected and taps call selectPlayer. selectedCount is pushed after every change,
 * and load republishes it for a fresh observer.
 */
package app.selectplayers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dao.PlayerDao
import fr.melteza.actionouverite.model.Player
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Saved players and the ids chosen for the next game, in the order they were picked.
 */
class SelectPlayersViewModel(private val playerDao: PlayerDao) : ViewModel() {

    val players: LiveData<List<Player>> = playerDao.getAllPlayers()

    /**
     * Insertion order is kept, so getPlayerIds returns ids in pick order. Re-selecting a
     * deselected id appends it at the end.
     */
    private val selectedIds = linkedSetOf<Long>()
    val selectedCount = MutableLiveData<Int>()

    fun load() {
        selectedCount.value = selectedIds.size
    }

    fun getPlayerIds(): LongArray = selectedIds.toLongArray()

    fun isSelected(id: Long) = id in selectedIds

    /**
     * A tap on a selected player deselects it.
     */
    fun selectPlayer(player: Player) {
        // remove returns false when the id was absent, so one call toggles: with {3, 7}, tapping 3
        // leaves {7}, and then tapping 5 gives {7, 5}.
        if (!selectedIds.remove(player.id)) selectedIds.add(player.id)
        selectedCount.value = selectedIds.size
    }

    fun removePlayer(player: Player) {
        selectedIds.remove(player.id)
        selectedCount.value = selectedIds.size
        // The selection and count change at once, before the delete runs on an IO thread.
        Completable.fromAction { playerDao.delete(player) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
