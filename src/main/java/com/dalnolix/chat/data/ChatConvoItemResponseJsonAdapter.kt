/*
 * Converts JSON objects to ChatConvoItemResponse and back with Moshi, using four required string
 * fields. fromJson walks the object once. It matches each key against options, keeps values in
 * locals and builds the result only after endObject. toJson writes the same four keys in a fixed
 * order. The key "image" maps to the imageUrl property, and it is the only field whose JSON name
 * differs from its property name.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class returns "GeneratedJsonAdapter(ChatConvoItemResponse)" for [toString].
 */
public class ChatConvoItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatConvoItemResponse>() {
    /**
     * The position of each name here is the index that selectName returns below, so the order must
     * match the when branches 0 to 3. Any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
            "image", "chatUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): ChatConvoItemResponse {
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var chatUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four keys throws at once. A key that is
                // absent is only detected after the loop.
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                1 -> description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "image", reader)
                3 -> chatUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("chatUrl", "chatUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, so the last one wins;
        // {"name":"a","name":"b"} gives name "b".
        return ChatConvoItemResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
            chatUrl = chatUrl ?: throw Util.missingProperty("chatUrl", "chatUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatConvoItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("chatUrl")
        stringAdapter.toJson(writer, value_.chatUrl)
        writer.endObject()
    }

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChatConvoItemResponse").append(')')
    }
}
