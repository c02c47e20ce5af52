/*
 * Converts PassiveTracking.Configuration.OnboardingStep to and from a JSON object with one
 * required key, manufacturers. Its value is a map from string keys to Manufacturer objects, read
 * through the Manufacturer adapter obtained from Moshi. fromJson walks every key, ignores all but
 * manufacturers, and builds the step only after the object closes, while toJson writes the single
 * key back.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PassiveTracking_Configuration_OnboardingStepJsonAdapter(moshi: Moshi) : JsonAdapter<PassiveTracking.Configuration.OnboardingStep>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "manufacturers",
    )

    private val mapOfStringManufacturerAdapter: JsonAdapter<Map<String, PassiveTracking.Configuration.OnboardingStep.Manufacturer>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, PassiveTracking.Configuration.OnboardingStep.Manufacturer::class.java), emptySet(), "manufacturers")

    override fun fromJson(reader: JsonReader): PassiveTracking.Configuration.OnboardingStep {
        reader.beginObject()
        var manufacturers: Map<String, PassiveTracking.Configuration.OnboardingStep.Manufacturer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for manufacturers throws immediately because the property is
                // non-null. An empty object is accepted and becomes an empty map.
                0 -> manufacturers = mapOfStringManufacturerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturers", "manufacturers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, manufacturers is still null here, so missingProperty is
        // thrown and no step is built.
        return PassiveTracking.Configuration.OnboardingStep(
            manufacturers = manufacturers ?: throw Util.missingProperty("manufacturers", "manufacturers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PassiveTracking.Configuration.OnboardingStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("manufacturers")
        mapOfStringManufacturerAdapter.toJson(writer, value_.manufacturers)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PassiveTracking.Configuration.OnboardingStep)"
    }
}
