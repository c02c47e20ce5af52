/*
 * Converts EntityRatingResponse to and from a JSON object with the keys "id", "uuid" and "value",
 * using one delegate adapter per field type taken from the Moshi instance at construction. Reading
 * collects each known key into a local variable and skips any other key. The object is built only
 * after the closing brace is consumed, and writing emits the three keys in a fixed order.
 */
package com.dalnolix.opinion

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class EntityRatingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntityRatingResponse>() {
  /**
   * The indices 0, 1 and 2 that selectName returns follow this order, so the when branches in
   * fromJson must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  /**
   * The capacity 42 is the exact length of the result: a 21-character prefix, the 20-character
   * class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EntityRatingResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): EntityRatingResponse {
    var id: Int? = null
    var uuid: String? = null
    var value: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null for id or uuid fails
        // here, while an absent key fails later as a missing property.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        // Only value may be null, and leaving the key out of the JSON also yields null.
        2 -> value = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntityRatingResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value: EntityRatingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("value")
    nullableIntAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
