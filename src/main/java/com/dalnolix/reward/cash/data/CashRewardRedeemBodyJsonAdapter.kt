/*
 * Reads and writes CashRewardRedeemBody as a JSON object through Moshi, mapping rewardId to
 * redemptionTypeId and rewardType to type. fromJson hands each matched name to a sub-adapter and
 * records in a bit mask which of the two defaulted properties, bankAccountData and
 * bankAccountToken, appeared. If both appeared it calls the primary constructor; otherwise it
 * looks up the synthetic defaults constructor once, caches it, and calls it with the mask. toJson
 * writes all five names in a fixed order.
 */
package com.dalnolix.reward.cash.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CashRewardRedeemBody].
 *
 */
public class CashRewardRedeemBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CashRewardRedeemBody>() {
  /**
   * selectName returns the index in this list, so the order here fixes the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userData", "bankAccountData",
      "redemptionTypeId", "bankAccountToken", "type")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "userData")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "bankAccountData")

  /**
   * This adapter serves both rewardId and rewardType, so fromJson rejects a JSON null for either
   * one.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "rewardId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bankAccountToken")

  @Volatile
  private var constructorRef: Constructor<CashRewardRedeemBody>? = null

  public override fun toString(): String =
      buildString(42) {
      append("GeneratedJsonAdapter(")
      append("CashRewardRedeemBody")
      append(')')
      }

  public override fun fromJson(reader: JsonReader): CashRewardRedeemBody {
    // A local that is still null after the loop means the name never appeared, and each required
    // one then fails with missingProperty.
    var userData: Map<String, String>? = null
    var bankAccountData: Map<String, String>? = null
    var rewardId: String? = null
    var bankAccountToken: String? = null
    var rewardType: String? = null
    // Each cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            userData = mapOfStringStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userData", "userData", reader)

        1 -> {
          bankAccountData = nullableMapOfStringStringAdapter.fromJson(reader)
          // Bit 1 is bankAccountData's constructor position, and it is cleared even when the value
          // read is null, so an explicit null replaces the default.
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> rewardId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rewardId", "redemptionTypeId", reader)

        3 -> {
          bankAccountToken = nullableStringAdapter.fromJson(reader)
          // Bit 3 is bankAccountToken's position and is cleared in the same way.
          mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> rewardType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rewardType", "type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties with default values were present, so the primary constructor is used.
    if (mask0 == -11) {
      return CashRewardRedeemBody(
          userData = userData ?: throw Util.missingProperty("userData", "userData", reader),
          bankAccountData = bankAccountData,
          rewardId = rewardId ?: throw Util.missingProperty("rewardId", "redemptionTypeId", reader),
          bankAccountToken = bankAccountToken,
          rewardType = rewardType ?: throw Util.missingProperty("rewardType", "type", reader)
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties.
    val localConstructor: Constructor<CashRewardRedeemBody> = this.constructorRef
        ?: CashRewardRedeemBody::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits tell the constructor to use defaults for those arguments; for example, if only
    // bankAccountToken appeared, mask0 is -9 and the null passed for bankAccountData is replaced
    // by its default.
    return localConstructor.newInstance(
        userData ?: throw Util.missingProperty("userData", "userData", reader),
        bankAccountData,
        rewardId ?: throw Util.missingProperty("rewardId", "redemptionTypeId", reader),
        bankAccountToken,
        rewardType ?: throw Util.missingProperty("rewardType", "type", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CashRewardRedeemBody?) {
    // Only non-null values are accepted; wrapping with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userData")
    mapOfStringStringAdapter.toJson(writer, value_.userData)
    writer.name("bankAccountData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.bankAccountData)
    writer.name("redemptionTypeId")
    stringAdapter.toJson(writer, value_.rewardId)
    writer.name("bankAccountToken")
    nullableStringAdapter.toJson(writer, value_.bankAccountToken)
    writer.name("type")
    stringAdapter.toJson(writer, value_.rewardType)
    writer.endObject()
  }
}
