/*
 * Reads and writes an InsightsBadge as a JSON object with one "configuration" key, delegating the
 * map value to Moshi's String-to-Any map adapter. fromJson records in mask0 whether the key
 * appeared and uses that to choose between the plain constructor and one that applies the declared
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

public class InsightsBadgeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsightsBadge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "configuration")

  @Volatile
  private var constructorRef: Constructor<InsightsBadge>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InsightsBadge").append(')') }

  public override fun fromJson(reader: JsonReader): InsightsBadge? {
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
          // Bit 0 is cleared even when the JSON value is null, so an explicit null is passed
          // instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // If the key was seen, -1 and 0xfffffffe gives 0xfffffffe. If it was absent, mask0 stays -1,
    // and its set bit 0 makes the constructor below supply the default.
    if (mask0 == 0xfffffffe.toInt()) {
      return InsightsBadge(configuration)
    } else {
      val localConstructorRef = constructorRef ?:
          InsightsBadge::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      return localConstructorRef.newInstance(configuration, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: InsightsBadge?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.getConfiguration())
    writer.endObject()
  }
}
