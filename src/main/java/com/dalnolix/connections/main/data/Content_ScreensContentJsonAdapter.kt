/*
 * Converts Content.ScreensContent to and from a JSON object with six keys, each holding the
 * content of one screen. A single nested adapter, obtained from Moshi for ScreenContent, handles
 * every key, so all six are read and written the same way. fromJson gathers the six values while
 * it scans the object and builds the result only after the closing brace. It fails if any key is
 * null or absent. toJson hands off to writeScreensContent, which writes all six keys in a fixed
 * order.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Content_ScreensContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content.ScreensContent>() {
    /**
     * Each position in this list is the number matched by the when branches in fromJson, so a key
     * that is added or moved must keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "overview", "dashboard", "enable", "delete", "renew", "feedback"
    )
    /**
     * One adapter serves all six keys because they share the ScreenContent type; the "overview"
     * field name passed to Moshi does not tie it to that key.
     */
    private val screenContentAdapter: JsonAdapter<Content.ScreensContent.ScreenContent> = moshi.adapter(
        Content.ScreensContent.ScreenContent::class.java,
        emptySet(),
        "overview"
    )

    override fun toJson(writer: JsonWriter, value: Content.ScreensContent?) {
        writeScreensContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): Content.ScreensContent {
        reader.beginObject()
        // The locals start as null, so a null left after the loop means the key never appeared.
        var overview: Content.ScreensContent.ScreenContent? = null
        var dashboard: Content.ScreensContent.ScreenContent? = null
        var enable: Content.ScreensContent.ScreenContent? = null
        var delete: Content.ScreensContent.ScreenContent? = null
        var renew: Content.ScreensContent.ScreenContent? = null
        var feedback: Content.ScreensContent.ScreenContent? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming a name it
            // does not match, which is why the -1 branch must skip the name as well as the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result from the nested adapter fails at once with Util.unexpectedNull
                // naming the key, and the five branches below follow the same rule.
                0 -> overview = screenContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "overview",
                        "overview",
                        reader
                    )
                1 -> dashboard = screenContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dashboard",
                        "dashboard",
                        reader
                    )
                2 -> enable = screenContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "enable",
                        "enable",
                        reader
                    )
                3 -> delete = screenContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "delete",
                        "delete",
                        reader
                    )
                4 -> renew = screenContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "renew",
                        "renew",
                        reader
                    )
                5 -> feedback = screenContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "feedback",
                        "feedback",
                        reader
                    )
            }
        }
        // The object is closed before the required checks run, so the reader has consumed the
        // whole object even when a missing-property error follows.
        reader.endObject()
        // The required checks run in argument order, so the error names the first absent key: an
        // object holding only overview and dashboard fails on enable.
        return Content.ScreensContent(
            overview = overview
                ?: throw  Util.missingProperty(
                    "overview",
                    "overview",
                    reader
                ),
            dashboard = dashboard
                ?: throw  Util.missingProperty(
                    "dashboard",
                    "dashboard",
                    reader
                ),
            enable = enable
                ?: throw  Util.missingProperty(
                    "enable",
                    "enable",
                    reader
                ),
            delete = delete
                ?: throw  Util.missingProperty(
                    "delete",
                    "delete",
                    reader
                ),
            renew = renew
                ?: throw  Util.missingProperty(
                    "renew",
                    "renew",
                    reader
                ),
            feedback = feedback
                ?: throw  Util.missingProperty(
                    "feedback",
                    "feedback",
                    reader
                )
        )
    }

    /**
     * Fields are written in the same order as options, whatever order they were read in.
     */
    fun writeScreensContent(writer: JsonWriter, value: Content.ScreensContent?) {
        // A null value is refused rather than written as JSON null, so callers that need nulls
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overview")
        screenContentAdapter.toJson(writer, value.overview)
        writer.name("dashboard")
        screenContentAdapter.toJson(writer, value.dashboard)
        writer.name("enable")
        screenContentAdapter.toJson(writer, value.enable)
        writer.name("delete")
        screenContentAdapter.toJson(writer, value.delete)
        writer.name("renew")
        screenContentAdapter.toJson(writer, value.renew)
        writer.name("feedback")
        screenContentAdapter.toJson(writer, value.feedback)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 22
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Content.ScreensContent").append(')')
    }
}
