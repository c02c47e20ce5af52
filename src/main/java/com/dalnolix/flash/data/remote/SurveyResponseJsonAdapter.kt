/*
 * Converts JSON objects to and from SurveyResponse values with Moshi, reading keys in any order
 * into local nullable variables and then building the result. The "screens" array is handed to
 * whatever adapter Moshi supplies for List<ScreenResponse>. Construction depends on whether the
 * optional endsIn key appeared: the primary constructor when it did, and otherwise a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the same six keys
 * back in a fixed order. Apart from that cache, calls share no state.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every child adapter is requested from Moshi here, so a type Moshi cannot adapt fails when this
 * adapter is built rather than on the first parse.
 */
class SurveyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyResponse>() {

    /**
     * The order of these keys fixes the index selectName returns in fromJson, so adding or
     * reordering a key must be matched in the when branches; index 4, the JSON key offerId, fills
     * the id property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("points", "duration", "expiresAt", "endsIn", "offerId", "screens")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "points")

    /**
     * This one non-null string adapter serves duration, expiresAt and offerId alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "duration")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endsIn")

    private val listOfScreenResponseAdapter: JsonAdapter<List<SurveyResponse.ScreenResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SurveyResponse.ScreenResponse::class.java), emptySet(), "screenResponses")

    @Volatile
    private var constructorRef: Constructor<SurveyResponse>? = null

    /**
     * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SurveyResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyResponse {
        var points: Long? = null
        var duration: String? = null
        var expiresAt: String? = null
        var endsIn: String? = null
        var id: String? = null
        var screenResponses: List<SurveyResponse.ScreenResponse>? = null
        // Bit i stands for constructor parameter i, and a set bit asks for that parameter's
        // declared default. Starting at -1 sets every bit, and only endsIn, parameter 3, ever
        // clears its bit, which is 8.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails at once through
                    // unexpectedNull, while an absent key fails only after the object ends,
                    // through missingProperty. A repeated key simply overwrites the earlier value.
                    points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                }
                1 -> {
                    duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                2 -> {
                    expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt", "expiresAt", reader)
                }
                3 -> {
                    endsIn = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // overrides any default; -1 and ~8 gives -9, the value tested below.
                    mask = mask and 8.inv()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "offerId", reader)
                }
                5 -> {
                    screenResponses = listOfScreenResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenResponses", "screens", reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread and returns -1, so both the name
                    // and its value, including any nested object or array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used directly
        if (mask == -9) {
            return SurveyResponse(
                points = points ?: throw Util.missingProperty("points", "points", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
                endsIn = endsIn,
                id = id ?: throw Util.missingProperty("id", "offerId", reader),
                screenResponses = screenResponses ?: throw Util.missingProperty("screenResponses", "screens", reader),
            )
        }

        // Otherwise the synthetic defaults constructor fills in the properties whose mask bits are still set
        val localConstructor = constructorRef ?: SurveyResponse::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // With endsIn absent, mask is still -1, so endsIn takes its declared default and the null
        // passed for it is ignored; the last argument fills the marker slot.
        return localConstructor.newInstance(
            points ?: throw Util.missingProperty("points", "points", reader),
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
            endsIn,
            id ?: throw Util.missingProperty("id", "offerId", reader),
            screenResponses ?: throw Util.missingProperty("screenResponses", "screens", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyResponse?) {
        // A nullable SurveyResponse has to go through nullSafe(), because this method rejects
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys use the same spellings fromJson reads, including offerId for id and screens for
        // screenResponses, so this output parses back through fromJson.
        writer.name("points")
        longAdapter.toJson(writer, value.points)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.name("expiresAt")
        stringAdapter.toJson(writer, value.expiresAt)
        writer.name("endsIn")
        nullableStringAdapter.toJson(writer, value.endsIn)
        writer.name("offerId")
        stringAdapter.toJson(writer, value.id)
        writer.name("screens")
        listOfScreenResponseAdapter.toJson(writer, value.screenResponses)
        writer.endObject()
    }
}
