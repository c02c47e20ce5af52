/*
 * Reads and writes an Attitude as a JSON object with five keys. The nested answer, question and
 * survey objects go through adapters that the supplied Moshi instance resolves for those types,
 * and statement and timestamp go through its String and Long adapters. Reading fills nullable
 * locals in whatever order the keys arrive, skips unknown keys, and checks for missing required
 * fields only after endObject. The question key is the only optional field: neither a null value
 * nor an absent key raises an error. Writing always emits all five names in the order statement,
 * answer, question, survey, timestamp.
 */
package com.dalnolix.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see Attitude
 */
class AttitudeJsonAdapter(moshi: Moshi) : JsonAdapter<Attitude>() {
    override fun toJson(writer: JsonWriter, value: Attitude?) = writeAttitude(writer, value)

    override fun fromJson(reader: JsonReader): Attitude {
        reader.beginObject()
        var statement: String? = null
        var answer: Answer? = null
        var question: AttitudeQuestion? = null
        var survey: AttitudeSurvey? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            // The index follows the order of names in options: 0 statement, 1 answer, 2 question,
            // 3 survey, 4 timestamp, and -1 for any key not in that list.
            when (reader.selectName(options)) {
                0 -> statement = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "statement",
                        "statement",
                        reader
                )
                1 -> answer = answerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "answer",
                        "answer",
                        reader
                )
                // Whatever the nullable adapter returns is kept, null included, and an absent key
                // also leaves question null.
                2 -> question = nullableAttitudeQuestionAdapter.fromJson(reader)
                3 -> survey = attitudeSurveyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "survey",
                        "survey",
                        reader
                )
                4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so when several are missing the exception
        // names statement before answer, survey and timestamp.
        return Attitude(
                statement = statement ?: throw Util.missingProperty(
                        "statement",
                        "statement",
                        reader
                ),
                answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
                question = question,
                survey = survey ?: throw Util.missingProperty("survey", "survey", reader),
                timestamp = timestamp ?: throw Util.missingProperty(
                        "timestamp",
                        "timestamp",
                        reader
                ),
        )
    }

    @Suppress("LocalVariableName", "FunctionName")
    fun writeAttitude(writer: JsonWriter, value: Attitude?) {
        // A null Attitude is refused here rather than written as JSON null; callers that need to
        // write null wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("statement")
        stringAdapter.toJson(writer, value.statement)
        writer.name("answer")
        answerAdapter.toJson(writer, value.answer)
        writer.name("question")
        // The question name is written even when the value is null, through the nullable adapter.
        nullableAttitudeQuestionAdapter.toJson(writer, value.question)
        writer.name("survey")
        attitudeSurveyAdapter.toJson(writer, value.survey)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attitude)"

    private val options: JsonReader.Options = JsonReader.Options.of(
            "statement",
            "answer",
            "question",
            "survey",
            "timestamp"
    )

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "statement")

    private val answerAdapter: JsonAdapter<Answer> =
            moshi.adapter(Answer::class.java, emptySet(), "answer")

    private val nullableAttitudeQuestionAdapter: JsonAdapter<AttitudeQuestion?> =
            moshi.adapter(
                    AttitudeQuestion::class.java,
                    emptySet(),
                    "question")

    private val attitudeSurveyAdapter: JsonAdapter<AttitudeSurvey> =
            moshi.adapter(AttitudeSurvey::class.java, emptySet(), "survey")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "timestamp")
}
