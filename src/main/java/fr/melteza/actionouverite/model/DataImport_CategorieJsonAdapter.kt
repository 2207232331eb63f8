/*
 * Converts one category object to and from JSON. It gives each field to a shared primitive,
 * String, Boolean or List adapter taken from Moshi. The item list goes through a parameterized
 * List adapter, which in turn uses the Item adapter. Reading collects the six fields into nullable
 * locals in any key order and then constructs the category. A null value fails at once, while a
 * missing key fails only after the whole object has been read. Writing emits the snake_case keys
 * that reading expects, so a written category can be read back.
 */
package fr.melteza.actionouverite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataImport_CategorieJsonAdapter(moshi: Moshi) : JsonAdapter<DataImport.Categorie>() {

    /**
     * The index of each name decides which branch of fromJson handles it, from 0 for "position" to
     * 5 for "items". The entries must stay in step with those branches.
     */
    private val options = JsonReader.Options.of(
        "position",
        "slug",
        "name",
        "is_adult_content",
        "is_premium",
        "items"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")
    /**
     * One String adapter serves both slug and name. The field name passed here only affects how
     * Moshi looks up the adapter, not which property it is used for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")
    /**
     * Both is_adult_content and is_premium are read and written through this single Boolean
     * adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAdultContent")
    private val listOfItemAdapter: JsonAdapter<List<DataImport.Categorie.Item>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DataImport.Categorie.Item::class.java),
            emptySet(),
            "items",
        )

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(").append("DataImport.Categorie").append(')') }

    override fun fromJson(reader: JsonReader): DataImport.Categorie {
        var position: Int? = null
        var slug: String? = null
        var name: String? = null
        var isAdultContent: Boolean? = null
        var isPremium: Boolean? = null
        var items: List<DataImport.Categorie.Item>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in the options list give -1. For example, {"slug":"x","color":"red"} sets
            // slug and skips "color" entirely.
            when (reader.selectName(options)) {
                0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Error messages for the flags carry both the Kotlin property name and its
                // snake_case JSON key, so a failure can be traced in either form.
                3 -> isAdultContent = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAdultContent", "is_adult_content", reader)
                4 -> isPremium = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPremium", "is_premium", reader)
                5 -> items = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field is required. A category that lacks "is_premium" throws here, even if all the
        // other keys were present.
        return DataImport.Categorie(
            position = position ?: throw Util.missingProperty("position", "position", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isAdultContent = isAdultContent ?: throw Util.missingProperty("isAdultContent", "is_adult_content", reader),
            isPremium = isPremium ?: throw Util.missingProperty("isPremium", "is_premium", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    /**
     * The keys are written in the same order as the options list, and each uses its JSON name
     * rather than its Kotlin name.
     */
    override fun toJson(writer: JsonWriter, value: DataImport.Categorie?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("is_adult_content")
        booleanAdapter.toJson(writer, value.isAdultContent)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("items")
        listOfItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
