/*
 * Converts ConsentCreateRequestBody to and from JSON with Moshi, and both the "id" string and the
 * "value" boolean are required. Reading fails when either key is null or missing. Writing emits
 * both keys in that order.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsentCreateRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentCreateRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Declared with a non-null Boolean type, yet fromJson still guards its result against null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "value")

  /**
   * 46 = 21 for the prefix, 24 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ConsentCreateRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsentCreateRequestBody {
    reader.beginObject()
    var id: String? = null
    var value_: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null here fails at once, before the object is finished, and the error names the
        // property as value__.
        1 -> value_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
      }
    }
    reader.endObject()
    // {"id":"c1","value":true} yields ConsentCreateRequestBody("c1", true). If "value" is omitted,
    // this step throws.
    return ConsentCreateRequestBody(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConsentCreateRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    booleanAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
