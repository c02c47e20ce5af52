/*
 * Converts PromptEntity.Range to and from a JSON object with integer startIndex and endIndex keys,
 * reading both through one shared Int adapter.
 */
package com.dalnolix.flash.data.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromptEntity_RangeJsonAdapter(moshi: Moshi) : JsonAdapter<PromptEntity.Range>() {
  /**
   * selectName returns positions in this list: 0 for startIndex, 1 for endIndex, -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startIndex", "endIndex")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "startIndex")

  override fun fromJson(reader: JsonReader): PromptEntity.Range {
    var startIndex: Int? = null
    var endIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys are accepted in any order, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> startIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startIndex",
            "startIndex", reader)
        1 -> endIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endIndex",
            "endIndex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: a key never seen leaves its local null and raises a missing-property
    // error naming it.
    return PromptEntity.Range(
        startIndex ?: throw Util.missingProperty("startIndex", "startIndex", reader),
        endIndex ?: throw Util.missingProperty("endIndex", "endIndex", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromptEntity.Range?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes startIndex before endIndex on every call.
    writer.beginObject()
    writer.name("startIndex")
    intAdapter.toJson(writer, value_.startIndex)
    writer.name("endIndex")
    intAdapter.toJson(writer, value_.endIndex)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PromptEntity.Range").append(')') }
}
