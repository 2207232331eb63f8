/*
 * A contract for list rows that lets each row decide whether another row stands for the same item.
 */
package fr.melteza.actionouverite.model

interface RecyclerViewRowType {
    fun areItemsTheSame(other: RecyclerViewRowType): Boolean
}
