/*
 * Reads and writes one FAQ entry of a screen-content response as a JSON object with the keys
 * question, answers, disclaimer and links. Nested link objects go to Moshi's adapter for
 * LinkBBCodeContentResponse, which enforces each link's own required label and url, so one bad
 * link fails the whole FAQ.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BBCodeScreenContentResponse_FaqBBCodeContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BBCodeScreenContentResponse.FaqBBCodeContentResponse>() {
    /**
     * A name's position in this list is the index selectName returns, and it must match the when
     * branches: question is 0, answers 1, disclaimer 2 and links 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "answers",
            "disclaimer", "links")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "question")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "answers")

    private val nullableListOfLinkBBCodeContentResponseAdapter: JsonAdapter<List<BBCodeScreenContentResponse.LinkBBCodeContentResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BBCodeScreenContentResponse.LinkBBCodeContentResponse::class.java),
            emptySet(), "links")

    /**
     * Capacity 74 equals the result length: 21 prefix characters, 52 for the qualified type name
     * and one parenthesis.
     */
    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("BBCodeScreenContentResponse.FaqBBCodeContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BBCodeScreenContentResponse.FaqBBCodeContentResponse {
        reader.beginObject()
        // All four fields are optional. A key absent from the object leaves its value null, and a
        // repeated key keeps its last value.
        var question: String? = null
        var answers: List<String>? = null
        var disclaimer: String? = null
        var links: List<BBCodeScreenContentResponse.LinkBBCodeContentResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    question = nullableStringAdapter.fromJson(reader)
                1 ->
                    answers = nullableListOfStringAdapter.fromJson(reader)
                2 ->
                    disclaimer = nullableStringAdapter.fromJson(reader)
                3 ->
                    links = nullableListOfLinkBBCodeContentResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its full
                    // value are skipped before the next key is read.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return BBCodeScreenContentResponse.FaqBBCodeContentResponse(question = question, answers = answers,
                disclaimer = disclaimer, links = links)
    }

    /**
     * A null value is refused with NullPointerException unless the adapter is wrapped in
     * nullSafe(). Every key is written, null or not, in option-table order.
     */
    override fun toJson(writer: JsonWriter, value: BBCodeScreenContentResponse.FaqBBCodeContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        nullableStringAdapter.toJson(writer, value.question)
        writer.name("answers")
        nullableListOfStringAdapter.toJson(writer, value.answers)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value.disclaimer)
        writer.name("links")
        nullableListOfLinkBBCodeContentResponseAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
