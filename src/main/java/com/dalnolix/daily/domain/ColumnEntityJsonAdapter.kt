/*
 * Converts ColumnEntity to and from JSON with Moshi. The sub-adapters are built once from the
 * given Moshi instance and shared by both directions. fromJson matches each name against the
 * options table, holds each value in a nullable local, and then builds the entity, failing on any
 * required field that is null or absent. toJson writes all nine names in the same order as the
 * table.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ColumnEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ColumnEntity>() {
  /**
   * selectName returns a position in this list, so the when branches in fromJson depend on this
   * order; for example, "position" is index 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auto_enabled", "color",
      "hide_for", "key", "label", "mobile_background_color", "mobile_text_color", "position",
      "short_label")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "autoEnable")

  /**
   * This one instance reads and writes color, label, both mobile colors and shortLabel.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hideFor")

  /**
   * This adapter lets a JSON null through, which is how key may end up null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  public override fun fromJson(reader: JsonReader): ColumnEntity {
    // Each local starts as null, so a field still null after the loop never appeared in the
    // object.
    var autoEnable: Boolean? = null
    var color: String? = null
    var hideFor: List<String>? = null
    var key: String? = null
    var label: String? = null
    var mobileBackgroundColor: String? = null
    var mobileTextColor: String? = null
    var position: Int? = null
    var shortLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unlisted name gives -1. If a name repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once, and the error names both the Kotlin and
        // the JSON name.
        0 -> autoEnable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("autoEnable", "auto_enabled", reader)
        1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        2 -> hideFor = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hideFor", "hide_for", reader)
        3 -> key = nullableStringAdapter.fromJson(reader)
        4 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        5 -> mobileBackgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mobileBackgroundColor", "mobile_background_color", reader)
        6 -> mobileTextColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mobileTextColor", "mobile_text_color", reader)
        7 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        8 -> shortLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLabel",
            "short_label", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array, so unknown structured fields are
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null here was missing. For example, an object without "position"
    // throws missingProperty("position", "position"), while a missing key simply stays null.
    return ColumnEntity(
        autoEnable = autoEnable ?: throw Util.missingProperty("autoEnable", "auto_enabled",
            reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        hideFor = hideFor ?: throw Util.missingProperty("hideFor", "hide_for", reader),
        key = key,
        label = label ?: throw Util.missingProperty("label", "label", reader),
        mobileBackgroundColor = mobileBackgroundColor ?: throw
            Util.missingProperty("mobileBackgroundColor", "mobile_background_color", reader),
        mobileTextColor = mobileTextColor ?: throw Util.missingProperty("mobileTextColor",
            "mobile_text_color", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        shortLabel = shortLabel ?: throw Util.missingProperty("shortLabel", "short_label", reader)
    )
  }

  /**
   * A null entity is rejected instead of being written as JSON null; callers wanting that must
   * wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ColumnEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auto_enabled")
    booleanAdapter.toJson(writer, value_.autoEnable)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("hide_for")
    listOfStringAdapter.toJson(writer, value_.hideFor)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("mobile_background_color")
    stringAdapter.toJson(writer, value_.mobileBackgroundColor)
    writer.name("mobile_text_color")
    stringAdapter.toJson(writer, value_.mobileTextColor)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("short_label")
    stringAdapter.toJson(writer, value_.shortLabel)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: 21 chars for "GeneratedJsonAdapter(", 12
   * for "ColumnEntity" and 1 for ")".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ColumnEntity").append(')')
  }
}
