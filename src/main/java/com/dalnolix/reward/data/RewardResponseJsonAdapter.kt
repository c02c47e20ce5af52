/*
 * Converts RewardResponse to and from JSON with Moshi and maps JSON keys to properties, for
 * example available to isAvailable and redeemedSuccessMessage to redeemSuccessMessage. fromJson
 * reads keys in any order into local nullables and rejects explicit nulls and missing values for
 * required fields. It then builds the object directly, or, when payoutValueWithCurrency was
 * absent, through a reflective constructor that lets Kotlin apply that property's default. toJson
 * writes all eleven keys in a fixed order.
 */
package com.dalnolix.reward.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class RewardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardResponse>() {
    /**
     * The position of each key is the index selectName returns, so this order must match the
     * branches in fromJson; any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "available",
        "title",
        "description",
        "type",
        "points",
        "imageUrl",
        "imageUrlSquare",
        "redeemedSuccessMessage",
        "formDescription",
        "payoutValueWithCurrency"
    )

    /**
     * Shared by every required string property; the trailing name is a label for Moshi, not a JSON
     * key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Reads the available key; a JSON null from it is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isAvailable"
    )

    /**
     * Reads points as a Long; a JSON null fails in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "points"
    )

    /**
     * Used for the four optional strings (imageUrl, imageUrlSquare, formDescription,
     * payoutValueWithCurrency), which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "imageUrl"
    )

    @Volatile
    private var constructorRef: Constructor<RewardResponse>? = null

    override fun fromJson(reader: JsonReader): RewardResponse {
        var id: String? = null
        var isAvailable: Boolean? = null
        var title: String? = null
        var description: String? = null
        var type: String? = null
        var points: Long? = null
        var imageUrl: String? = null
        var imageUrlSquare: String? = null
        var redeemSuccessMessage: String? = null
        var formDescription: String? = null
        var payoutValueWithCurrency: String? = null
        // Bit mask of properties still to be defaulted, starting with every bit set. Only bit 10
        // (0x400) is ever cleared, when payoutValueWithCurrency is read, so the result is -1 and
        // -0x401, which equals -1025.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields throw as soon as the JSON holds an explicit null, and the error
                // names both the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id", "id", reader
                )
                1 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "isAvailable", "available", reader
                )
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title", reader
                )
                3 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "description", "description", reader
                )
                4 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "type", "type", reader
                )
                5 -> points = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "points", "points", reader
                )
                // Optional strings end up null whether their key is null or absent, because their
                // locals start as null.
                6 -> imageUrl = nullableStringAdapter.fromJson(reader)
                7 -> imageUrlSquare = nullableStringAdapter.fromJson(reader)
                // The key redeemedSuccessMessage fills redeemSuccessMessage and, unlike
                // formDescription, may not be null.
                8 -> redeemSuccessMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "redeemSuccessMessage", "redeemedSuccessMessage", reader
                )
                9 -> formDescription = nullableStringAdapter.fromJson(reader)
                // Clearing bit 10 records that the key appeared, even with a null value, so an
                // explicit null is kept instead of the default. For example,
                // "payoutValueWithCurrency": null leaves mask0 at -1025 and takes the direct
                // constructor.
                10 -> {
                    payoutValueWithCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x401
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property with a default value was read, so the primary constructor can be used.
        if (mask0 == -0x401) {
            // Required values missing from the object throw here rather than while reading,
            // because only the end of the object shows they never appeared.
            return RewardResponse(
                id = id ?: throw missingProperty("id", "id", reader),
                isAvailable = isAvailable ?: throw missingProperty(
                    "isAvailable", "available", reader
                ),
                title = title ?: throw missingProperty("title", "title", reader),
                description = description ?: throw missingProperty(
                    "description", "description", reader
                ),
                type = type ?: throw missingProperty("type", "type", reader),
                points = points ?: throw missingProperty("points", "points", reader),
                imageUrl = imageUrl,
                imageUrlSquare = imageUrlSquare,
                redeemSuccessMessage = redeemSuccessMessage ?: throw missingProperty(
                    "redeemSuccessMessage", "redeemedSuccessMessage", reader
                ),
                formDescription = formDescription,
                payoutValueWithCurrency = payoutValueWithCurrency,
            )
        }

        // Reached when payoutValueWithCurrency was absent. The signature is the eleven property
        // types followed by an Int mask and the defaults marker, which is the shape Kotlin gives
        // the constructor that fills defaulted parameters.
        val constructor = constructorRef ?: RewardResponse::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        // Passes mask0 = -1, so bit 10 tells the constructor to ignore the null handed in for
        // payoutValueWithCurrency and use its default; the trailing null fills the marker
        // parameter.
        return constructor.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            isAvailable ?: throw missingProperty(
                "isAvailable", "available", reader
            ),
            title ?: throw missingProperty("title", "title", reader),
            description ?: throw missingProperty(
                "description", "description", reader
            ),
            type ?: throw missingProperty("type", "type", reader),
            points ?: throw missingProperty("points", "points", reader),
            imageUrl,
            imageUrlSquare,
            redeemSuccessMessage ?: throw missingProperty(
                "redeemSuccessMessage", "redeemedSuccessMessage", reader
            ),
            formDescription,
            payoutValueWithCurrency,
            mask0,
            null
        )
    }

    /**
     * Writes under the JSON names rather than the property names, so a round trip through fromJson
     * maps each value back to the same property.
     */
    override fun toJson(writer: JsonWriter, value_: RewardResponse?) {
        // A null top-level RewardResponse is refused instead of written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("available")
        booleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("points")
        longAdapter.toJson(writer, value_.points)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageUrlSquare")
        nullableStringAdapter.toJson(writer, value_.imageUrlSquare)
        writer.name("redeemedSuccessMessage")
        stringAdapter.toJson(writer, value_.redeemSuccessMessage)
        writer.name("formDescription")
        nullableStringAdapter.toJson(writer, value_.formDescription)
        writer.name("payoutValueWithCurrency")
        nullableStringAdapter.toJson(writer, value_.payoutValueWithCurrency)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the length of "GeneratedJsonAdapter(RewardResponse)": 20 + 1 + 14 +
     * 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RewardResponse").append(')')
    }
}
