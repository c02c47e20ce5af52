/*
 * Serializes Opinions.Widget with Moshi. fromJson walks the object's keys once and collects
 * "weight" and "weight_boosts" into locals, then builds the widget and requires weight. toJson
 * writes the same two names back in a fixed order.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Opinions_WidgetJsonAdapter(moshi: Moshi) : JsonAdapter<Opinions.Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "weight")

  /**
   * Built as Map<String, Integer>, so the map's values come back boxed and may be read by Moshi's
   * integer handling.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "weightBoosts")

  override fun fromJson(reader: JsonReader): Opinions.Widget {
    var weight: Int? = null
    // Stays null both when the key is absent and when its value reads as null; the constructor
    // receives either case unchanged.
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"x":1,"weight":3} first gives -1, skipping x, and then 0, storing 3.
      when (reader.selectName(options)) {
        0 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        1 -> weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Opinions.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  /**
   * A null widget is refused at once, before anything is written, so the writer is not left
   * holding a half-open object.
   */
  override fun toJson(writer: JsonWriter, value_: Opinions.Widget?) {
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
   * 37 comes from 21 + 15 + 1, exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Opinions.Widget").append(')') }
}
