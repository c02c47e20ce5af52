/*
 * Reads and writes Entities as a JSON object with one required configuration key, passing its
 * value to the Moshi adapter for Entities.Configuration. Unknown keys are skipped. An explicit
 * null and a missing key fail with separate Moshi errors, so Entities is built only from a
 * present, non-null value.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntitiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Entities>() {

    private val options =
        JsonReader.Options.of("configuration")

    private val configurationAdapter: JsonAdapter<Entities.Configuration> =
        moshi.adapter(Entities.Configuration::class.java, emptySet(), "configuration")

    /**
     * 30 is the exact length: 21 for the prefix, 8 for Entities and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Entities").append(')')
    }

    override fun fromJson(reader: JsonReader): Entities {
        var configuration: Entities.Configuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // This fails at the key itself when the value there is JSON null.
                    configuration = configurationAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "configuration", "configuration", reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // configuration can still be null here only if the key never appeared.
        return Entities(
            configuration = configuration ?: throw Util.missingProperty(
                "configuration",
                "configuration",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Entities?
    ) {
        // Nulls are rejected here, so callers that need null output must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("configuration")
        configurationAdapter.toJson(writer, value.configuration)
        writer.endObject()
    }
}
