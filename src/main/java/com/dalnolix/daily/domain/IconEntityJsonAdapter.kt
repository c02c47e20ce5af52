/*
 * Reads and writes IconEntity as a JSON object with two string keys, active and disabled, both
 * handled by one shared String adapter. Reading accepts the keys in any order and skips unknown
 * ones. It requires both values before building the entity, while writing always emits active,
 * then disabled.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IconEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IconEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("active", "disabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "active")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("IconEntity").append(')') }

  override fun fromJson(reader: JsonReader): IconEntity {
    var active: String? = null
    var disabled: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key holding JSON null fails here at once, whereas a key never seen fails only after
      // endObject; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> active = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
            reader)
        1 -> disabled = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled",
            "disabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IconEntity(
        active = active ?: throw Util.missingProperty("active", "active", reader),
        disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader)
    )
  }

  /**
   * A null entity throws rather than writing JSON null; wrapping the adapter with nullSafe is
   * needed for that.
   */
  override fun toJson(writer: JsonWriter, value_: IconEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    stringAdapter.toJson(writer, value_.active)
    writer.name("disabled")
    stringAdapter.toJson(writer, value_.disabled)
    writer.endObject()
  }
}
