/*
 * Converts a Configuration to and from a JSON object with a required int weight and an optional
 * weight_boost map of string to int. fromJson records whether weight_boost appeared by clearing a
 * bit in a mask. When the key is present, it calls the primary constructor directly. When it is
 * absent, it passes the mask to a reflectively found defaults constructor, so the class supplies
 * its own default. That constructor is looked up once and cached in a volatile field shared by all
 * calls.
 */
package com.dalnolix.home.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HomeWeightsConfiguration_ConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeWeightsConfiguration.Configuration>() {
  /**
   * Concurrent first calls may each do the reflective lookup; every lookup finds the same
   * constructor and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<HomeWeightsConfiguration.Configuration>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weight_boost")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "weight")

  /**
   * Nullable, so an explicit JSON null for weight_boost is accepted, unlike weight.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "weightBoost")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("HomeWeightsConfiguration.Configuration").append(')') }

  public override fun fromJson(reader: JsonReader): HomeWeightsConfiguration.Configuration {
    reader.beginObject()
    var weight: Int? = null
    var weightBoost: Map<String, Int>? = null
    // Bit 1 is cleared once weight_boost has been read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
        }
        1 -> {
          weightBoost = nullableMapOfStringIntAdapter.fromJson(reader)
          // Starting from -1, and with 0xfffffffd gives 0xfffffffd (-3). The bit is cleared even
          // when the value read is null, so an explicit null replaces the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The mask equals -3 exactly when weight_boost appeared at least once.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted parameter was read, so the primary constructor is used directly.
      if (weight == null) {
        throw Util.missingProperty("weight", "weight", reader)
      }
      return HomeWeightsConfiguration.Configuration(
          weight = weight,
          weightBoost = weightBoost,
      )
    }
    // Otherwise the synthetic defaults constructor applies the default for weight_boost.
    val localConstructor: Constructor<HomeWeightsConfiguration.Configuration> =
        this.constructorRef ?: HomeWeightsConfiguration.Configuration::class.java
            .getDeclaredConstructor(Int::class.javaPrimitiveType, Map::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    if (weight == null) {
      throw Util.missingProperty("weight", "weight", reader)
    }
    // When weight_boost was absent, mask0 is still -1. Its set bit 1 tells the constructor to
    // ignore the null passed for weightBoost and apply the declared default. The trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(weight, weightBoost, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: HomeWeightsConfiguration.Configuration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    intAdapter.toJson(writer, value.weight)
    // The weight_boost key is always written, whatever its value.
    writer.name("weight_boost")
    nullableMapOfStringIntAdapter.toJson(writer, value.weightBoost)
    writer.endObject()
  }
}
