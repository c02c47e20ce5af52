/*
 * Converts UserOpinionsResponse to and from JSON with Moshi, matching "elements" to the opinions
 * list and "next" to the nullable timestamp. The adapter delegates each element to the
 * OpinionResponse adapter that Moshi supplies. The list is required and must not be null, while
 * the timestamp may be null or absent.
 */
package com.dalnolix.opinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class UserOpinionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserOpinionsResponse>() {
    /**
     * The option indexes 0 and 1 are the ones the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elements", "next")
    private val listOfOpinionResponseAdapter: JsonAdapter<List<OpinionResponse>> =
        moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, OpinionResponse::class.java), emptySet(), "opinions")
    /**
     * Uses the boxed Long class so the adapter can both read and write a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "nextTimestamp")

    override fun toJson(writer: JsonWriter, value_: UserOpinionsResponse?) {
        toJsonUserOpinionsResponse(writer, value_)
    }

    override fun fromJson(reader: JsonReader): UserOpinionsResponse {
        var opinions: List<OpinionResponse>? = null
        var nextTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // opinions
                    opinions = listOfOpinionResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("opinions", "elements", reader)
                }
                // Both {"next":null} and a missing "next" key leave nextTimestamp null.
                1 -> {
                    // nextTimestamp
                    nextTimestamp = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {"next":5} without "elements" throws missingProperty at this point, after
        // the whole object has been read.
        return UserOpinionsResponse(
            opinions = opinions ?: throw Util.missingProperty("opinions", "elements", reader),
            nextTimestamp = nextTimestamp
        )
    }

    fun toJsonUserOpinionsResponse(writer: JsonWriter, value_: UserOpinionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Always writes the "next" name; when nextTimestamp is null, the writer's serializeNulls
        // setting decides whether the pair appears in the output.
        writer.name("elements")
        listOfOpinionResponseAdapter.toJson(writer, value_.opinions)
        writer.name("next")
        nullableLongAdapter.toJson(writer, value_.nextTimestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserOpinionsResponse)"
}
