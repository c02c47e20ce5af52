/*
 * Reads and writes ResponseResponse as a JSON object with the keys agree_level, content, timestamp
 * and user, handing each value to a per-type adapter from Moshi. Parsing gathers the four values
 * into locals. After the closing brace it chooses between the plain constructor and a reflective
 * one that lets Kotlin fill in the default for content. That reflective constructor is looked up
 * once and cached in constructorRef. Writing names the four keys in a fixed order.
 */
package com.dalnolix.opinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.auth.data.model.UserResponse
import java.lang.reflect.Constructor

class ResponseResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseResponse>() {
    @Volatile
    private var constructorRef: Constructor<ResponseResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "agree_level",
        "content",
        "timestamp",
        "user",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "agreeLevel",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timestamp",
    )

    private val userResponseAdapter: JsonAdapter<UserResponse> = moshi.adapter(
        UserResponse::class.java,
        emptySet(),
        "user",
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ResponseResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseResponse {
        var agreeLevel: Int? = null
        var text: String? = null
        var timestamp: Long? = null
        var user: UserResponse? = null
        // Bit 1 cleared once "content" was read; a set bit makes the constructor use its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The boxed Int adapter lets agree_level be null or missing; both cases leave
                // agreeLevel null without any error.
                0 -> agreeLevel = nullableIntAdapter.fromJson(reader)
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // Unlike agree_level, an explicit null for timestamp or user is rejected right
                // away. A missing key is caught only after the loop.
                2 -> timestamp =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                3 -> user =
                    userResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 (0xfffffffd) means content was present, even as null, so the plain constructor gets
        // text exactly as read. For example, {"content":null,"timestamp":5,"user":{}} yields text
        // null.
        if (mask0 == 0xfffffffd.toInt()) {
            return ResponseResponse(
                agreeLevel = agreeLevel,
                text = text,
                timestamp = timestamp ?: throw Util.missingProperty(
                    "timestamp",
                    "timestamp",
                    reader,
                ),
                user = user ?: throw Util.missingProperty("user", "user", reader),
            )
        } else {
            // This is the extra constructor Kotlin provides for default arguments. It takes the
            // four property types, then an int mask and a marker, which is passed as null.
            val localConstructor: Constructor<ResponseResponse> = this.constructorRef
                ?: ResponseResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    UserResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // mask0 is still -1 here, so every bit is set. Because only text has a default, text
            // becomes "" and the null passed for it is ignored. The missing-property checks run
            // while the arguments are evaluated, before newInstance is called.
            return localConstructor.newInstance(
                agreeLevel,
                text,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agree_level")
        // A null agreeLevel or text is written as a JSON null. Whether that name/value pair
        // appears at all depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.agreeLevel)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("user")
        userResponseAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
