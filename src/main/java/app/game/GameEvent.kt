package app.game

/**
 * One-shot events saying that no truth or no dare was found.
 */
sealed class GameEvent {

  object TruthEvent : GameEvent()

  object DareEvent : GameEvent()
}
