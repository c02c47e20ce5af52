/*
 * Converts between JSON and Libraries and hands each array element to the Moshi adapter for
 * Library. Reading requires a "libraries" key holding a non-null array. Any other key is skipped.
 * Writing emits only that one key, so unknown input keys are not kept on a round trip.
 */
package com.dalnolix.account.presentation.about

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class LibrariesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Libraries>() {
    /**
     * selectName returns 0 for "libraries" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("libraries")

    /**
     * This adapter is looked up once, when this adapter is built, so Moshi must be able to supply
     * a List<Library> adapter at that point.
     */
    private val listOfLibraryAdapter: JsonAdapter<List<Library>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Library::class.java),
            emptySet(), "libraries")

    override fun fromJson(reader: JsonReader): Libraries {
        var libraries: List<Library>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> libraries = listOfLibraryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("libraries", "libraries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key error is raised only after the whole object has been read. If the key
        // appears twice, the last value wins.
        return Libraries(libraries ?: throw Util.missingProperty(
                "libraries", "libraries", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Libraries?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("libraries")
        listOfLibraryAdapter.toJson(writer, value_.libraries)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Libraries").append(')')
    }
}
