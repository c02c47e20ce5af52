/*
 * Reads and writes a feed Widget: header, subheader and type are required strings, while survey
 * and attitude are optional SurveyResponse objects. fromJson gathers values into locals as keys
 * arrive, then builds the Widget, failing on any required string that was absent; toJson writes
 * all five keys in a fixed order.
 */
package com.dalnolix.feed.data

import com.dalnolix.survey.data.SurveyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetJsonAdapter(moshi: Moshi) : JsonAdapter<Widget>() {
    /**
     * The indexes follow this order: 0 header, 1 subheader, 2 survey, 3 attitude, 4 type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "subheader", "survey", "attitude", "type")
    /**
     * One String adapter serves all three string keys; the null checks in fromJson are what make
     * them required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")
    private val nullableSurveyResponseAdapter: JsonAdapter<SurveyResponse?> =
        moshi.adapter(SurveyResponse::class.java, emptySet(), "survey")

    override fun fromJson(reader: JsonReader): Widget {
        var header: String? = null
        var subheader: String? = null
        var survey: SurveyResponse? = null
        var attitudeSurvey: SurveyResponse? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "header", reader)
                1 -> subheader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subheader", "subheader", reader)
                // No null check: a JSON null or a missing key leaves survey null, and the widget
                // is still built.
                2 -> survey = nullableSurveyResponseAdapter.fromJson(reader)
                // The JSON key attitude fills the attitudeSurvey property; only the Kotlin name
                // differs.
                3 -> attitudeSurvey = nullableSurveyResponseAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"header":"h","subheader":"s","type":"t"} gives a Widget with both surveys
        // null, while dropping type fails here.
        return Widget(
            header = header ?: throw Util.missingProperty("header", "header", reader),
            subheader = subheader ?: throw Util.missingProperty("subheader", "subheader", reader),
            survey = survey,
            attitudeSurvey = attitudeSurvey,
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Widget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("subheader")
        stringAdapter.toJson(writer, value_.subheader)
        writer.name("survey")
        nullableSurveyResponseAdapter.toJson(writer, value_.survey)
        // Written back under attitude, the same key fromJson reads it from, so a round trip keeps
        // it.
        writer.name("attitude")
        nullableSurveyResponseAdapter.toJson(writer, value_.attitudeSurvey)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Widget)"
}
