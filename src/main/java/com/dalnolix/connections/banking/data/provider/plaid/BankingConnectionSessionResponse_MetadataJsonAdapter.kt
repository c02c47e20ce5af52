/*
 * Converts the nested Metadata object of a banking connection session response to and from JSON.
 * fromJson reads names through the options table into two nullable locals and skips unknown names
 * together with their values. It builds Metadata only after the object ends and both ids are
 * present. toJson writes both ids in a fixed order, using the one shared string adapter.
 */
package com.dalnolix.connections.banking.data.provider.plaid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class BankingConnectionSessionResponse_MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankingConnectionSessionResponse.Metadata>() {
    /**
     * Index 0 maps to financeUserId and 1 to connectionId in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("financeUserId",
        "connectionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "financeUserId")

    /**
     * 63 equals 21 for the prefix, 41 for the nested class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("BankingConnectionSessionResponse.Metadata")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): BankingConnectionSessionResponse.Metadata {
        var financeUserId: String? = null
        var connectionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Explicit nulls throw here; duplicate keys keep the last value read.
                    financeUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("financeUserId",
                        "financeUserId", reader)
                }
                1 -> {
                    connectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionId",
                        "connectionId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"financeUserId":"u"} reaches here with connectionId still null and throws
        // missingProperty for connectionId.
        return BankingConnectionSessionResponse.Metadata(
            financeUserId = financeUserId ?: throw Util.missingProperty("financeUserId",
                "financeUserId", reader),
            connectionId = connectionId ?: throw Util.missingProperty("connectionId", "connectionId",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BankingConnectionSessionResponse.Metadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("financeUserId")
        stringAdapter.toJson(writer, value.financeUserId)
        writer.name("connectionId")
        stringAdapter.toJson(writer, value.connectionId)
        writer.endObject()
    }
}
