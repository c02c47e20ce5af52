/*
 * Converts AddOpinion.Widget to and from a JSON object whose keys are weight and weight_boosts,
 * using adapters that the given Moshi instance supplies for Int and for a map of String to Int.
 * The snake_case JSON key maps to the property weightBoosts. fromJson accepts the keys in any
 * order, skips unknown ones, and requires weight. toJson always writes both keys under the same
 * names that fromJson reads.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AddOpinion_WidgetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddOpinion.Widget>() {
  /**
   * selectName returns 0 for weight and 1 for weight_boosts; the JSON key weight_boosts differs
   * from the property name weightBoosts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
      emptySet(), "weightBoosts")

  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("AddOpinion.Widget").append(')') }

  public override fun fromJson(reader: JsonReader): AddOpinion.Widget {
    var weight: Int? = null
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A weight that is present but null fails here with unexpectedNull; an absent weight fails
        // later with missingProperty when the Widget is built.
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
    return AddOpinion.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: AddOpinion.Widget?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    intAdapter.toJson(writer, `value_`.weight)
    // Written under the same snake_case key that fromJson looks for, so the output can be read
    // back by this adapter.
    writer.name("weight_boosts")
    nullableMapOfStringIntAdapter.toJson(writer, `value_`.weightBoosts)
    writer.endObject()
  }
}
