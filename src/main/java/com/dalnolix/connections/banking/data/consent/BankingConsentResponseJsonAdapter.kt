/*
 * Reads and writes the top-level consent JSON object with Moshi, handing the nested form object to
 * the adapter Moshi supplies for ConsentFormResponse. fromJson scans the object's keys and keeps
 * the last consentForm value it sees. It discards any other key, then throws if no consentForm was
 * found. toJson writes that single key back.
 */
package com.dalnolix.connections.banking.data.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.banking.data.consent.BankingConsentResponse.ConsentFormResponse

@Suppress("unused")
class BankingConsentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankingConsentResponse>() {

    /**
     * Options pre-encodes the key names so that selectName returns the index of a match: 0 for
     * consentForm, or -1 for any unknown key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("consentForm")

    private val consentFormResponseAdapter: JsonAdapter<ConsentFormResponse> =
        moshi.adapter<ConsentFormResponse>(ConsentFormResponse::class.java, emptySet(), "consentForm")

    override fun fromJson(reader: JsonReader): BankingConsentResponse? {
        var consentForm: ConsentFormResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws at once rather than waiting for the missing-property
                // check after the loop.
                0 -> consentForm = consentFormResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consentForm", "consentForm", reader)
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the whole object is consumed. An object without consentForm,
        // such as {}, throws here with the reader's path.
        return BankingConsentResponse(consentForm ?: throw Util.missingProperty("consentForm", "consentForm", reader))
    }

    override fun toJson(writer: JsonWriter, value: BankingConsentResponse?) {
        // Null is rejected; a caller that needs to write null has to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consentForm")
        consentFormResponseAdapter.toJson(writer, value.consentForm)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BankingConsentResponse)"
    }
}
