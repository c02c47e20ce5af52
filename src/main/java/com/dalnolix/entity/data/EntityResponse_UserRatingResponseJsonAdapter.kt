/*
 * Reads and writes EntityResponse.UserRatingResponse as JSON with keys "id", "value" and
 * "timestamp", where "id" is a required non-null Int and the other two may be null. fromJson
 * records in a bit mask which optional keys appeared. If both appeared it calls the normal
 * constructor; otherwise it looks up, caches and invokes a reflective constructor so that absent
 * keys take the class's own defaults. toJson always writes all three keys, nulls included.
 */
package com.dalnolix.entity.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class EntityResponse_UserRatingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntityResponse.UserRatingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ratingTimestamp")

  @Volatile
  private var constructorRef: Constructor<EntityResponse.UserRatingResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"EntityResponse.UserRatingResponse"})"

  override fun fromJson(reader: JsonReader): EntityResponse.UserRatingResponse {
    var id: Int? = null
    var value: Int? = null
    var ratingTimestamp: Long? = null
    // Starts with every bit set; bit 1 stands for "value" and bit 2 for "timestamp", and a set bit
    // means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          value = nullableIntAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null is passed through rather
          // than replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ratingTimestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present, -1 and 0xfffffffd gives 0xfffffffd, then and 0xfffffffb
    // gives 0xfffffff9, matching this test.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EntityResponse.UserRatingResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          value = value,
          ratingTimestamp = ratingTimestamp
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EntityResponse.UserRatingResponse> =
          this.constructorRef ?:
          EntityResponse.UserRatingResponse::class.java.getDeclaredConstructor(Int::class.java,
              Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          value,
          ratingTimestamp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EntityResponse.UserRatingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("value")
    nullableIntAdapter.toJson(writer, value.value)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value.ratingTimestamp)
    writer.endObject()
  }
}
