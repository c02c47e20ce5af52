/*
 * Converts a DalnolixPlus to and from a JSON object with one "configuration" member, whose value
 * is read and written by the Moshi adapter for DalnolixPlus.Configuration. Reading walks the
 * object's names, skips any it does not know, and builds the result only after the object is
 * closed.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a DalnolixPlus object that has a single required "configuration" property.
 */
public class DalnolixPlusJsonAdapter(moshi: Moshi) : JsonAdapter<DalnolixPlus>() {
    /**
     * selectName returns 0 for "configuration" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configuration")

    private val configurationAdapter: JsonAdapter<DalnolixPlus.Configuration> =
            moshi.adapter(DalnolixPlus.Configuration::class.java, emptySet(), "configuration")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DalnolixPlus").append(')')
    }

    public override fun fromJson(reader: JsonReader): DalnolixPlus {
        var configuration: DalnolixPlus.Configuration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, so a null value and a missing member
                // fail with different errors.
                0 -> configuration = configurationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("configuration", "configuration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so an object without "configuration" fails here instead of
        // producing a partly built value.
        return DalnolixPlus(
                configuration = configuration ?: throw Util.missingProperty("configuration", "configuration", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DalnolixPlus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration")
        configurationAdapter.toJson(writer, value_.configuration)
        writer.endObject()
    }
}
