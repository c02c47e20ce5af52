/*
 * Converts the context object, an active_tab string plus a list of tabs, to and from JSON. It
 * follows the same collect-then-build pattern: values are gathered in a loop, unknown keys are
 * skipped, and both fields are required once the object closes. Writing emits active_tab and then
 * tabs.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatConversationsResponse_ContextJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatConversationsResponse.Context>() {
    /**
     * selectName maps active_tab to 0 and tabs to 1. Because the JSON key differs from the Kotlin
     * property activeTab, the error helpers receive both names.
     */
    private val options = JsonReader.Options.of("active_tab", "tabs")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "activeTab")
    private val listOfTabAdapter = moshi.adapter<List<ChatConversationsResponse.Context.Tab>>(
        Types.newParameterizedType(
            List::class.java,
            ChatConversationsResponse.Context.Tab::class.java
        ), emptySet(), "tabs"
    )

    override fun fromJson(reader: JsonReader): ChatConversationsResponse.Context {
        var activeTab: String? = null
        var tabs: List<ChatConversationsResponse.Context.Tab>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activeTab = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("activeTab", "active_tab", reader)
                // Each element goes through the Tab adapter that Moshi supplies. An empty array is
                // accepted, so tabs can be an empty list.
                1 -> tabs = listOfTabAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tabs", "tabs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"tabs":[]} with no active_tab key gets past the loop and then fails here
        // with a missing-property error.
        return ChatConversationsResponse.Context(
            activeTab = activeTab ?: throw Util.missingProperty("activeTab", "active_tab", reader),
            tabs = tabs ?: throw Util.missingProperty("tabs", "tabs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatConversationsResponse.Context?) {
        // Only non-null values can be written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("active_tab")
        stringAdapter.toJson(writer, value.activeTab)

        writer.name("tabs")
        listOfTabAdapter.toJson(writer, value.tabs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatConversationsResponse.Context)"
}
