/*
 * Moshi adapter that reads and writes EntityRateByIdRequest as a JSON object holding one required
 * integer "id". fromJson matches keys against a prebuilt Options table, skips unknown keys and
 * fails on a null or absent id. toJson hands off to writeRequest, which rejects a null request.
 */
package com.dalnolix.entity.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EntityRateByIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EntityRateByIdRequest>() {
  /**
   * Index 0 of this table is "id", so selectName returns 0 for that key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun toJson(writer: JsonWriter, value: EntityRateByIdRequest?) {
    writeRequest(writer, value)
  }

  override fun fromJson(reader: JsonReader): EntityRateByIdRequest {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails at once instead of being stored.
        0 -> id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The id check runs only after the whole object is read, so an input such as {"x":1} fails
    // with a missing-property error, not a null error.
    reader.endObject()
    return EntityRateByIdRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public fun writeRequest(writer: JsonWriter, value_: EntityRateByIdRequest?) {
    if (value_ == null) {
      // A null request is never written as JSON null here; callers wanting that must use
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The 43 is only a starting capacity for the builder and does not limit the text.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EntityRateByIdRequest").append(')') }
}
