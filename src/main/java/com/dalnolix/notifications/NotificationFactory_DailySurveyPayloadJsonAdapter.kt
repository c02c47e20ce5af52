/*
 * Reads and writes DailySurveyPayload as a JSON object with the string fields survey_uuid and
 * survey_name, using Moshi's streaming JsonReader and JsonWriter. A single String adapter handles
 * both values.
 */
package com.dalnolix.notifications

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class NotificationFactory_DailySurveyPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationFactory.DailySurveyPayload>() {
    /**
     * In fromJson, index 0 of these names selects uuid and index 1 selects name, so this order
     * must match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("survey_uuid", "survey_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    override fun toString(): String {
        return (StringBuilder(60)).append("GeneratedJsonAdapter(").append("NotificationFactory.DailySurveyPayload").append(')').toString()
    }

    override
    fun fromJson(reader: JsonReader): NotificationFactory.DailySurveyPayload {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, naming both the Kotlin property and the
                    // JSON key.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "survey_uuid", reader)
                    }

                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "survey_name", reader)
                    }

                }
            }
        }
        reader.endObject()
        // A key absent from the object is caught only after endObject, as missingProperty. For
        // {"survey_uuid":"a1"}, this throws for name.
        return (NotificationFactory.DailySurveyPayload(
            if (uuid == null) {
                throw Util.missingProperty("uuid", "survey_uuid", reader)

            } else {
                uuid
            },
            if (name == null) {
                throw Util.missingProperty("name", "survey_name", reader)

            } else {
                name

            })) as NotificationFactory.DailySurveyPayload
    }

    override
    fun toJson(writer: JsonWriter, value_: NotificationFactory.DailySurveyPayload?) {
        // Writing a null payload throws. Both keys are written in a fixed order, uuid first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("survey_uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("survey_name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
