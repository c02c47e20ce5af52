/*
 * Moves PaidSurvey.Widget between Kotlin and JSON. fromJson gathers the required integer "weight"
 * and the optional map "weight_boosts" from a single object, skipping other keys. toJson always
 * emits both fields.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PaidSurvey_WidgetJsonAdapter(moshi: Moshi) : JsonAdapter<PaidSurvey.Widget>() {
  /**
   * The names are prepared once so that selectName can match keys without building a string for
   * each one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "weightBoosts")

  /**
   * The reader must be positioned at the start of an object, or beginObject fails.
   */
  override fun fromJson(reader: JsonReader): PaidSurvey.Widget {
    var weight: Int? = null
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON name and the property name are both "weight", so either error message reports
        // the same label.
        0 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        1 -> weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unlisted keys are skipped with their values, so extra fields added by the sender do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaidSurvey.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaidSurvey.Widget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    // weight is a non-null Int, so it is always written as a number.
    intAdapter.toJson(writer, value_.weight)
    writer.name("weight_boosts")
    nullableMapOfStringIntAdapter.toJson(writer, value_.weightBoosts)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 for the prefix, 17 for "PaidSurvey.Widget" and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaidSurvey.Widget").append(')') }
}
