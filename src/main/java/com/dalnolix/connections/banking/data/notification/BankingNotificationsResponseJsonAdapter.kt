/*
 * Parses and writes the top-level notifications payload, mapping the JSON member
 * "notificationsBubblesBundles" to the bundles property. The list and its elements go through an
 * adapter that the Moshi instance supplies for List of BankingNotificationBundleResponse, so the
 * parsing rules for bundles and bubbles live with those types. Unknown top-level keys are skipped,
 * and the result is built only after the whole object has been consumed.
 */
package com.dalnolix.connections.banking.data.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BankingNotificationsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankingNotificationsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notificationsBubblesBundles")

  private val listOfBankingNotificationBundleResponseAdapter: JsonAdapter<List<BankingNotificationsResponse.BankingNotificationBundleResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BankingNotificationsResponse.BankingNotificationBundleResponse::class.java), emptySet(),
      "bundles")

  /**
   * Capacity 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BankingNotificationsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BankingNotificationsResponse {
    var bundles: List<BankingNotificationsResponse.BankingNotificationBundleResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the Kotlin property and the JSON key, here "bundles" and
        // "notificationsBubblesBundles".
        0 -> bundles = listOfBankingNotificationBundleResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bundles", "notificationsBubblesBundles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BankingNotificationsResponse(
        bundles = bundles ?: throw Util.missingProperty("bundles", "notificationsBubblesBundles",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankingNotificationsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationsBubblesBundles")
    listOfBankingNotificationBundleResponseAdapter.toJson(writer, value_.bundles)
    writer.endObject()
  }
}
