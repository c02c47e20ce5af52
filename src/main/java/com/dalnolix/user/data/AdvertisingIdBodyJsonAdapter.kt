/*
 * Converts AdvertisingIdBody to and from a JSON object with one advertising_id string, handing the
 * string itself to the adapter Moshi supplies for String. fromJson walks every name in the object,
 * keeps the advertising_id value and skips all others, then builds the body; toJson writes that
 * single key back.
 */
package com.dalnolix.user.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdvertisingIdBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdvertisingIdBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("advertising_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): AdvertisingIdBody {
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for advertising_id and -1 for any other name; if the key repeats, the
      // later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "advertising_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, after the whole object is consumed, while an explicit JSON null
    // already failed inside the loop.
    return AdvertisingIdBody(
        value_ ?: throw Util.missingProperty("value__", "advertising_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdvertisingIdBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advertising_id")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name, 1 for the bracket.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AdvertisingIdBody").append(')')
  }
}
