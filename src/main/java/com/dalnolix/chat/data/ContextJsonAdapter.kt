/*
 * Converts Context to and from JSON, mapping the key active_tab to activeTab and tabs to a list of
 * Context.Tab. fromJson collects both values in any order, skips unknown keys, and requires each
 * to be present and non-null; the list's elements go through whatever adapter Moshi supplies for
 * Context.Tab.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Context>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active_tab", "tabs")

    /**
     * Error messages from this adapter name the field activeTab.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "activeTab")

    /**
     * The parameterized List<Context.Tab> type makes each element decode as a Tab.
     */
    private val listOfTabAdapter: JsonAdapter<List<Context.Tab>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Context.Tab::class.java),
            emptySet(), "tabs")

    override fun fromJson(reader: JsonReader): Context {
        var activeTab: String? = null
        var tabs: List<Context.Tab>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null active_tab is reported with both the Kotlin name activeTab and the
                    // JSON key.
                    activeTab = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("activeTab", "active_tab", reader)
                }

                1 -> {
                    tabs = listOfTabAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabs",
                        "tabs", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"active_tab": "a"} with no tabs key fails here, naming tabs.
        return Context(
            activeTab = activeTab ?: throw Util.missingProperty("activeTab", "active_tab",
                reader),
            tabs = tabs ?: throw Util.missingProperty("tabs", "tabs", reader)
                      )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Context?
                       ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes active_tab then tabs, using the JSON names, not the property names.
        writer.beginObject()
        writer.name("active_tab")
        stringAdapter.toJson(writer, value_.activeTab)
        writer.name("tabs")
        listOfTabAdapter.toJson(writer, value_.tabs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${Context::class.java.simpleName})"
}
