/*
 * Converts RegistrationFlowResponse to and from JSON with the same read-then-construct pattern as
 * the flow adapter. Here, though, texts is decoded as a RegistrationFlowResponse.Texts object
 * through its own adapter instead of as a string map. Both the scenario and texts keys are
 * required and must be non-null, and unknown keys are skipped. toJson emits scenario before texts.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for RegistrationFlowResponse
 */
class RegistrationFlowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationFlowResponse>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scenario",
        "texts"
    )
    
    /**
     * Both nested adapters are looked up once per adapter instance, so the Moshi passed in must be
     * able to resolve adapters for Scenario and Texts at construction.
     */
    private val scenarioAdapter: JsonAdapter<RegistrationFlowResponse.Scenario> =
        moshi.adapter(RegistrationFlowResponse.Scenario::class.java, emptySet(), "scenario")
    private val textsAdapter: JsonAdapter<RegistrationFlowResponse.Texts> =
        moshi.adapter(RegistrationFlowResponse.Texts::class.java, emptySet(), "texts")
    
    /**
     * Reading walks the object once: index 0 fills scenario, 1 fills texts and -1 skips the entry.
     * Construction waits until endObject, so either key may come first.
     */
    override fun fromJson(reader: JsonReader): RegistrationFlowResponse {
        var scenario: RegistrationFlowResponse.Scenario? = null
        var texts: RegistrationFlowResponse.Texts? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once with the key named; a duplicate key keeps
                // the last value read.
                0 -> scenario = scenarioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scenario", "scenario", reader)
                1 -> texts = textsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("texts", "texts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A key missing from the input reaches this point still null and raises a missing-property
        // error instead of building a partial response.
        return RegistrationFlowResponse(
            scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
            texts ?: throw Util.missingProperty("texts", "texts", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: RegistrationFlowResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scenario")
        scenarioAdapter.toJson(writer, value_.scenario)
        writer.name("texts")
        textsAdapter.toJson(writer, value_.texts)
        writer.endObject()
    }
    
    /**
     * 46 is 21 characters of "GeneratedJsonAdapter(" plus 24 of "RegistrationFlowResponse" plus 1
     * for ")", so the builder never has to grow.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("RegistrationFlowResponse").append(')') }
}
