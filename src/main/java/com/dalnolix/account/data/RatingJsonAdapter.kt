/*
 * Moshi adapter that reads and writes Rating objects field by field. fromJson scans the object and
 * keeps each of the four keys in a nullable local, then builds the Rating only after endObject, so
 * keys may arrive in any order. Entity, value and timestamp are mandatory. An explicit JSON null
 * for one of them fails as soon as it is read, with an unexpected-null error. A key that never
 * appears fails when the Rating is built, with a missing-property error. The id is the only field
 * allowed to stay null.
 */
package com.dalnolix.account.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.entity.data.EntityResponse

@StabilityInferred(parameters = 0)
class RatingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rating>() {
    /**
     * Positions 0 to 3 match the when branches in fromJson, so reordering this list means
     * reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity",
            "value",
            "id",
            "timestamp")
    private val entityResponseAdapter: JsonAdapter<EntityResponse> =
            moshi.adapter(EntityResponse::class.java, emptySet(), "entity")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "value")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "timestamp")

    /**
     * 28 is 21 for the prefix, 6 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Rating").append(')')
    }

    override fun fromJson(reader: JsonReader): Rating {
        var entity: EntityResponse? = null
        var value_: Int? = null
        var id: Int? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entity = entityResponseAdapter.fromJson(reader)
                    if (entity == null) {
                        throw Util.unexpectedNull("entity", "entity", reader)
                    }
                }
                1 -> {
                    value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                // id has no null check, so a JSON null and an absent key both leave it null.
                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"entity":{...},"value":4} with no timestamp gets through the loop but fails
        // here with a missing-property error for timestamp.
        return Rating(
        entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        id = id,
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Rating?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        entityResponseAdapter.toJson(writer, value.entity)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
