/*
 * Converts the Outro texts object, with the keys action_button, description and title, to and from
 * RegistrationFlow.Scenario.Step.Outro.Texts. All three are required strings. fromJson fills them
 * by key position, and toJson writes them back in the same order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegistrationFlow_Scenario_Step_Outro_TextsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlow.Scenario.Step.Outro.Texts>() {
    /**
     * The indices are 0 for action_button, 1 for description and 2 for title, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action_button",
        "description", "title")

    /**
     * This one adapter serves all three String fields. The "actionButton" label is only passed at
     * lookup and does not restrict where the adapter is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "actionButton")

    /**
     * 64 = 21-character prefix + 42-character type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Outro.Texts").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationFlow.Scenario.Step.Outro.Texts {
        var actionButton: String? = null
        var description: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately. A missing key fails only after endObject.
                0 -> actionButton = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("actionButton", "action_button", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("description", "description", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With several keys absent, the error names the first in the order actionButton,
        // description, title.
        return RegistrationFlow.Scenario.Step.Outro.Texts(
            actionButton = actionButton ?: throw Util.missingProperty("actionButton",
                "action_button", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegistrationFlow.Scenario.Step.Outro.Texts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_button")
        stringAdapter.toJson(writer, value.actionButton)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
