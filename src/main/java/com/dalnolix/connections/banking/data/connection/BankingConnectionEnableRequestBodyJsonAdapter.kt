/*
 * Converts BankingConnectionEnableRequestBody to and from JSON with Moshi, requiring both the
 * consentFormId string and the consents array. Array elements are handled by the adapter Moshi
 * supplies for ConsentCreateRequestBody, reached through a list adapter built for the
 * parameterized type. fromJson collects both values before constructing the result, and toJson
 * writes them in a fixed order.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This class returns
 * "GeneratedJsonAdapter(BankingConnectionEnableRequestBody)" for [toString].
 */
public class BankingConnectionEnableRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BankingConnectionEnableRequestBody>() {
    /**
     * Positions here are the indexes that selectName returns: 0 for consentFormId and 1 for
     * consents. Any other key gives -1 and is skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consentFormId", "consents")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "consentFormId")

    /**
     * Types.newParameterizedType builds List<ConsentCreateRequestBody> at runtime, because the
     * plain List class would lose the element type.
     */
    private val listOfConsentCreateRequestBodyAdapter: JsonAdapter<List<ConsentCreateRequestBody>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ConsentCreateRequestBody::class.java), emptySet(), "consents")

    override fun fromJson(reader: JsonReader): BankingConnectionEnableRequestBody {
        var consentFormId: String? = null
        var consents: List<ConsentCreateRequestBody>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consentFormId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("consentFormId", "consentFormId", reader)
                1 -> consents = listOfConsentCreateRequestBodyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("consents", "consents", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array still passes, because only a null or an absent key throws;
        // {"consentFormId":"f","consents":[]} yields an empty list.
        return BankingConnectionEnableRequestBody(
            consentFormId = consentFormId ?: throw Util.missingProperty("consentFormId",
                    "consentFormId", reader),
            consents = consents ?: throw Util.missingProperty("consents", "consents", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BankingConnectionEnableRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consentFormId")
        stringAdapter.toJson(writer, value_.consentFormId)
        writer.name("consents")
        listOfConsentCreateRequestBodyAdapter.toJson(writer, value_.consents)
        writer.endObject()
    }

    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("BankingConnectionEnableRequestBody").append(')')
    }
}
