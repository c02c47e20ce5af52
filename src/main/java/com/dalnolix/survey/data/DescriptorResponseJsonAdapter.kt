/*
 * Reads and writes DescriptorResponse as a JSON object with two string properties, "uuid" and
 * "label". fromJson walks the object's names and collects each known value into a local. It builds
 * the result only after the object is closed, so a missing or null property throws a JSON error
 * naming that property. toJson writes both properties in a fixed order.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DescriptorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DescriptorResponse>() {

    /**
     * selectName returns 0 for "uuid" and 1 for "label", and the when branches below depend on
     * that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "label")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun fromJson(reader: JsonReader): DescriptorResponse {
        reader.beginObject()
        var uuid: String? = null
        var label: String? = null
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            when (i) {
                // A JSON null throws here at once instead of being treated as absent. A repeated
                // name overwrites the earlier value.
                0 -> uuid = this.stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> label = this.stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // -1 means the name is not in options, so both the name and its value are
                    // skipped to reach the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run only here, so {"uuid":"a"} throws for the missing label.
        return DescriptorResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DescriptorResponse?) {
        if (value_ == null) {
            // A null value throws unless the adapter is wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DescriptorResponse").append(')')
    }
}
