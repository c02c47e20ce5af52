/*
 * Reads and writes Responses, whose "agrees" map has a default in the data class. While reading,
 * mask0 records which defaulted parameters were absent. When all of them are present the primary
 * constructor is called. Otherwise the Kotlin default-argument constructor is found by reflection,
 * cached in constructorRef, and told through the mask to fill in the default.
 */
package com.dalnolix.opinion

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class OpinionResponse_Statistics_ResponsesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OpinionResponse.Statistics.Responses>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "agrees")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  /**
   * Builds the Map<String, Integer> type so the delegate parses "agrees" as an object with string
   * keys and integer values.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "agreeLevelMap")

  @Volatile
  private var constructorRef: Constructor<OpinionResponse.Statistics.Responses>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("OpinionResponse.Statistics.Responses").append(')')
  }

  override fun fromJson(reader: JsonReader): OpinionResponse.Statistics.Responses {
    var count: Int? = null
    var agreeLevelMap: Map<String, Int>? = null
    // Starts with all bits set, meaning every defaulted parameter is absent. Bit 1 (value 2)
    // belongs to agreeLevelMap, the second parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
        }
        // Reading "agrees" clears bit 1, turning -1 into -3, and a null map fails before the bit
        // is cleared.
        1 -> {
          agreeLevelMap = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreeLevelMap",
              "agrees", reader)
          // Marks the defaulted "agrees" parameter as present
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value of -3 means agrees was read and was non-null, which makes the cast below hold. For
    // example, {"count":3,"agrees":{"1":2}} takes this path.
    if (mask0 == -3) {
      return OpinionResponse.Statistics.Responses(
          count = count ?: throw Util.missingProperty("count", "count", reader),
          agreeLevelMap = agreeLevelMap as Map<String, Int>
      )
    }
    // The parameter types must match the Kotlin default-argument constructor: count, the map, the
    // int mask and the marker.
    val localConstructor: Constructor<OpinionResponse.Statistics.Responses> = constructorRef
        ?: OpinionResponse.Statistics.Responses::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType,
        Map::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // For {"count":3}, mask0 is still -1, so bit 1 is set and the constructor substitutes
    // emptyMap() for the null map. A missing count throws before the call.
    return localConstructor.newInstance(
        count ?: throw Util.missingProperty("count", "count", reader),
        agreeLevelMap,
        mask0,
        null
    )
  }

  /**
   * Always writes both keys, even when the map is empty, and null input throws rather than writing
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value: OpinionResponse.Statistics.Responses?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("agrees")
    mapOfStringIntAdapter.toJson(writer, value.agreeLevelMap)
    writer.endObject()
  }
}
