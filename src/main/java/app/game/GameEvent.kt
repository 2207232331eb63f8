package app.game

/**
 * One-shot navigation events saying whether a truth or a dare was loaded.
 */
sealed class GameEvent {

  object TruthEvent : GameEvent()

  object DareEvent : GameEvent()
}
