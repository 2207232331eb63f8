/*
 * Converts a single question item to and from JSON, using separate adapters for its type, its text
 * and its premium flag. fromJson accepts the three keys in any order and skips any others. It
 * throws if a value is null or if a key is still missing once the object ends. toJson writes the
 * same three keys back in a fixed order, using the snake_case form for the premium flag.
 */
package fr.melteza.actionouverite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataImport_Categorie_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataImport.Categorie.Item>() {
    /**
     * The index of each name in this list is the branch number in fromJson: 0 for type, 1 for
     * text, 2 for is_premium.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "text",
            "is_premium",
        )

    /**
     * How ItemType is parsed is left to whatever adapter Moshi supplies for that class. This code
     * only rejects a null result.
     */
    private val itemTypeAdapter: JsonAdapter<ItemType> =
        moshi.adapter(
            ItemType::class.java,
            emptySet(),
            "type",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    /**
     * This uses the primitive boolean type, matching the non-null isPremium property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isPremium",
        )

    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter(").append("DataImport.Categorie.Item").append(')') }

    override fun fromJson(reader: JsonReader): DataImport.Categorie.Item {
        var type: ItemType? = null
        var text: String? = null
        var isPremium: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each recognised key overwrites its local, so a duplicated "text" keeps its second
            // value. Unknown keys fall through to -1 and are skipped.
            when (reader.selectName(options)) {
                0 ->
                    type =
                        itemTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )

                1 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "text",
                                "text",
                                reader,
                            )

                2 ->
                    isPremium =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isPremium",
                                "is_premium",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties are mandatory. For example, {"type":...,"text":"Sing"} reaches this
        // point without is_premium and throws a missing-property error.
        return DataImport.Categorie.Item(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            isPremium =
                isPremium
                    ?: throw Util.missingProperty(
                        "isPremium",
                        "is_premium",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DataImport.Categorie.Item?,
    ) {
        // A null item is refused outright rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        itemTypeAdapter.toJson(writer, value.type)

        writer.name("text")
        stringAdapter.toJson(writer, value.text)

        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.endObject()
    }
}
