/*
 * Converts JSON objects to and from SurveyResponse.ScreenResponse, the element type of a survey's
 * screens list. fromJson dispatches on selectName indices into eleven local variables; only
 * category ("type") and id are required. A bit mask records which defaulted keys appeared, and
 * that mask chooses between the primary constructor and a defaults constructor cached in
 * constructorRef. Nested prompt and option lists go to list adapters obtained from Moshi. toJson
 * writes all eleven keys using the JSON spellings fromJson accepts.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SurveyResponse_ScreenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyResponse.ScreenResponse>() {

    /**
     * Several JSON keys differ from their property names: "type" fills category, "prompt" fills
     * prompts, "options" fills optionResponses and "streamingVideoUrl" fills videoUrl. The
     * position of each key here is its index in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("points", "type", "prompt", "id", "title", "nextScreenId", "options", "columnItems", "rowItems", "maximumSelections", "streamingVideoUrl")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null is accepted and becomes a Kotlin
     * null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "points")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "category")

    private val nullableListOfPromptResponseAdapter: JsonAdapter<List<SurveyResponse.ScreenResponse.PromptResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SurveyResponse.ScreenResponse.PromptResponse::class.java), emptySet(), "prompts")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * One adapter is shared by the options, columnItems and rowItems lists; each list may itself
     * be null.
     */
    private val nullableListOfOptionResponseAdapter: JsonAdapter<List<SurveyResponse.ScreenResponse.OptionResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SurveyResponse.ScreenResponse.OptionResponse::class.java),
            emptySet(),
            "optionResponses"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maximumSelections")

    @Volatile
    private var constructorRef: Constructor<SurveyResponse.ScreenResponse>? = null

    /**
     * The capacity 51 is 21 characters of prefix, plus 29 for "SurveyResponse.ScreenResponse",
     * plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyResponse.ScreenResponse {
        var points: Long? = null
        var category: String? = null
        var prompts: List<SurveyResponse.ScreenResponse.PromptResponse>? = null
        var id: String? = null
        var title: String? = null
        var nextScreenId: String? = null
        var optionResponses: List<SurveyResponse.ScreenResponse.OptionResponse>? = null
        var columnItems: List<SurveyResponse.ScreenResponse.OptionResponse>? = null
        var rowItems: List<SurveyResponse.ScreenResponse.OptionResponse>? = null
        var maximumSelections: Int? = null
        var videoUrl: String? = null
        // Only seven keys clear mask bits: prompt 4, nextScreenId 32, options 64, columnItems 128,
        // rowItems 256, maximumSelections 512 and streamingVideoUrl 1024. Those bits sum to 2020,
        // so when all seven are present the mask is -1 - 2020 = -2021, the value tested below. The
        // points and title keys never change the mask.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null and an absent key both leave points, and likewise title, as
                // null.
                0 -> points = nullableLongAdapter.fromJson(reader)
                // category and id must be non-null strings; a JSON null fails here, and an absent
                // key fails after the loop.
                1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "type", reader)
                2 -> {
                    prompts = nullableListOfPromptResponseAdapter.fromJson(reader)
                    // Bit 4 is parameter 2, prompts; clearing it even for a null value lets an
                    // explicit null override the default.
                    mask = mask and 4.inv()
                }
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> {
                    nextScreenId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    optionResponses = nullableListOfOptionResponseAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    columnItems = nullableListOfOptionResponseAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    rowItems = nullableListOfOptionResponseAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    maximumSelections = nullableIntAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                -1 -> {
                    // The name has to be skipped explicitly because selectName does not consume an
                    // unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used directly
        if (mask == -2021) {
            return SurveyResponse.ScreenResponse(
                points = points,
                category = category ?: throw Util.missingProperty("category", "type", reader),
                prompts = prompts,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                nextScreenId = nextScreenId,
                optionResponses = optionResponses,
                columnItems = columnItems,
                rowItems = rowItems,
                maximumSelections = maximumSelections,
                videoUrl = videoUrl,
            )
        }

        // Otherwise the synthetic defaults constructor fills in the properties whose mask bits are still set
        val localConstructor = constructorRef ?: SurveyResponse.ScreenResponse::class.java.getDeclaredConstructor(
            Long::class.javaObjectType, String::class.java, List::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, List::class.java, List::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Parameter types in the lookup above must match the property order exactly, followed by
        // the primitive int mask and the marker. For example, an object with only "type" and "id"
        // leaves the mask at -1, so each parameter with a declared default takes it and the null
        // passed in its slot is ignored.
        return localConstructor.newInstance(
            points,
            category ?: throw Util.missingProperty("category", "type", reader),
            prompts,
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            nextScreenId,
            optionResponses,
            columnItems,
            rowItems,
            maximumSelections,
            videoUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyResponse.ScreenResponse?) {
        // Null values are rejected and must be wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("points")
        nullableLongAdapter.toJson(writer, value.points)
        writer.name("type")
        stringAdapter.toJson(writer, value.category)
        // The singular key "prompt" is written for the prompts list, matching the key fromJson
        // reads.
        writer.name("prompt")
        nullableListOfPromptResponseAdapter.toJson(writer, value.prompts)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("nextScreenId")
        nullableStringAdapter.toJson(writer, value.nextScreenId)
        writer.name("options")
        nullableListOfOptionResponseAdapter.toJson(writer, value.optionResponses)
        writer.name("columnItems")
        nullableListOfOptionResponseAdapter.toJson(writer, value.columnItems)
        writer.name("rowItems")
        nullableListOfOptionResponseAdapter.toJson(writer, value.rowItems)
        writer.name("maximumSelections")
        nullableIntAdapter.toJson(writer, value.maximumSelections)
        writer.name("streamingVideoUrl")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.endObject()
    }
}
