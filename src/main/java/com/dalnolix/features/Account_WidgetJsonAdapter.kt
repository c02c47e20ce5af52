/*
 * Converts Account.Widget to and from a JSON object with the keys weight and weightBoosts, using
 * adapters that the given Moshi instance supplies for Int and for a map of String to Int. fromJson
 * accepts the keys in any order and skips unknown ones. It fails when weight is absent or null,
 * while weightBoosts may be left out. toJson writes both keys every time, including a null
 * weightBoosts.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Account_WidgetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Account.Widget>() {
  /**
   * The index of each name in this list is what selectName returns below: 0 for weight, 1 for
   * weightBoosts, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weightBoosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
      emptySet(), "weightBoosts")

  public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("Account.Widget").append(')') }

  public override fun fromJson(reader: JsonReader): Account.Widget {
    var weight: Int? = null
    var weightBoosts: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        // A JSON null here is accepted and leaves weightBoosts null, the same result as an absent
        // key.
        1 -> weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Account.Widget(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        weightBoosts = weightBoosts
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: Account.Widget?) {
    if (`value_` == null) {
      // A null Widget is refused here; callers that need to write null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    intAdapter.toJson(writer, `value_`.weight)
    writer.name("weightBoosts")
    nullableMapOfStringIntAdapter.toJson(writer, `value_`.weightBoosts)
    writer.endObject()
  }
}
