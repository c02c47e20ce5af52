/*
 * Converts EntityResponse to and from a JSON object whose nested image, type and user rating
 * objects go through their own Moshi adapters. fromJson gathers each field into a local, skips
 * unknown keys, and only builds the object after the closing brace, failing when uuid, name, type
 * or rating_config is null or absent. writeResponse emits all six keys in fixed order and refuses
 * a null response.
 */
package com.dalnolix.entity.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [EntityResponse]. */
internal class EntityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EntityResponse>() {
    /**
     * The position of each key here is the index that the when branches in fromJson test for.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "image", "type", "rating_config", "user_rating")

    /**
     * This one string adapter serves uuid, name and rating_config.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nullableImageResponseAdapter: JsonAdapter<EntityResponse.ImageResponse?> = moshi.adapter(EntityResponse.ImageResponse::class.java, emptySet(), "image")
    private val typeResponseAdapter: JsonAdapter<EntityResponse.TypeResponse> = moshi.adapter(EntityResponse.TypeResponse::class.java, emptySet(), "type")
    private val nullableUserRatingResponseAdapter: JsonAdapter<EntityResponse.UserRatingResponse?> = moshi.adapter(EntityResponse.UserRatingResponse::class.java, emptySet(), "userRating")

    override fun toJson(writer: JsonWriter, value: EntityResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): EntityResponse {
        var uuid: String? = null
        var name: String? = null
        var image: EntityResponse.ImageResponse? = null
        var type: EntityResponse.TypeResponse? = null
        var ratingType: String? = null
        var userRating: EntityResponse.UserRatingResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // uuid, name, type and rating_config reject an explicit JSON null right away.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // image and userRating accept both JSON null and a missing key, leaving the local
                // as null.
                2 -> image = nullableImageResponseAdapter.fromJson(reader)
                3 -> type = typeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The error names the property ratingType and the JSON key rating_config, since
                // the two differ.
                4 -> ratingType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingType", "rating_config", reader)
                5 -> userRating = nullableUserRatingResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"uuid":"a","name":"b","type":{"name":"t"},"rating_config":"r"} the result has image
        // and userRating set to null, whereas dropping "type" throws a missing-property error.
        return EntityResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            image = image,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            ratingType = ratingType ?: throw Util.missingProperty("ratingType", "rating_config", reader),
            userRating = userRating
        )
    }

    public fun writeResponse(writer: JsonWriter, value_: EntityResponse?) {
        // A null response is not written as JSON null; nullSafe() is needed for that.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        // A null image is passed to the nullable adapter, and the writer's serializeNulls setting
        // decides whether the "image" key then appears.
        nullableImageResponseAdapter.toJson(writer, value_.image)
        writer.name("type")
        typeResponseAdapter.toJson(writer, value_.type)
        writer.name("rating_config")
        stringAdapter.toJson(writer, value_.ratingType)
        writer.name("user_rating")
        nullableUserRatingResponseAdapter.toJson(writer, value_.userRating)
        writer.endObject()

    }

    /**
     * 36 is only an initial capacity for the builder.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EntityResponse").append(')')
    }
}
