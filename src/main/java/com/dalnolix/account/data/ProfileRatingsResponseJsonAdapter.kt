/*
 * Moshi adapter that converts ProfileRatingsResponse to and from a JSON object with a "ratings"
 * list and a "next" number. Both fields are nullable, so reading starts them at null and keeps
 * null for absent keys. Element and number parsing goes to adapters obtained from Moshi when the
 * adapter is built.
 */
package com.dalnolix.account.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class ProfileRatingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileRatingsResponse>() {
    /**
     * selectName returns these positions, 0 for "ratings" and 1 for "next", and the when branches
     * in fromJson are keyed to them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ratings",
            "next")
    private val nullableListOfRatingAdapter: JsonAdapter<List<Rating>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rating::class.java),
            emptySet(), "ratings")
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "next")

    /**
     * 44 is the exact length of the built string: 21 for the prefix, 22 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProfileRatingsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileRatingsResponse {
        var ratings: List<Rating>? = null
        var next: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their value; if a key repeats, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> ratings = nullableListOfRatingAdapter.fromJson(reader)
                1 -> next = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileRatingsResponse(
        ratings = ratings,
        next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileRatingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order, ratings then next, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("ratings")
        nullableListOfRatingAdapter.toJson(writer, value.ratings)
        writer.name("next")
        nullableLongAdapter.toJson(writer, value.next)
        writer.endObject()
    }
}
