/*
 * Category record. id is declared outside the constructor, so equals, hashCode and copy ignore it;
 * two categories with different ids but the same fields compare equal.
 */
package fr.melteza.actionouverite.model

data class Category(
        val name: String,

        val slug: String?,

        val isAdultContent: Boolean,

        val isCreatedByUser: Boolean,

        val isPremium: Boolean,

        val position: Int? = null
) {

    val isReadOnlyCategory get() = !isCreatedByUser

    var id: Long = 0

    companion object {
        /**
         * A user-made category has no slug or position and is never adult or premium.
         */
        fun newUserCategory(name: String) = Category(
                name = name,
                slug = null,
                isAdultContent = false,
                isCreatedByUser = true,
                isPremium = false
        )
    }
}
