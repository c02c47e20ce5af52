/*
 * Converts CashRedemptionError to and from JSON objects with Moshi, using one nullable map adapter
 * for both keys. fromJson reads keys in any order and skips unknown ones. It records which known
 * keys it saw by clearing bits in a mask. When both keys were seen it calls the constructor
 * directly; otherwise it calls the synthetic defaults constructor through reflection and caches
 * that constructor in a volatile field. toJson writes userData and then bankAccountData.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CashRedemptionErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CashRedemptionError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userData", "bankAccountData")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "userData")

  @Volatile
  private var constructorRef: Constructor<CashRedemptionError>? = null

  override fun fromJson(reader: JsonReader): CashRedemptionError {
    var userData: Map<String, String?>? = null
    var bankAccountData: Map<String, String?>? = null
    // Bit 0 stands for userData and bit 1 for bankAccountData. A cleared bit means the key was
    // present, so any bit still set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userData = nullableMapOfStringStringAdapter.fromJson(reader)
          // A JSON null also clears the bit, so an explicit null counts as present and is passed
          // through as null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bankAccountData = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys seen, -1 and ~1 and ~2 gives 0xfffffffc. If only userData was seen,
    // the mask is 0xfffffffe, so the reflective branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CashRedemptionError(
          userData = userData,
          bankAccountData = bankAccountData
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<CashRedemptionError> = this.constructorRef ?:
          CashRedemptionError::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Concurrent readers may each look the constructor up; the volatile write only saves
              // later lookups.
              this.constructorRef = it }
      // The trailing null fills the marker parameter that selects the synthetic constructor.
      return localConstructor.newInstance(
          userData,
          bankAccountData,
          mask0,
          null
      )
    }
  }

  /**
   * Null values are rejected here, so callers must wrap the adapter with nullSafe() to write them.
   */
  override fun toJson(writer: JsonWriter, value_: CashRedemptionError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.userData)
    writer.name("bankAccountData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.bankAccountData)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CashRedemptionError").append(')') }
}
