/*
 * Pairs a Player with whether it is currently selected, as an immutable value.
 */
package fr.melteza.actionouverite.model

data class PlayerSelect(
    val player: Player,
    val isSelected: Boolean
)
