/*
 * Passes PlayerDao's player-count Observable through unchanged, so subscribers get whatever counts
 * that DAO emits.
 */
package app.menu

import androidx.lifecycle.ViewModel
import dao.PlayerDao
import io.reactivex.Observable

/**
 * The menu's view model: the saved player count decides where Play leads.
 */
class MenuViewModel(private val playerDao: PlayerDao) : ViewModel() {
    fun observePlayerCount(): Observable<Int> = playerDao.observePlayerCount()
}
