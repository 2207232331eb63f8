/*
 * Converts UpdateReminder.Config to and from JSON with Moshi, mapping the JSON names enabled,
 * versionCode and force_update onto its fields. fromJson reads one object and matches each name to
 * its index in options. It collects values into nullable locals and skips unknown names. An
 * explicit null, or any of the three fields missing, raises a Moshi data exception. toJson writes
 * all three fields in a fixed order and rejects a null Config.
 */
package fr.melteza.actionouverite.ui.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateReminder_ConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateReminder.Config>() {
  /**
   * The index order here must match the branches in fromJson: 0 for enabled, 1 for versionCode and
   * 2 for force_update.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "versionCode",
      "force_update")

  /**
   * This one Boolean adapter is shared by both enabled and force_update.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
      "enabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
      "versionCode")

  public override fun toString(): String = "GeneratedJsonAdapter(UpdateReminder.Config)"

  public override fun fromJson(reader: JsonReader): UpdateReminder.Config {
    var enabled: Boolean? = null
    var versionCode: Int? = null
    // A null value means the field has not been seen yet; these are checked after endObject. If a
    // key repeats, its last value wins.
    var forceUpdate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which leads to the skip branch.
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        1 -> versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode",
            "versionCode", reader)
        // The error gives both the Kotlin name forceUpdate and the JSON name force_update.
        2 -> forceUpdate = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("forceUpdate", "force_update", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"enabled":true,"versionCode":80} gets here with forceUpdate still null, so
    // missingProperty throws for force_update.
    return UpdateReminder.Config(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode",
            reader),
        forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "force_update",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateReminder.Config?) {
    // Only a non-null Config can be written; wrapping the adapter with nullSafe writes null
    // instead of throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("versionCode")
    intAdapter.toJson(writer, value_.versionCode)
    // The JSON name force_update is used here, so output read back by fromJson matches options.
    writer.name("force_update")
    booleanAdapter.toJson(writer, value_.forceUpdate)
    writer.endObject()
  }
}
