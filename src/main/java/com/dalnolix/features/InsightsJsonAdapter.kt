/*
 * Serializes Insights to and from a JSON object holding only "configuration", whose map value goes
 * through the String-to-Any map adapter Moshi supplies. Unknown keys are skipped on read, and
 * mask0 decides whether the configuration value is passed directly or left to the declared
 * default.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InsightsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Insights>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "configuration")

  /**
   * Cached after the first reflective lookup. Concurrent first calls may each look it up and store
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Insights>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Insights").append(')') }

  public override fun fromJson(reader: JsonReader): Insights? {
    var configuration: Map<String, Any>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          configuration = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Clearing bit 0 (-1 becomes 0xfffffffe) records that the key was present, including
          // when its value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Insights(configuration)
    } else {
      // Reached only when "configuration" was absent. The Int argument is mask0 with bit 0 still
      // set, which selects the default for that parameter.
      val localConstructorRef = constructorRef ?:
          Insights::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      return localConstructorRef.newInstance(configuration, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Insights?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.getConfiguration())
    writer.endObject()
  }
}
