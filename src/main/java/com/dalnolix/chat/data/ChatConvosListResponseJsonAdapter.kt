/*
 * Reads and writes ChatConvosListResponse, an object with an items list and a context object,
 * through Moshi's streaming API. Nested values are delegated to Moshi-supplied adapters for
 * List<ChatConvoItem> and Context. Both keys are required and may not be null, while unknown keys
 * are skipped.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatConvosListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatConvosListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "context")

    /**
     * Built with Types.newParameterizedType so Moshi sees the element type ChatConvoItem rather
     * than a raw List.
     */
    private val listOfChatConvoItemAdapter: JsonAdapter<List<ChatConvoItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatConvoItem::class.java),
            emptySet(), "items")

    private val contextAdapter: JsonAdapter<Context> = moshi.adapter(Context::class.java,
        emptySet(), "context")

    override fun fromJson(reader: JsonReader): ChatConvosListResponse {
        var items: List<ChatConvoItem>? = null
        var context: Context? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is items and 1 is context, following the options order.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for items is an error; an empty array [] is accepted as an empty
                    // list.
                    items = listOfChatConvoItemAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("items", "items", reader)
                }

                1 -> {
                    context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
                        "context", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must have appeared; for example {"items": []} on its own fails here on
        // context.
        return ChatConvosListResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            context = context ?: throw Util.missingProperty("context", "context",
                reader)
                                     )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChatConvosListResponse?
                       ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always emits items before context.
        writer.beginObject()
        writer.name("items")
        listOfChatConvoItemAdapter.toJson(writer, value_.items)
        writer.name("context")
        contextAdapter.toJson(writer, value_.context)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${ChatConvosListResponse::class.java.simpleName})"
}
