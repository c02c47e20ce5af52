/*
 * Maps a JSON object with a single "name" key to EntityResponse.TypeResponse, whose Kotlin
 * property is typeName. Reading skips any other keys and requires "name" to be present and
 * non-null, while writing emits only that key.
 */
package com.dalnolix.entity.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class EntityResponse_TypeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntityResponse.TypeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  /**
   * The "typeName" argument labels this adapter lookup with the property name; the JSON key itself
   * stays "name".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "typeName")

  override fun toString(): String = "GeneratedJsonAdapter(${"EntityResponse.TypeResponse"})"

  override fun fromJson(reader: JsonReader): EntityResponse.TypeResponse {
    var typeName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName",
            "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors cite both the property and the JSON key, so a body of {} reports typeName missing at
    // "name".
    return EntityResponse.TypeResponse(
        typeName = typeName ?: throw Util.missingProperty("typeName", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EntityResponse.TypeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.typeName)
    writer.endObject()
  }
}
