/*
 * Converts Entities.Widget to and from a JSON object that has a required integer "weight" and an
 * optional string-to-integer map "weight_boosts". The constructor builds the name table and both
 * delegate adapters once, and every fromJson and toJson call reuses them.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Entities_WidgetJsonAdapter(moshi: Moshi) : JsonAdapter<Entities.Widget>() {
  /**
   * Index 0 is "weight" and index 1 is "weight_boosts"; the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "weightBoosts")

  override fun fromJson(reader: JsonReader): Entities.Widget {
    // Both start null so that a key never seen can be detected after the loop; a repeated key
    // overwrites the earlier value.
    var weight: Int? = null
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
    reader.endObject()
    // An input such as {} leaves weight null and fails here through missingProperty, while a
    // missing weightBoosts stays null.
    return Entities.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  override fun toJson(writer: JsonWriter, value_: Entities.Widget?) {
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
   * The capacity of 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for
   * "Entities.Widget" and 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Entities.Widget").append(')') }
}
