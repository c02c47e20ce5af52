/*
 * Converts BankingConnectionResponse to and from JSON with Moshi, mapping JSON keys such as
 * providerName and startSharingDataAtUTC onto differently named properties. Reading walks the
 * object key by key, matches each key against options, and hands the value to one of four delegate
 * adapters taken from the Moshi instance at construction. Writing emits the same eight keys in a
 * fixed order.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BankingConnectionsResponse_BankingConnectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BankingConnectionsResponse.BankingConnectionResponse>() {
  /**
   * Key order matters: selectName returns the key's position in this list, so index 0 is "id" and
   * index 7 is "dailyPoints", matching the branches in fromJson. Reordering this list without
   * changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "providerImageUrl",
      "providerName", "startSharingDataAtUTC", "stopSharingDataAtUTC", "state", "accounts",
      "dailyPoints")

  /**
   * Serves the three required fields id, providerName and state. The adapter may still return
   * null, and fromJson turns that null into an error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val nullableListOfBankingConnectionAccountResponseAdapter:
      JsonAdapter<List<BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse::class.java),
      emptySet(), "accounts")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dailyPoints")

  /**
   * Capacity 74 is the exact length: 21 characters for "GeneratedJsonAdapter(", 52 for the dotted
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("BankingConnectionsResponse.BankingConnectionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BankingConnectionsResponse.BankingConnectionResponse {
    reader.beginObject()
    var id: String? = null
    var imageUrl: String? = null
    var name: String? = null
    var sharingDataStart: String? = null
    var sharingDataStop: String? = null
    var state: String? = null
    var accounts:
        List<BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse>? = null
    var dailyPoints: Int? = null
    // Each local stays null until its key is seen, and a repeated key overwrites the earlier
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails at once, and the error names both the
        // Kotlin property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "providerName", reader)
        3 -> sharingDataStart = nullableStringAdapter.fromJson(reader)
        4 -> sharingDataStop = nullableStringAdapter.fromJson(reader)
        5 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        6 -> accounts = nullableListOfBankingConnectionAccountResponseAdapter.fromJson(reader)
        7 -> dailyPoints = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required keys that never appeared fail here, after the whole object has been consumed.
    // Optional keys default to null, so {"id":"a","providerName":"B","state":"S"} gives a response
    // with null imageUrl, sharing dates, accounts and dailyPoints.
    return BankingConnectionsResponse.BankingConnectionResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl,
        name = name ?: throw Util.missingProperty("name", "providerName", reader),
        sharingDataStart = sharingDataStart,
        sharingDataStop = sharingDataStop,
        state = state ?: throw Util.missingProperty("state", "state", reader),
        accounts = accounts,
        dailyPoints = dailyPoints
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankingConnectionsResponse.BankingConnectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("providerImageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("providerName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("startSharingDataAtUTC")
    nullableStringAdapter.toJson(writer, value_.sharingDataStart)
    writer.name("stopSharingDataAtUTC")
    nullableStringAdapter.toJson(writer, value_.sharingDataStop)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    // Null accounts or dailyPoints are passed on to the writer, whose serializeNulls setting
    // decides whether the key is emitted.
    writer.name("accounts")
    nullableListOfBankingConnectionAccountResponseAdapter.toJson(writer, value_.accounts)
    writer.name("dailyPoints")
    nullableIntAdapter.toJson(writer, value_.dailyPoints)
    writer.endObject()
  }
}
