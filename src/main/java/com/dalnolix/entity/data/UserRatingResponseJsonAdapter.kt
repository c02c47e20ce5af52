/*
 * Reads and writes UserRatingResponse as JSON with Moshi, mapping the keys id, uuid, value and
 * timestamp to its properties. fromJson accepts fields in any order and requires id. It records in
 * a bit mask which optional fields appeared, then calls either the primary constructor or a cached
 * default-argument constructor that fills in the missing ones. toJson writes all four keys back
 * through the same property adapters.
 */
package com.dalnolix.entity.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRatingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserRatingResponse>() {
    /**
     * selectName returns an index into this list, so the order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "value", "timestamp"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "entityUuid"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "value"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "timestamp"
    )

    /**
     * Holds the default-argument constructor after the first reflective lookup; volatile makes it
     * visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserRatingResponse>? = null

    override fun fromJson(reader: JsonReader): UserRatingResponse {
        var id: Int? = null
        var entityUuid: String? = null
        var value: Int? = null
        var timestamp: Long? = null
        // Each optional property read clears its bit; all read means the primary constructor can be used
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options yield -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for id is rejected because the property is non-null.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    entityUuid = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1; value and timestamp clear bits 2 and 3, while bit 0 stays set
                    // because id has no default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    value = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // Example: when all three optional keys arrive, -1 with bits 1 to 3 cleared is 0xfffffff1,
        // so the primary constructor runs; if only uuid arrived the mask is 0xfffffffd and the
        // else branch runs.
        return if (mask == 0xfffffff1.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserRatingResponse(id = id ?: throw Util.missingProperty("id", "id", reader),
                entityUuid = entityUuid,
                value = value,
                timestamp = timestamp)
        } else {
            // Looks up the constructor taking the four properties, an Int mask and a marker; a set
            // mask bit tells Kotlin to use that parameter's default.
            val localConstructor: Constructor<UserRatingResponse> = this.constructorRef
                ?: UserRatingResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The mask passed here still has bits set for absent keys, and the marker argument is
            // null.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                entityUuid,
                value,
                timestamp,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserRatingResponse?) {
        // Null values are refused; callers that need them must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.entityUuid)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value.value)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserRatingResponse)"
}
