/*
 * A header row type whose areItemsTheSame reports a match whatever the other row is.
 */
package fr.melteza.actionouverite.model

class RecyclerViewHeader() : RecyclerViewRowType {
    override fun areItemsTheSame(other: RecyclerViewRowType) = true
}
