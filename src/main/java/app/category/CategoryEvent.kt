/*
 * One-shot category screen events: added (with the saved row), renamed, creation requested, empty
 * name rejected.
 */
package app.category

import fr.melteza.actionouverite.model.Category

sealed class CategoryEvent {
    data class CategoryAddedEvent(val category: Category) : CategoryEvent()
    object CategoryUpdated : CategoryEvent()
    object NewCategoryRequested : CategoryEvent()
    object EmptyNameError : CategoryEvent()
}
