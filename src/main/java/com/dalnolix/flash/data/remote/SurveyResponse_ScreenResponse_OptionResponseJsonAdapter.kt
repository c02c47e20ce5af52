/*
 * Converts JSON objects to and from SurveyResponse.ScreenResponse.OptionResponse, an entry of a
 * screen's options, columnItems or rowItems lists. fromJson requires a content object, parsed as a
 * PromptResponse by a Moshi-supplied adapter, and an id string. A bit mask tracks three optional
 * keys and chooses between the primary constructor and a reflectively found defaults constructor
 * cached in constructorRef. toJson writes all five keys in the order of the options list.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SurveyResponse_ScreenResponse_OptionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyResponse.ScreenResponse.OptionResponse>() {

    /**
     * Each key's position here is the index fromJson's when branches test; "content" holds a
     * nested object rather than a string.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "id", "isExclusive", "nextScreenId", "allowCustomAnswer")

    /**
     * This adapter is non-null, so a content value of JSON null is rejected.
     */
    private val promptResponseAdapter: JsonAdapter<SurveyResponse.ScreenResponse.PromptResponse> =
        moshi.adapter(SurveyResponse.ScreenResponse.PromptResponse::class.java, emptySet(), "content")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One boxed Boolean adapter serves both isExclusive and allowCustomAnswer, letting either be
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExclusive")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextScreenId")

    @Volatile
    private var constructorRef: Constructor<SurveyResponse.ScreenResponse.OptionResponse>? = null

    /**
     * The capacity 66 is 21 characters of prefix, plus 44 for the nested type name, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse.OptionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyResponse.ScreenResponse.OptionResponse {
        var content: SurveyResponse.ScreenResponse.PromptResponse? = null
        var id: String? = null
        var isExclusive: Boolean? = null
        var nextScreenId: String? = null
        var allowCustomAnswer: Boolean? = null
        // isExclusive, nextScreenId and allowCustomAnswer are parameters 2 to 4 and clear bits 4,
        // 8 and 16. When all three appear the mask is -1 - 28 = -29, the value tested below.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for content or id fails here through unexpectedNull; an absent key
                // fails after endObject through missingProperty. A repeated key keeps the last
                // value.
                0 -> content = promptResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    // Clearing the bit even when the value is null lets an explicit null override
                    // the declared default.
                    isExclusive = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    nextScreenId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    allowCustomAnswer = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // An unknown name is left unread by selectName, so it is skipped, and then its
                    // whole value is skipped too.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used directly
        if (mask == -29) {
            return SurveyResponse.ScreenResponse.OptionResponse(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isExclusive = isExclusive,
                nextScreenId = nextScreenId,
                allowCustomAnswer = allowCustomAnswer,
            )
        }

        // Otherwise the synthetic defaults constructor fills in the properties whose mask bits are still set
        val localConstructor = constructorRef ?: SurveyResponse.ScreenResponse.OptionResponse::class.java.getDeclaredConstructor(
            SurveyResponse.ScreenResponse.PromptResponse::class.java, String::class.java, Boolean::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // For example, an object with just content and id leaves the mask at -1, so all three
        // optional properties take their declared defaults instead of the nulls passed here.
        return localConstructor.newInstance(
            content ?: throw Util.missingProperty("content", "content", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            isExclusive,
            nextScreenId,
            allowCustomAnswer,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyResponse.ScreenResponse.OptionResponse?) {
        // Null values are rejected; callers that need a nullable OptionResponse must wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content")
        // The nested content object is written through the same PromptResponse adapter that
        // fromJson uses to read it.
        promptResponseAdapter.toJson(writer, value.content)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("isExclusive")
        nullableBooleanAdapter.toJson(writer, value.isExclusive)
        writer.name("nextScreenId")
        nullableStringAdapter.toJson(writer, value.nextScreenId)
        writer.name("allowCustomAnswer")
        nullableBooleanAdapter.toJson(writer, value.allowCustomAnswer)
        writer.endObject()
    }
}
