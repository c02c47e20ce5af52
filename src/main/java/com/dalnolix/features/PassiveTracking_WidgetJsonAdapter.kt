/*
 * Converts PassiveTracking.Widget to and from JSON through Moshi, with the same two fields and
 * rules as the other widget adapters. Reading requires "weight", accepts a missing or null
 * "weight_boosts" and ignores unknown keys. Writing emits "weight" and then "weight_boosts".
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PassiveTracking_WidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveTracking.Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  /**
   * Looked up with the primitive int type, because weight is a non-nullable Int on the widget.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "weightBoosts")

  override fun fromJson(reader: JsonReader): PassiveTracking.Widget {
    var weight: Int? = null
    // With {"weight":2,"weight_boosts":{"a":1}} this ends the loop holding the map {a=1} and
    // weight 2.
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // The loop stops at the closing brace because hasNext turns false there, and endObject then
    // consumes that brace.
    reader.endObject()
    return PassiveTracking.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  /**
   * The parameter is nullable only to match the JsonAdapter signature; a null value throws
   * immediately.
   */
  override fun toJson(writer: JsonWriter, value_: PassiveTracking.Widget?) {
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
   * The capacity of 44 is 21 + 22 + 1, the size of "GeneratedJsonAdapter(PassiveTracking.Widget)".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PassiveTracking.Widget").append(')') }
}
