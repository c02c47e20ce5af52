/*
 * Converts ConnectionsHubBadge to and from a JSON object with the single key configuration,
 * passing the nested object to the Configuration adapter supplied by Moshi and rejecting input
 * where it is null or missing.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectionsHubBadgeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectionsHubBadge>() {
    /**
     * selectName matches against these names and yields 0 for configuration or -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configuration")

    private val configurationAdapter: JsonAdapter<ConnectionsHubBadge.Configuration> =
        moshi.adapter(ConnectionsHubBadge.Configuration::class.java, emptySet(), "configuration")

    override fun toString(): String = "GeneratedJsonAdapter(${"ConnectionsHubBadge"})"

    override fun fromJson(reader: JsonReader): ConnectionsHubBadge {
        var configuration: ConnectionsHubBadge.Configuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The configuration value must not be JSON null; if the key repeats, the last one
                // wins.
                0 -> configuration = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "configuration",
                    "configuration",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without the key leaves configuration null, which throws a
        // missing-property error.
        return ConnectionsHubBadge(
            configuration = configuration ?: throw Util.missingProperty(
                "configuration", "configuration", reader)
        )
    }

    /**
     * Writing a null value throws; callers that need to write nulls wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ConnectionsHubBadge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration")
        configurationAdapter.toJson(writer, value.configuration)
        writer.endObject()
    }
}
