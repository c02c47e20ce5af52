/*
 * Maps NotifyWalletMerge.Widget to a JSON object with the keys "weight" and "weight_boosts" and
 * back. Keys may arrive in any order, and unknown ones are skipped. On writing, both keys are
 * always emitted in a fixed order. Only "weight" must be present when reading.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NotifyWalletMerge_WidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotifyWalletMerge.Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "weight")

  /**
   * Keys and integer values inside the map are handled entirely by this delegate.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "weightBoosts")

  override fun fromJson(reader: JsonReader): NotifyWalletMerge.Widget {
    var weight: Int? = null
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result from the int adapter is rejected through unexpectedNull rather than left
        // for the missing-property check.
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
    // If the loop ended without ever matching index 0, weight is still null and missingProperty is
    // thrown instead of building the widget.
    return NotifyWalletMerge.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotifyWalletMerge.Widget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.name("weight_boosts")
    // This is written even when weightBoosts is null, and the map adapter decides how that value
    // appears.
    nullableMapOfStringIntAdapter.toJson(writer, value_.weightBoosts)
    writer.endObject()
  }

  /**
   * The capacity of 46 is 21 for the prefix, 24 for "NotifyWalletMerge.Widget" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotifyWalletMerge.Widget").append(')') }
}
