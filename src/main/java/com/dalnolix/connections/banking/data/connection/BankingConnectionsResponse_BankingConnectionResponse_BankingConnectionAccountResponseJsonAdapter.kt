/*
 * Converts BankingConnectionAccountResponse, the element type of a connection's accounts list, to
 * and from JSON with Moshi. fromJson collects four keys into locals and skips unknown ones. It
 * then builds the object and fails if id, providerAccountId or displayName is null or absent.
 * toJson writes the four keys back in the same order.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BankingConnectionsResponse_BankingConnectionResponse_BankingConnectionAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse>() {
  /**
   * Positions 0 to 3 in this list are the branch numbers in fromJson, so the list and the branches
   * must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "providerAccountId",
      "displayName", "dailyPoints")

  /**
   * One instance is shared by all three required string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dailyPoints")

  /**
   * 107 is the exact output length: 21 for the prefix, 85 for the dotted class name and 1 for ')'.
   */
  override fun toString(): String = buildString(107) {
      append("GeneratedJsonAdapter(").append("BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse {
    reader.beginObject()
    var id: String? = null
    var providerAccountId: String? = null
    var displayName: String? = null
    var dailyPoints: Int? = null
    while (reader.hasNext()) {
      // A result of -1 means the key is none of the four names, and its value is skipped whole,
      // including nested objects or arrays.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> providerAccountId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerAccountId",
            "providerAccountId", reader)
        2 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "displayName", reader)
        3 -> dailyPoints = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For {"id":"1","providerAccountId":"p","displayName":"Main"} the result has a null
    // dailyPoints. If displayName were dropped, this step would throw instead.
    return BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        providerAccountId = providerAccountId ?: throw
            Util.missingProperty("providerAccountId", "providerAccountId", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        dailyPoints = dailyPoints
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankingConnectionsResponse.BankingConnectionResponse.BankingConnectionAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("providerAccountId")
    stringAdapter.toJson(writer, value_.providerAccountId)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("dailyPoints")
    nullableIntAdapter.toJson(writer, value_.dailyPoints)
    writer.endObject()
  }
}
