/*
 * Reads and writes SurveyEntity as a JSON object with the keys uuid, date and name, in the form of
 * a Moshi generated adapter. The adapters for the field values are fetched once from the Moshi
 * instance at construction and reused on every call. The options table maps each key name to the
 * index that fromJson switches on.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class SurveyEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyEntity>() {
    /**
     * The order here fixes the when branches in fromJson: 0 is uuid, 1 is date and 2 is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "date",
        "name"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SurveyEntity {
        var uuid: String? = null
        var date: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for uuid fails at once, but a missing uuid key is only caught after
                // the whole object is read.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)
                1 -> date = nullableLongAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options give -1, and both the name and the value are skipped so
                    // that unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyEntity(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            date = date,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SurveyEntity?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("date")
        nullableLongAdapter.toJson(writer, value_.date)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the length of the fixed text GeneratedJsonAdapter(SurveyEntity).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SurveyEntity").append(')')
    }
}
