/*
 * Moshi adapter that turns a ProfileAttitudeResponse into a JSON object with an "attitudes" list
 * and a "next" number, and reads one back. Both fields are nullable, so fromJson starts them at
 * null and leaves null for any key that never appears. It hands list and number handling to
 * adapters it gets from the Moshi instance at construction.
 */
package com.dalnolix.account.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class ProfileAttitudeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileAttitudeResponse>() {
    /**
     * The position of each name is what selectName returns: 0 for "attitudes" and 1 for "next",
     * which the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attitudes",
            "next")
    private val nullableListOfAttitudeAdapter: JsonAdapter<List<Attitude>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Attitude::class.java),
            emptySet(), "attitudes")
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "next")

    /**
     * The capacity 45 is the exact length of the result: 21 for the prefix with its parenthesis,
     * 23 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ProfileAttitudeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileAttitudeResponse {
        var attitudes: List<Attitude>? = null
        var next: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys yield -1 and are skipped together with their value, so extra fields
            // don't fail parsing; a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> attitudes = nullableListOfAttitudeAdapter.fromJson(reader)
                1 -> next = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAttitudeResponse(
        attitudes = attitudes,
        next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAttitudeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attitudes")
        nullableListOfAttitudeAdapter.toJson(writer, value.attitudes)
        writer.name("next")
        nullableLongAdapter.toJson(writer, value.next)
        writer.endObject()
    }
}
