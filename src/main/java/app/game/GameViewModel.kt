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
import fr.melteza.actionouverite.model.Item
import fr.melteza.actionouverite.model.ItemType
import fr.melteza.actionouverite.model.Player

import ha.q_2

import la.b_2

import app.livedata.SingleLiveEvent

import app.prefs.PurchaseState
import app.prefs.UserPreferences
import app.util.addTo
import app.util.randomInt

class GameViewModel(
  application: Application,
  private val playerDao: PlayerDao,
  private val itemDao: ItemDao,
  private val userSettings: PurchaseState,
  private val userPrefs: UserPreferences
) : AndroidViewModel(application) {

  private val gameState = MutableLiveData<GameState>()

  private val navigation = SingleLiveEvent<GameEvent>()
  private val disposables = b_2()

  /**
   * Set by setCategoryIds, which must run before any load, or reading them throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var categoryIds: LongArray
  private lateinit var gameMode: GameMode

  private var currentPlayerIndex = 0
  private var players: List<Player> = emptyList()
  /**
   * Ids of the last truth and dare shown; the next query excludes them to avoid an immediate
   * repeat. Null before the first.
   */
  private var lastTruthId: Long? = null
  private var lastDareId: Long? = null

  /**
   * Throws when players is empty; loadPlayers swaps an empty result for two default players.
   */
  private val currentPlayer: Player
    get() = players[currentPlayerIndex]

  private fun onPlayersLoaded(players: List<Player>) {
    this.players = players
    currentPlayerIndex = when (gameMode) {
      GameMode.TAKING_TURNS -> 0
      GameMode.RANDOM -> (0..players.size).randomInt()
    }
    gameState.n(GameState.Ready(currentPlayer.name))
  }

  private fun createDefaultPlayers(): List<Player> {
    val defaultAlias1 = (getApplication<App>()).getString(R.string.player_1)
    val defaultAlias2 = (getApplication<App>()).getString(R.string.player_2)
    return listOf(Player(defaultAlias1), Player(defaultAlias2))
  }

  private fun loadItem(type: ItemType) {
    val itemSource = when (type) {
      ItemType.TRUTH -> {
        // With a previous truth, query excluding it; otherwise any truth in the categories.
        lastTruthId?.let { truthId -> itemDao.getTruthExcept(categoryIds, truthId) } ?: itemDao.getTruth(categoryIds)
      }
      ItemType.DARE -> {
        lastDareId?.let { dareId -> itemDao.getDareExcept(categoryIds, dareId) } ?: itemDao.getDare(categoryIds)
      }
    }

    // markItemUsed runs for each loaded item; the subscription is kept in disposables so e() can
    // dispose it.
    disposables.addTo(
        itemSource.c(
            na.d_2<Item> { itemDao.markItemUsed(it.id) })
            .i(eb.a_2.b())
            .e(ka.a_2.a())
            .b {
              when (type) {
                ItemType.TRUTH -> navigation.n(GameEvent.TruthEvent)
                ItemType.DARE -> navigation.n(GameEvent.DareEvent)
              }
            }
            .f {
              // Stores the id under the item's own type, for the exclusion on the next load.
              when (it.type) {
                ItemType.TRUTH -> lastTruthId = it.id
                ItemType.DARE -> lastDareId = it.id
              }
              gameState.n(GameState.Play(currentPlayer.name, it.text))
            }
    )
  }

  private fun advancePlayer() {
    when (gameMode) {
      // Wraps from the last index to 0; with players [A, B, C], index 2 goes to 0.
      GameMode.TAKING_TURNS -> currentPlayerIndex =
        if (currentPlayerIndex < players.lastIndex) currentPlayerIndex + 1
        else 0
      GameMode.RANDOM -> {
        currentPlayerIndex = (0..players.size).randomInt()
      }
    }
  }

  fun setCategoryIds(categoryIds: LongArray) {
    this.categoryIds = categoryIds
    // Game mode is read once here; later preference changes do not affect this game.
    gameMode = userPrefs.gameMode
  }

  override fun e() {
    disposables.d()
  }

  fun nextTurn() {
    advancePlayer()
    gameState.n(GameState.Ready(currentPlayer.name))
  }

  fun getNavigation(): SingleLiveEvent<GameEvent> {
    return navigation
  }

  fun getGameState(): LiveData<GameState> {
    return gameState
  }

  fun loadDare() {
    loadItem(ItemType.DARE)
  }

  fun loadPlayers(playerIds: LongArray): q_2<List<Player>> {
    // Empty lists fail isNotEmpty and k supplies the defaults; createDefaultPlayers runs when the
    // chain is built, whatever the DAO returns.
    return playerDao.getPlayers(playerIds)
        .d { it.isNotEmpty() }
        .k(createDefaultPlayers())
        .l(eb.a_2.b())
        .g(ka.a_2.a())
        .c { onPlayersLoaded(it) }
  }

  fun loadTruth() {
    loadItem(ItemType.TRUTH)
  }
}
