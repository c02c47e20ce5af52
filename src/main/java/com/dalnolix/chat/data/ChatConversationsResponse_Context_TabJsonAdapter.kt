/*
 * Converts one tab entry, an object with string id and name, to and from JSON. Both keys are
 * required and non-null, extra keys are skipped, and toJson writes id before name.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatConversationsResponse_Context_TabJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatConversationsResponse.Context.Tab>() {
    private val options = JsonReader.Options.of("id", "name")
    /**
     * A single String adapter is shared by id and name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ChatConversationsResponse.Context.Tab {
        var id: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A null name, as in {"id":"a","name":null}, throws immediately instead of waiting
                // for the missing-property check.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The closing brace has already been consumed when a missing id or name throws here.
        return ChatConversationsResponse.Context.Tab(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatConversationsResponse.Context.Tab?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatConversationsResponse.Context.Tab)"
}
