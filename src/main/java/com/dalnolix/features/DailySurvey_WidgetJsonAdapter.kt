/*
 * Converts DailySurvey.Widget to and from a JSON object with the keys weight and weight_boosts,
 * using adapters that the given Moshi instance supplies for Int and for a map of String to Int.
 * The snake_case key weight_boosts fills the property weightBoosts. fromJson reads the keys in any
 * order, skips unknown ones, and fails without weight. toJson always writes both keys.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DailySurvey_WidgetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailySurvey.Widget>() {
  /**
   * Position in this list decides the selectName result: 0 for weight, 1 for weight_boosts, and -1
   * for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
      emptySet(), "weightBoosts")

  public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("DailySurvey.Widget").append(')') }

  public override fun fromJson(reader: JsonReader): DailySurvey.Widget {
    var weight: Int? = null
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        // A null map is kept as null here and does not raise an error the way a null weight does.
        1 -> weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty covers a weight key that never appeared in the object.
    return DailySurvey.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: DailySurvey.Widget?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    intAdapter.toJson(writer, `value_`.weight)
    // Uses the same snake_case name that fromJson matches, so written output reads back unchanged.
    writer.name("weight_boosts")
    nullableMapOfStringIntAdapter.toJson(writer, `value_`.weightBoosts)
    writer.endObject()
  }
}
