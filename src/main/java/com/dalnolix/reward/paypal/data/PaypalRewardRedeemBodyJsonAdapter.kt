/*
 * Converts PaypalRewardRedeemBody to and from JSON with Moshi. Reading matches each key against a
 * fixed options table and keeps values in nullable locals, building the body only after the object
 * closes. Writing emits the four keys in a fixed order, with the map adapter for userData and one
 * shared string adapter for the rest.
 */
package com.dalnolix.reward.paypal.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PaypalRewardRedeemBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaypalRewardRedeemBody>() {
  /**
   * selectName returns indexes in this order, so 0 is userData and 3 is type. Reordering this list
   * without changing fromJson would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userData", "redemptionTypeId", "email", "type")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
    moshi.adapter(
      Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        String::class.java
      ),
      emptySet(), "userData")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "rewardId")

  override fun fromJson(reader: JsonReader): PaypalRewardRedeemBody {
    var userData: Map<String, String>? = null
    var rewardId: String? = null
    var email: String? = null
    var rewardType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with a JSON null throws unexpectedNull at once, while a repeated key just
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> userData = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userData", "userData", reader)
        1 -> rewardId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rewardId", "redemptionTypeId", reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        3 -> rewardType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rewardType", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 for names outside options, so both the name and its value are
          // consumed to keep the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys missing from the object throws missingProperty, so a body is only built
    // with every field set.
    return PaypalRewardRedeemBody(
        userData = userData ?: throw Util.missingProperty("userData", "userData", reader),
        rewardId = rewardId ?: throw Util.missingProperty("rewardId", "redemptionTypeId", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        rewardType = rewardType ?: throw Util.missingProperty("rewardType", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaypalRewardRedeemBody?) {
    // Null is rejected here, so nullable values must go through a nullSafe wrapper.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userData")
    mapOfStringStringAdapter.toJson(writer, value_.userData)
    writer.name("redemptionTypeId")
    stringAdapter.toJson(writer, value_.rewardId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("type")
    stringAdapter.toJson(writer, value_.rewardType)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaypalRewardRedeemBody").append(')')
  }
}
