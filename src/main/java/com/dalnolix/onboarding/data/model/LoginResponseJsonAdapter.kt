/*
 * Turns LoginResponse into JSON and back by matching known keys to indices and collecting the
 * values in locals before building the object. Both tokens must be present and not null, while
 * membership may be missing or null. A bit mask records whether membership was seen, and this
 * decides between the plain constructor and a cached reflective one that applies the default.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
    /**
     * selectName returns each key's position here (0, 1 or 2) to match the when branches, and
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "refresh_token",
        "membership",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken",
    )

    private val nullableMembershipAdapter: JsonAdapter<LoginResponse.Membership?> =
        moshi.adapter(
            LoginResponse.Membership::class.java,
            emptySet(),
            "membership",
        )

    /**
     * Filled on the first read that lacks membership and reused after that; if two threads race,
     * each looks up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${LoginResponse::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): LoginResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var membership: LoginResponse.Membership? = null
        // All bits set means every defaultable parameter still needs its default; the bit with
        // value 4 stands for membership.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while a missing key is caught after
                // the loop; if a key repeats, the later value overwrites the earlier one.
                0 -> accessToken = stringAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
                    "accessToken",
                    "token",
                    reader,
                )

                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refreshToken",
                    "refresh_token",
                    reader,
                )

                2 -> {
                    membership = nullableMembershipAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null counts as
                    // supplied rather than defaulted.
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 4 cleared is -5, so this branch runs only when membership appeared; a body
        // holding just the two tokens leaves -1 and takes the else branch.
        return if (mask0 == -5) {
            if (accessToken == null) {
                throw Util.missingProperty("accessToken", "token", reader)
            }
            if (refreshToken == null) {
                throw Util.missingProperty("refreshToken", "refresh_token", reader)
            }
            LoginResponse(accessToken, refreshToken, membership)
        } else {
            // The lookup takes the three properties, the mask as a primitive int and a marker
            // type, and null is passed for the marker.
            val localConstructor: Constructor<LoginResponse> =
                this.constructorRef ?: LoginResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    LoginResponse.Membership::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
                refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                membership,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes the three names in a fixed order and rejects a null value, so callers that need nulls
     * must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("membership")
        nullableMembershipAdapter.toJson(writer, value_.membership)
        writer.endObject()
    }
}
