/*
 * Reads and writes BBCodeBannerContentResponse as a JSON object with title and description keys.
 * Names are matched by index against options, and both values go through one nullable String
 * adapter. Unknown keys are skipped, so a missing or extra key leaves the matching property null
 * rather than failing.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BBCodeBannerContentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BBCodeBannerContentResponse>() {

    /**
     * The index order here must match the when branches in fromJson, where 0 is title and 1 is
     * description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): BBCodeBannerContentResponse {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, or the reader would stay positioned on it
                    // instead of the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BBCodeBannerContentResponse(
            title = title,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: BBCodeBannerContentResponse?) {
        // A null object is rejected instead of being written as JSON null, and wrapping with
        // nullSafe lets it through.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BBCodeBannerContentResponse").append(')')
    }
}
