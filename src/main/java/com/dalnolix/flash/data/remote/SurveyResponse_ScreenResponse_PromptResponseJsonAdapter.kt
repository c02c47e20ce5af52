/*
 * Converts a PromptResponse to and from JSON with Moshi, handing each property to an adapter taken
 * from the Moshi instance at construction. On reading, fromJson collects values by key, requires
 * type, and uses a bit mask to record which optional keys appeared. When all of them appeared it
 * calls the normal constructor; otherwise it calls a reflective defaults constructor, cached in
 * constructorRef, so absent keys take their Kotlin defaults. toJson writes all six keys in a fixed
 * order.
 */
package com.dalnolix.flash.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.flash.data.remote.SurveyResponse.ScreenResponse.PromptResponse
import com.dalnolix.flash.data.remote.SurveyResponse.ScreenResponse.PromptResponse.TextFormattingStyleResponse
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SurveyResponse_ScreenResponse_PromptResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromptResponse>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the when
     * branches in fromJson. The JSON keys aspectRatio and textStyles feed the properties
     * imageRatio and textFormattingStyleResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "imageLink",
        "aspectRatio", "caption", "textStyles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "imageRatio")

    private val nullableListOfTextFormattingStyleResponseAdapter:
            JsonAdapter<List<TextFormattingStyleResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        TextFormattingStyleResponse::class.java), emptySet(), "textFormattingStyleResponse")

    /**
     * Looked up on the first read that lacks an optional key, then reused; volatile so a
     * constructor stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PromptResponse>? = null

    /**
     * A null value throws instead of writing JSON null. Whether null-valued properties appear as
     * keys depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PromptResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("imageLink")
        nullableStringAdapter.toJson(writer, value.imageLink)
        writer.name("aspectRatio")
        nullableFloatAdapter.toJson(writer, value.imageRatio)
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value.caption)
        writer.name("textStyles")
        nullableListOfTextFormattingStyleResponseAdapter.toJson(writer, value.textFormattingStyleResponse)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PromptResponse {
        var type: String? = null
        var text: String? = null
        var imageLink: String? = null
        var imageRatio: Float? = null
        var caption: String? = null
        var textFormattingStyleResponse: List<TextFormattingStyleResponse>? = null

        // Each optional property read clears its bit; a partly set mask selects the defaults constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for type fails here with unexpectedNull; a type key that
                // never appears fails later with missingProperty.
                0 ->
                    type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                1 -> {
                    // A key present with a null value still clears its bit, so null is passed
                    // instead of the property's default.
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    imageLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    imageRatio = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    textFormattingStyleResponse = nullableListOfTextFormattingStyleResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -63 is -1 with the 2, 4, 8, 16 and 32 bits cleared, meaning every optional key was read.
        // Example: JSON with only type and text leaves mask0 at -3, so the branch below runs.
        if (mask0 == -63) {
            return PromptResponse(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                text = text,
                imageLink = imageLink,
                imageRatio = imageRatio,
                caption = caption,
                textFormattingStyleResponse = textFormattingStyleResponse
            )
        }
        // The parameter types mirror the six properties, followed by the Int mask and the marker
        // parameter that Kotlin adds to a defaults constructor.
        val constructorRef =
            this.constructorRef ?: PromptResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Float::class.javaObjectType,
                String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return constructorRef.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            text,
            imageLink,
            imageRatio,
            caption,
            textFormattingStyleResponse,
            mask0,
            null
        )
    }

    /**
     * Capacity 66 is the exact length: 21 for the prefix, 44 for the class path and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse.PromptResponse")
        append(')')
    }
}
