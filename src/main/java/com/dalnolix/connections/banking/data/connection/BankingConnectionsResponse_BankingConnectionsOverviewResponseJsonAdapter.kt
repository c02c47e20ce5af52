/*
 * Converts BankingConnectionsOverviewResponse to and from JSON with Moshi. All three fields are
 * optional integers, read and written through one shared nullable Int adapter. No input key is
 * required, a null value never causes an error, and unknown keys are skipped.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BankingConnectionsResponse_BankingConnectionsOverviewResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BankingConnectionsResponse.BankingConnectionsOverviewResponse>() {
  /**
   * Each name's index here is the branch number used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("historicalPoints", "dailyPoints",
      "activeAccountsCount")

  /**
   * The boxed Int type lets JSON null map to a Kotlin null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "historicalPoints")

  /**
   * 83 = 21 prefix characters + 61 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("BankingConnectionsResponse.BankingConnectionsOverviewResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BankingConnectionsResponse.BankingConnectionsOverviewResponse {
    reader.beginObject()
    var historicalPoints: Int? = null
    var dailyPoints: Int? = null
    var activeAccountsCount: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> historicalPoints = nullableIntAdapter.fromJson(reader)
        1 -> dailyPoints = nullableIntAdapter.fromJson(reader)
        2 -> activeAccountsCount = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with all three locals unset and yields an overview
    // whose fields are all null.
    return BankingConnectionsResponse.BankingConnectionsOverviewResponse(
        historicalPoints = historicalPoints,
        dailyPoints = dailyPoints,
        activeAccountsCount = activeAccountsCount
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BankingConnectionsResponse.BankingConnectionsOverviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are always written in this order, and null values are handed to the writer as they are.
    writer.name("historicalPoints")
    nullableIntAdapter.toJson(writer, value_.historicalPoints)
    writer.name("dailyPoints")
    nullableIntAdapter.toJson(writer, value_.dailyPoints)
    writer.name("activeAccountsCount")
    nullableIntAdapter.toJson(writer, value_.activeAccountsCount)
    writer.endObject()
  }
}
