/*
 * Maps an AttitudeQuestion to a JSON object with the keys uuid, question and category; only uuid
 * is required, and it is stored in the property id. Reading skips unknown keys and fails if uuid
 * is null or absent, while question and category fall back to null. One nullable String adapter
 * serves both optional fields, and a separate String adapter serves id.
 */
package com.dalnolix.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see AttitudeQuestion
 */
class AttitudeQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<AttitudeQuestion>() {
    override fun toJson(writer: JsonWriter, value: AttitudeQuestion?) = writeAttitudeQuestion(
            writer,
            value
    )

    override fun fromJson(reader: JsonReader): AttitudeQuestion {
        reader.beginObject()
        var id: String? = null
        var question: String? = null
        var category: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "uuid",
                        reader
                )
                // Neither optional field is checked, so {"uuid":"q1"} yields AttitudeQuestion(q1,
                // null, null).
                1 -> question = nullableStringAdapter.fromJson(reader)
                2 -> category = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is the only field that can raise missingProperty; the other two pass through
        // unchanged, whether null or not.
        return AttitudeQuestion(
                id = id ?: throw Util.missingProperty("id", "uuid", reader),
                question = question,
                category = category,
        )
    }

    @Suppress("LocalVariableName", "FunctionName")
    fun writeAttitudeQuestion(writer: JsonWriter, value: AttitudeQuestion?) {
        // A null value is refused; wrapping the adapter with nullSafe() is the way to write a
        // nullable AttitudeQuestion.
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.id)
        writer.name("question")
        // Both optional names are written every time, even when their values are null.
        nullableStringAdapter.toJson(writer, value.question)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AttitudeQuestion)"

    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "question", "category")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "question")
}
