/*
 * Runs one truth-or-dare game. loadPlayers fetches the chosen players, or two default ones, and
 * picks who starts by game mode. nextTurn moves to the next player, and loadTruth and loadDare
 * fetch a random item from the selected categories. Screen state goes out through gameState as
 * Ready (whose turn it is) or Play (the player plus the item text). The events stream reports a
 * query that found nothing. setCategoryIds must be called first. DAO work runs on the io
 * scheduler, and results are applied on the main thread.
 */
package app.game

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dao.ItemDao
import dao.PlayerDao

import fr.melteza.actionouverite.App
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.GameMode
import fr.melteza.actionouverite.model.GameState
import fr.melteza.actionouverite.model.ItemType
import fr.melteza.actionouverite.model.Player

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.livedata.SingleLiveEvent

import app.prefs.PurchaseState
import app.prefs.UserPreferences
import app.util.addDisposable
import app.util.random as randomInt

class GameViewModel(
  application: Application,
  private val playerDao: PlayerDao,
  private val itemDao: ItemDao,
  private val userSettings: PurchaseState,
  private val userPrefs: UserPreferences
) : AndroidViewModel(application) {

  private val gameState = MutableLiveData<GameState>()

  private val events = SingleLiveEvent<GameEvent>()
  private val disposables = CompositeDisposable()

  /**
   * Both stay unset until setCategoryIds is called. Reading either one earlier, as the loads do,
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var categoryIds: LongArray
  private lateinit var gameMode: GameMode

  private var currentPlayerIndex = 0
  private var players: List<Player> = emptyList()
  /**
   * These hold the ids of the last truth and dare shown, which are passed to the excluding
   * queries. Each is null until an item of its type has been shown, and then the unfiltered query
   * is used.
   */
  private var lastTruthId: Long? = null
  private var lastDareId: Long? = null

  /**
   * This getter indexes players, so it throws while the list is empty. It is only valid after
   * loadPlayers has succeeded, and that list is never empty because of the defaults fallback.
   */
  private val currentPlayer: Player
    get() = players[currentPlayerIndex]

  private fun onPlayersLoaded(players: List<Player>) {
    this.players = players
    // TAKING_TURNS always starts from the first player, while RANDOM draws a starting index from
    // the whole list.
    currentPlayerIndex = when (gameMode) {
      GameMode.TAKING_TURNS -> 0
      GameMode.RANDOM -> (0..players.lastIndex).randomInt()
    }
    gameState.value = GameState.Ready(currentPlayer.name)
  }

  private fun createDefaultPlayers(): List<Player> {
    val defaultAlias1 = (getApplication<App>()).getString(R.string.player_1)
    val defaultAlias2 = (getApplication<App>()).getString(R.string.player_2)
    return listOf(Player(defaultAlias1), Player(defaultAlias2))
  }

  private fun loadItem(type: ItemType) {
    val itemSource = when (type) {
      ItemType.TRUTH -> {
        lastTruthId?.let { truthId -> itemDao.getRandomTruthExcluding(categoryIds, truthId) } ?: itemDao.getRandomTruth(categoryIds)
      }
      ItemType.DARE -> {
        lastDareId?.let { dareId -> itemDao.getRandomDareExcluding(categoryIds, dareId) } ?: itemDao.getRandomDare(categoryIds)
      }
    }

    // incrementPlayedCount runs for each loaded item; the subscription is kept in disposables so onCleared() can
    // dispose it.
    disposables.addDisposable(
        itemSource.doOnSuccess { itemDao.incrementPlayedCount(it.id) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
              // The query source completes without an item when nothing matches, so the UI gets a
              // one-shot event for the requested type.
              when (type) {
                ItemType.TRUTH -> events.value = GameEvent.TruthEvent
                ItemType.DARE -> events.value = GameEvent.DareEvent
              }
            }
            .subscribe {
              // The id is stored by the item's own type, so the next query of that type can
              // exclude it.
              when (it.type) {
                ItemType.TRUTH -> lastTruthId = it.id
                ItemType.DARE -> lastDareId = it.id
              }
              gameState.value = GameState.Play(currentPlayer.name, it.text)
            }
    )
  }

  private fun advancePlayer() {
    when (gameMode) {
      // The index wraps around. With 3 players, index 2 goes back to 0.
      GameMode.TAKING_TURNS -> currentPlayerIndex =
        if (currentPlayerIndex < players.lastIndex) currentPlayerIndex + 1
        else 0
      GameMode.RANDOM -> {
        // The index is drawn again from the whole range, including the current index.
        currentPlayerIndex = (0..players.lastIndex).randomInt()
      }
    }
  }

  fun setCategoryIds(categoryIds: LongArray) {
    this.categoryIds = categoryIds
    gameMode = userPrefs.gameMode
  }

  override fun onCleared() {
    disposables.dispose()
  }

  fun nextTurn() {
    advancePlayer()
    gameState.value = GameState.Ready(currentPlayer.name)
  }

  fun getEvents(): SingleLiveEvent<GameEvent> {
    return events
  }

  fun getGameState(): LiveData<GameState> {
    return gameState
  }

  fun loadDare() {
    loadItem(ItemType.DARE)
  }

  fun loadPlayers(playerIds: LongArray): Single<List<Player>> {
    // Empty lists fail isNotEmpty and toSingle supplies the defaults; createDefaultPlayers runs when the
    // chain is built, whatever the DAO returns.
    return playerDao.getPlayers(playerIds)
        .filter { it.isNotEmpty() }
        .toSingle(createDefaultPlayers())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { onPlayersLoaded(it) }
  }

  fun loadTruth() {
    loadItem(ItemType.TRUTH)
  }
}
