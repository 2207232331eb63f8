/*
 * A named player as stored in the players table.
 */
package fr.melteza.actionouverite.model

/**
 * Not a constructor property, so equals ignores the id. Stays 0 until the database assigns one.
 */
data class Player(val name: String) {
    var id: Long = 0
}
