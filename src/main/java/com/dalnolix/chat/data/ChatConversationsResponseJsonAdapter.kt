/*
 * Converts ChatConversationsResponse to and from JSON. fromJson walks the object's keys and hands
 * each known value to a delegate adapter obtained from Moshi, which handles the nested list and
 * context. It builds the response only after the closing brace, and toJson writes the same four
 * fields back in a fixed order.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatConversationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatConversationsResponse>() {

    /**
     * selectName returns each key's index in this list: 0 for page, 1 for total, 2 for items and 3
     * for context, matching the when branches below.
     */
    private val options = JsonReader.Options.of("page", "total", "items", "context")
    /**
     * A single Int adapter is shared by page and total.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "page")
    private val listOfChatConvoItemResponseAdapter = moshi.adapter<List<ChatConvoItemResponse>>(
        Types.newParameterizedType(List::class.java, ChatConvoItemResponse::class.java), emptySet(), "items"
    )
    private val contextAdapter = moshi.adapter<ChatConversationsResponse.Context>(ChatConversationsResponse.Context::class.java, emptySet(), "context")

    override fun fromJson(reader: JsonReader): ChatConversationsResponse {
        var page: Int? = null
        var total: Int? = null
        var items: List<ChatConvoItemResponse>? = null
        var context: ChatConversationsResponse.Context? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws at once rather than leaving the variable
                // unset.
                0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                2 -> items = listOfChatConvoItemResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                3 -> context = contextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("context", "context", reader)
                -1 -> {
                    // Unknown keys make selectName return -1, and they are skipped together with
                    // their values, so extra fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Any of the four keys missing from the object throws here. A repeated key keeps its last
        // value, so {"page":1,"page":2,...} yields page 2.
        return ChatConversationsResponse(
            page = page ?: throw Util.missingProperty("page", "page", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            context = context ?: throw Util.missingProperty("context", "context", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatConversationsResponse?) {
        // A null value is refused rather than written as JSON null; the message points to
        // nullSafe() for callers that need null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value.page)

        writer.name("total")
        intAdapter.toJson(writer, value.total)

        writer.name("items")
        listOfChatConvoItemResponseAdapter.toJson(writer, value.items)

        writer.name("context")
        contextAdapter.toJson(writer, value.context)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatConversationsResponse)"
}
