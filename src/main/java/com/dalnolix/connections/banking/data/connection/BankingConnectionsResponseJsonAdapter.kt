/*
 * Reads and writes BankingConnectionsResponse as a JSON object with Moshi, passing the connection
 * list and the metadata object to adapters fetched from the Moshi instance at construction.
 * fromJson scans the keys once by index against a fixed options table and skips unknown ones. The
 * connections key is required and must not be null, while metadata may be absent or null. toJson
 * always names both keys, so whether a null overview shows up as "metadata": null depends on the
 * writer's serializeNulls setting.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BankingConnectionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankingConnectionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("connections", "metadata")

  /**
   * The parameterized List type lets Moshi supply the element adapter for
   * BankingConnectionResponse, so each list entry is read by that class's own adapter.
   */
  private val listOfBankingConnectionResponseAdapter: JsonAdapter<List<BankingConnectionsResponse.BankingConnectionResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, BankingConnectionsResponse.BankingConnectionResponse::class.java), emptySet(),
      "connections")

  private val nullableBankingConnectionsOverviewResponseAdapter:
      JsonAdapter<BankingConnectionsResponse.BankingConnectionsOverviewResponse?> =
      moshi.adapter(BankingConnectionsResponse.BankingConnectionsOverviewResponse::class.java,
      emptySet(), "overview")

  public override fun fromJson(reader: JsonReader): BankingConnectionsResponse {
    var connections: List<BankingConnectionsResponse.BankingConnectionResponse>? = null
    var overview: BankingConnectionsResponse.BankingConnectionsOverviewResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> connections = listOfBankingConnectionResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("connections", "connections", reader)
        // There is no null check here, so an explicit null leaves overview null, just as a missing
        // key does.
        1 -> overview = nullableBankingConnectionsOverviewResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"metadata":{}} throws missingProperty for connections, while
    // {"connections":[]} yields an empty list and a null overview.
    return BankingConnectionsResponse(
        connections = connections ?: throw Util.missingProperty("connections", "connections",
            reader),
        overview = overview
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BankingConnectionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connections")
    listOfBankingConnectionResponseAdapter.toJson(writer, value_.connections)
    writer.name("metadata")
    nullableBankingConnectionsOverviewResponseAdapter.toJson(writer, value_.overview)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("BankingConnectionsResponse").append(')')
  }
}
