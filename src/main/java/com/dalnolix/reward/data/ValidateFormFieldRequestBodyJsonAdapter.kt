/*
 * Converts ValidateFormFieldRequestBody to and from JSON with Moshi, where fieldId travels under
 * the key validationType and value under value. When reading, both keys are required and must not
 * be null, and unknown keys are skipped. toJson writes the two keys in a fixed order through one
 * shared string adapter.
 */
package com.dalnolix.reward.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
class ValidateFormFieldRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidateFormFieldRequestBody>() {
    /**
     * The order fixes the indexes: 0 is validationType and 1 is value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("validationType", "value")

    /**
     * Serves both properties, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "fieldId"
    )

    override fun fromJson(reader: JsonReader): ValidateFormFieldRequestBody {
        var fieldId: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "fieldId", "validationType", reader
                )
                // A null value throws immediately, and the error reports the property as value__
                // alongside the JSON key value.
                1 -> value = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "value__", "value", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys absent from the object fail here with missing-property errors.
        return ValidateFormFieldRequestBody(
            fieldId = fieldId ?: throw missingProperty("fieldId", "validationType", reader),
            value = value ?: throw missingProperty("value__", "value", reader)
        )
    }

    /**
     * Null bodies are refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ValidateFormFieldRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("validationType")
        stringAdapter.toJson(writer, value_.fieldId)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * Capacity 50 matches "GeneratedJsonAdapter(ValidateFormFieldRequestBody)": 20 + 1 + 28 + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ValidateFormFieldRequestBody").append(')')
    }
}
