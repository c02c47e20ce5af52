/*
 * Converts between Answer objects and JSON objects with the keys uuid, text and position, where
 * the key uuid holds the property id. Reading stores each field in a nullable local as it arrives
 * and builds the Answer only after the object closes, so a missing field is reported only at that
 * point. Writing emits all three keys in a fixed order. The options table and both delegate
 * adapters are built once from the supplied Moshi instance and are shared by reading and writing.
 */
package com.dalnolix.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see Answer
 */
class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {
    override fun toJson(writer: JsonWriter, value: Answer?) = writeAnswer(writer, value)

    override fun fromJson(reader: JsonReader): Answer {
        reader.beginObject()
        var id: String? = null
        var text: String? = null
        var position: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, which is 0 for uuid, 1 for text
            // and 2 for position, or -1 for any other key; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "uuid",
                        reader
                )
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader
                )
                2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position",
                        "position",
                        reader
                )
                -1 -> {
                    // An unknown key is consumed together with its value, so
                    // {"uuid":"a","x":1,"text":"t","position":2} yields Answer(a, t, 2).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Answer(
                id = id ?: throw Util.missingProperty("id", "uuid", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
        )
    }

    @Suppress("LocalVariableName", "FunctionName")
    fun writeAnswer(writer: JsonWriter, value: Answer?) {
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Answer)"

    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "text", "position")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "position")
}
