/*
 * Both states carry the current player, and only Play also holds the truth or dare text to show.
 */
package fr.melteza.actionouverite.model

sealed class GameState(
    val currentPlayer: String,
) {
    class Ready(currentPlayer: String) : GameState(currentPlayer)

    class Play(
        currentPlayer: String,
        val truthOrDareText: String,
    ) : GameState(currentPlayer)
}
