/*
 * Converts QuestionAnswerBody to and from a JSON object whose two properties are string lists.
 * Neither property is required: each list stays null unless its name appears, so fromJson throws
 * no error for a missing or null list. toJson writes both names every time, and it rejects a null
 * body unless the adapter is wrapped with nullSafe.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QuestionAnswerBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionAnswerBody>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("simple_choices", "list_choices")

    /**
     * One parameterized List<String> adapter decodes and encodes both properties.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "optionUuidList")

    override fun fromJson(reader: JsonReader): QuestionAnswerBody {
        reader.beginObject()
        var optionUuidList: List<String>? = null
        var listBuilderUuidList: List<String>? = null
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            when (i) {
                // An absent key and an explicit JSON null both leave the field null, so callers
                // cannot tell them apart. A repeated key overwrites the earlier list.
                0 -> optionUuidList = nullableListOfStringAdapter.fromJson(reader)
                1 -> listBuilderUuidList = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuestionAnswerBody(
            optionUuidList = optionUuidList,
            listBuilderUuidList = listBuilderUuidList,
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestionAnswerBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("simple_choices")
        // The name is written even when the list is null, and the list adapter then handles that
        // null.
        nullableListOfStringAdapter.toJson(writer, value_.optionUuidList)
        writer.name("list_choices")
        nullableListOfStringAdapter.toJson(writer, value_.listBuilderUuidList)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("QuestionAnswerBody").append(')')
    }
}
