/*
 * Reads and writes the top-level DataImport object by giving the version to an Int adapter and the
 * categories to a List adapter, both built from the same Moshi instance. The Categorie adapter in
 * turn handles each list element. fromJson stores each field in a nullable local while it walks
 * the object's names. It builds the data class only after the object is closed, so a field that is
 * absent or null fails with an error naming it. toJson writes both fields in a fixed order and
 * accepts no null root value.
 */
package fr.melteza.actionouverite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class DataImportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataImport>() {
    /**
     * The position of each name here is the index that selectName returns, so "version" maps to
     * branch 0 and "categories" to branch 1. Reordering the names without changing the branches
     * would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "categories")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "version",
        )

    private val listOfCategorieAdapter: JsonAdapter<List<DataImport.Categorie>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DataImport.Categorie::class.java,
            ),
            emptySet(),
            "categories",
        )

    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(").append("DataImport").append(')') }

    override fun fromJson(reader: JsonReader): DataImport {
        var version: Int? = null
        var categories: List<DataImport.Categorie>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, because each branch simply overwrites
            // the local.
            when (reader.selectName(options)) {
                0 ->
                    version =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "version",
                                "version",
                                reader,
                            )

                1 ->
                    categories =
                        listOfCategorieAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "categories",
                                "categories",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped so that the reader stops at the
                    // next name. For example, {"version":1,"extra":[1,2]} ignores the whole array.
                    reader.skipValue()
                }
            }
        }

        // The required-field checks run only after the object is fully consumed, so the order of
        // keys in the JSON does not matter.
        reader.endObject()
        return DataImport(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DataImport?,
    ) {
        // Null is rejected here because the adapter is non-null by default. Callers that need to
        // write null must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("categories")
        listOfCategorieAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
