/*
 * Converts between a JSON object with "url" and "masked" keys and EntityResponse.ImageResponse
 * using Moshi. fromJson matches each key against the precomputed options and hands its value to
 * the String or Boolean adapter obtained from the Moshi instance at construction. toJson writes
 * both keys in a fixed order, and both fields are required in both directions.
 */
package com.dalnolix.entity.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class EntityResponse_ImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntityResponse.ImageResponse>() {
  /**
   * Index order here sets the branch numbers in fromJson: "url" is 0 and "masked" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "masked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "masked")

  override fun toString(): String = "GeneratedJsonAdapter(${"EntityResponse.ImageResponse"})"

  override fun fromJson(reader: JsonReader): EntityResponse.ImageResponse {
    var url: String? = null
    var masked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails at once instead of waiting for the missing-property
        // check below.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> masked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("masked",
            "masked", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so construction throws a missing-property error naming
    // that key; a repeated key simply overwrites the earlier value.
    return EntityResponse.ImageResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        masked = masked ?: throw Util.missingProperty("masked", "masked", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EntityResponse.ImageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("masked")
    booleanAdapter.toJson(writer, value.masked)
    writer.endObject()
  }
}
