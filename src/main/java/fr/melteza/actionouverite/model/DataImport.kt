/*
 * Describes the imported question data as Moshi-mapped data classes: a versioned list of
 * categories, each holding items, with snake_case JSON keys mapped onto the Kotlin flag names
 * through the Json annotations.
 */
package fr.melteza.actionouverite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataImport(
    val version: Int,
    val categories: List<Categorie>,
) {
    @JsonClass(generateAdapter = true)
    data class Categorie(
        val position: Int,
        val slug: String,
        val name: String,
        @Json(name = "is_adult_content")
        val isAdultContent: Boolean,
        @Json(name = "is_premium")
        val isPremium: Boolean,
        val items: List<Item>,
    ) {
        @JsonClass(generateAdapter = true)
        data class Item(
            val type: ItemType,
            val text: String,
            @Json(name = "is_premium")
            val isPremium: Boolean,
        )
    }
}
