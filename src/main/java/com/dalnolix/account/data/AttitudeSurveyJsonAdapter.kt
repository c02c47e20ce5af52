/*
 * Maps an AttitudeSurvey to a JSON object holding the strings uuid and name, both required.
 * Reading takes the keys in any order and ignores unknown ones. A null value raises an error as
 * soon as it is read, but an absent key raises one only after the object closes. Writing emits
 * uuid and then name, through the same String adapter used for reading.
 */
package com.dalnolix.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see AttitudeSurvey
 */
class AttitudeSurveyJsonAdapter(moshi: Moshi) : JsonAdapter<AttitudeSurvey>() {
    override fun toJson(writer: JsonWriter, value: AttitudeSurvey?) = writeAttitudeSurvey(
            writer,
            value
    )

    override fun fromJson(reader: JsonReader): AttitudeSurvey {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Index 0 is uuid, stored as id, and index 1 is name, following options; a repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "uuid",
                        reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name":"n"} the loop ends with id still null, so construction throws
        // missingProperty for id, reported under uuid.
        return AttitudeSurvey(
                id = id ?: throw Util.missingProperty("id", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    @Suppress("LocalVariableName", "FunctionName")
    fun writeAttitudeSurvey(writer: JsonWriter, value: AttitudeSurvey?) {
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AttitudeSurvey)"

    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "name")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
}
