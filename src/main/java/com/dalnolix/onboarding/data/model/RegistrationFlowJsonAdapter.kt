/*
 * Converts a RegistrationFlow to and from JSON by hand, reading the top-level object key by key
 * and passing each value to a nested adapter taken from the Moshi instance at construction.
 * fromJson collects scenario and texts into local nullable slots and skips unknown keys. It builds
 * the model only after the object closes, so the order of keys in the input does not matter.
 * toJson writes the same two keys in a fixed order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for RegistrationFlow
 */
class RegistrationFlowJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationFlow>() {
    
    /**
     * The index order here is what selectName returns: 0 for "scenario", 1 for "texts" and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scenario",
        "texts"
    )
    
    private val scenarioAdapter: JsonAdapter<RegistrationFlow.Scenario> =
        moshi.adapter(RegistrationFlow.Scenario::class.java, emptySet(), "scenario")
    /**
     * Built from a parameterized Map<String, String> type, because a plain class literal would
     * lose the generic arguments to erasure.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "texts"
        )
    
    override fun fromJson(reader: JsonReader): RegistrationFlow {
        var scenario: RegistrationFlow.Scenario? = null
        var texts: Map<String, String>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key throws at once; a repeated key simply overwrites the
                // earlier value.
                0 -> scenario = scenarioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scenario", "scenario", reader)
                1 -> texts = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("texts", "texts", reader)
                -1 -> {
                    // An unknown key must have both its name and its value consumed, or the next
                    // hasNext or selectName would land on the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A key that never appeared leaves its slot null and throws a missing-property error here,
        // after the whole object has been read.
        return RegistrationFlow(
            scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
            texts ?: throw Util.missingProperty("texts", "texts", reader)
        )
    }
    
    /**
     * Null values are refused rather than written as JSON null; wrapping this adapter with
     * nullSafe() is how a caller gets null output.
     */
    override fun toJson(writer: JsonWriter, value_: RegistrationFlow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scenario")
        scenarioAdapter.toJson(writer, value_.scenario)
        writer.name("texts")
        mapOfStringStringAdapter.toJson(writer, value_.texts)
        writer.endObject()
    }
    
    /**
     * Capacity 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "RegistrationFlow" and 1 for ")".
     */
    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("RegistrationFlow").append(')') }
}
