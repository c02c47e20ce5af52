/*
 * Converts the consent form object between JSON and ConsentFormResponse. The id is read as a
 * string, and the consentItems array is read through a list adapter that handles each element as a
 * ConsentResponse. Both keys must be present and non-null, while unknown keys are skipped. Writing
 * emits id and then consentItems.
 */
package com.dalnolix.connections.banking.data.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.banking.data.consent.BankingConsentResponse.ConsentFormResponse
import com.dalnolix.connections.banking.data.consent.BankingConsentResponse.ConsentFormResponse.ConsentResponse

@Suppress("ClassName", "unused")
class BankingConsentResponse_ConsentFormResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsentFormResponse>() {

    /**
     * selectName returns 0 for id, 1 for consentItems and -1 otherwise. These indices must match
     * the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "consentItems")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * The Kotlin property is consents but the JSON key is consentItems, which is why the error
     * calls below pass both names.
     */
    private val listOfConsentResponseAdapter: JsonAdapter<List<ConsentResponse>> =
        moshi.adapter<List<ConsentResponse>>(Types.newParameterizedType(List::class.java, ConsentResponse::class.java), emptySet(), "consents")

    override fun fromJson(reader: JsonReader): ConsentFormResponse? {
        var id: String? = null
        var consents: List<ConsentResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null array fails immediately, but an empty array is accepted and
                // yields an empty list.
                1 -> consents = listOfConsentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consents", "consentItems", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after endObject, so key order in the JSON does not matter.
        // For example, {"consentItems":[]} with no id throws a missing-property error for id.
        return ConsentFormResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            consents ?: throw Util.missingProperty("consents", "consentItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsentFormResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both fields are written without a null check because neither property can be null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("consentItems")
        listOfConsentResponseAdapter.toJson(writer, value.consents)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BankingConsentResponse.ConsentFormResponse)"
    }
}
