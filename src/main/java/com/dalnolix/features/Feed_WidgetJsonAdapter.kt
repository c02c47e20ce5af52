/*
 * Reads and writes Feed.Widget as a JSON object whose "weight" integer must be present and whose
 * "weight_boosts" map may be absent. Matching keys are looked up through one shared name table.
 * Their values are parsed by two delegate adapters that Moshi supplies once, at construction.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Feed_WidgetJsonAdapter(moshi: Moshi) : JsonAdapter<Feed.Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "weightBoosts")

  override fun fromJson(reader: JsonReader): Feed.Widget {
    var weight: Int? = null
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        0 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        // The map result is stored as is, so a null here is allowed, unlike weight.
        1 -> weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including nested objects or arrays, are consumed so
          // that the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so that the reader is left just past this object for the
    // caller.
    reader.endObject()
    return Feed.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  override fun toJson(writer: JsonWriter, value_: Feed.Widget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.name("weight_boosts")
    nullableMapOfStringIntAdapter.toJson(writer, value_.weightBoosts)
    writer.endObject()
  }

  /**
   * The capacity of 33 equals 21 + 11 + 1, the lengths of the three appended pieces.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("Feed.Widget").append(')') }
}
