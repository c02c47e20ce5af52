/*
 * Converts BankingConnectionSessionResponse to and from JSON with Moshi's streaming reader and
 * writer. Reading walks the object once and matches each name against the options table. It hands
 * both string fields to one shared string adapter and the metadata object to the Metadata adapter.
 * The response is built only after endObject, once all three fields are known. Writing emits the
 * three fields in a fixed order and rejects a null value.
 */
package com.dalnolix.connections.banking.data.provider.plaid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class BankingConnectionSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankingConnectionSessionResponse>() {
    /**
     * Positions in this list are the indices selectName returns, so they must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "actionId",
        "metadata")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val metadataAdapter: JsonAdapter<BankingConnectionSessionResponse.Metadata> =
        moshi.adapter(BankingConnectionSessionResponse.Metadata::class.java, emptySet(), "metadata")

    /**
     * Capacity 54 is the exact length of the result: 21 for the prefix, 32 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BankingConnectionSessionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BankingConnectionSessionResponse {
        var token: String? = null
        var actionId: String? = null
        var metadata: BankingConnectionSessionResponse.Metadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once; a repeated key simply overwrites the earlier
                    // value.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                }
                1 -> {
                    actionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionId",
                        "actionId", reader)
                }
                2 -> {
                    metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
                        "metadata", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object closes, so an absent key throws
        // missingProperty while an explicit null has already thrown unexpectedNull above.
        reader.endObject()
        return BankingConnectionSessionResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            actionId = actionId ?: throw Util.missingProperty("actionId", "actionId", reader),
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BankingConnectionSessionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("actionId")
        stringAdapter.toJson(writer, value.actionId)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }
}
