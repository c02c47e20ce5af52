/*
 * Converts ChatConvoItem to and from JSON with Moshi's streaming reader and writer. fromJson reads
 * keys in any order into nullable locals, skips unknown keys, and checks that all five were
 * present only after the object closes; toJson writes the five keys in a fixed order. One String
 * adapter serves every field.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatConvoItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatConvoItem>() {
    /**
     * The index of each name here is the selectName result handled in the when below, so
     * reordering this list means reordering those branches; note that image fills imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "image",
        "chatUrl", "type")

    /**
     * A single String adapter is reused for every field; the name argument only labels it for
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): ChatConvoItem {
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var chatUrl: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for an unknown key; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once, naming the Kotlin property and
                    // the JSON key.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("description", "description", reader)
                }

                2 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("imageUrl", "image", reader)
                }

                3 -> {
                    chatUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("chatUrl", "chatUrl", reader)
                }

                4 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, so an object lacking, say, type
        // fails even if the other four parsed.
        return ChatConvoItem(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
            chatUrl = chatUrl ?: throw Util.missingProperty("chatUrl", "chatUrl", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
                                   )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChatConvoItem?
                       ) {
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
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${ChatConvoItem::class.java.simpleName})"
}
