/*
 * Moshi adapter that turns a JSON object with keys respondedAt, offerId, displayTitle and
 * blockchainLink into a CompletedSurveyResponse and back. fromJson gathers the keys in any order
 * into locals, requires the three string fields, and uses a bit mask to track whether
 * blockchainLink appeared. If it appeared, the normal constructor is called; if not, the synthetic
 * default-argument constructor is found by reflection, cached in constructorRef, and called with
 * the mask.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompletedSurveyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompletedSurveyResponse>() {

    /**
     * Index order must match the selectName branches 0 to 3; the JSON keys differ from the Kotlin
     * properties id, title and blockchainUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "respondedAt",
        "offerId",
        "displayTitle",
        "blockchainLink",
    )

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "respondedAt")
    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "blockchainUrl")

    @Volatile
    private var constructorRef: Constructor<CompletedSurveyResponse>? = null

    override fun fromJson(reader: JsonReader): CompletedSurveyResponse {
        var respondedAt: String? = null
        var offerId: String? = null
        var displayTitle: String? = null
        var blockchainLink: String? = null
        // Default-argument mask: bit 3 is cleared once blockchainLink has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key is only caught later by
                // missingProperty; errors name both the property and the JSON key.
                0 -> respondedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("respondedAt", "respondedAt", reader)
                1 -> offerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "offerId", reader)
                2 -> displayTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "displayTitle", reader)
                // A JSON null still counts as present: the bit is cleared and null is passed on
                // rather than the default.
                3 -> { blockchainLink = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bit 3 (value 8) cleared is -9, so this holds exactly when blockchainLink was
        // read and every argument is known.
        if (mask == -9) {
            return CompletedSurveyResponse(
                respondedAt = respondedAt ?: throw Util.missingProperty("respondedAt", "respondedAt", reader),
                id          = offerId     ?: throw Util.missingProperty("id", "offerId", reader),
                title       = displayTitle?: throw Util.missingProperty("title", "displayTitle", reader),
                blockchainUrl = blockchainLink,
            )
        }

        // Reached when mask is still -1; the parameters are the four strings, the Int mask and the
        // marker type.
        val ctor = constructorRef ?: CompletedSurveyResponse::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The set bit 3 makes the constructor use its own default for blockchainUrl, and the null
        // marker argument is ignored.
        return ctor.newInstance(
            respondedAt ?: throw Util.missingProperty("respondedAt", "respondedAt", reader),
            offerId     ?: throw Util.missingProperty("id", "offerId", reader),
            displayTitle?: throw Util.missingProperty("title", "displayTitle", reader),
            blockchainLink,
            mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: CompletedSurveyResponse?) {
        if (value == null) {
            // Callers needing null support must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("respondedAt");    stringAdapter.toJson(writer, value.respondedAt)
        writer.name("offerId");        stringAdapter.toJson(writer, value.id)
        writer.name("displayTitle");   stringAdapter.toJson(writer, value.title)
        // A null blockchainUrl is written as a JSON null, or the key is dropped if the writer does
        // not serialize nulls.
        writer.name("blockchainLink"); nullableStringAdapter.toJson(writer, value.blockchainUrl)
        writer.endObject()
    }

    /**
     * 45 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CompletedSurveyResponse").append(')')
    }
}
