/*
 * Reads and writes the root PassiveTracking object as JSON and hands the nested configuration
 * object to Moshi's adapter for PassiveTracking.Configuration. fromJson scans the object's keys,
 * keeps only configuration, and requires it to be both present and non-null, while toJson writes
 * it back under the same key.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PassiveTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<PassiveTracking>() {

    private val options: JsonReader.Options = JsonReader.Options.of("configuration")

    private val configurationAdapter: JsonAdapter<PassiveTracking.Configuration> =
        moshi.adapter(PassiveTracking.Configuration::class.java, emptySet(), "configuration")

    override fun fromJson(reader: JsonReader): PassiveTracking {
        var configuration: PassiveTracking.Configuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, and if the key appears twice the later value
                // replaces the earlier one.
                0 -> configuration = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configuration", "configuration", reader)
                -1 -> {
                    // An unknown key is skipped name first, then value, so the reader stops on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object has been consumed, so a missing configuration is
        // reported here, after endObject, and not inside the loop.
        return PassiveTracking(
            configuration = configuration ?: throw Util.missingProperty("configuration", "configuration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PassiveTracking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration")
        configurationAdapter.toJson(writer, value_.configuration)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PassiveTracking)"
    }
}
