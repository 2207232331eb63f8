/*
 * Maps a stored integer id to a game mode, so an id of 2 gives RANDOM and an unknown id such as 5
 * falls back to TAKING_TURNS.
 */
package fr.melteza.actionouverite.model

enum class GameMode(
    val id: Int,
) {
    TAKING_TURNS(1),
    RANDOM(2),
    ;

    companion object {
        fun forIdOrDefault(id: Int) = values().filter { it.id == id }.getOrElse(0) { TAKING_TURNS }
    }
}
