/*
 * Converts FeaturesResponse to and from a JSON object whose only recognised key is features, and
 * hands that nested value to a Features adapter obtained from Moshi. Reading scans every key and
 * skips unknown ones, then fails if features is absent or null. Writing rejects a null response
 * and emits just that one key.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeaturesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "features"
    )

    private val featuresAdapter: JsonAdapter<FeaturesResponse.Features> =
        moshi.adapter(FeaturesResponse.Features::class.java, emptySet(), "features")

    override fun fromJson(reader: JsonReader): FeaturesResponse {
        var features: FeaturesResponse.Features? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, and if the key repeats, the last value wins.
                0 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "features",
                    "features",
                    reader
                )

                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the whole object has been read, so a missing features key is
        // reported here.
        return FeaturesResponse(
            features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FeaturesResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: FeaturesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }
}
