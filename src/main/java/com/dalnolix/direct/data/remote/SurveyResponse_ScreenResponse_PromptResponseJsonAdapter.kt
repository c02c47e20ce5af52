/*
 * Maps a survey prompt JSON object with the keys "type", "text", "imageLink", "aspectRatio" and
 * "caption" to and from PromptResponse, and stores "aspectRatio" in the imageRatio property. Only
 * type is required; the other four fields are nullable, and each key present clears one bit of
 * mask0. fromJson uses the public constructor when all four optional keys appeared. Otherwise it
 * uses the cached reflective defaults constructor and passes it the mask, so absent fields take
 * their defaults.
 */
package com.dalnolix.direct.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UnusedImport", "RedundantVisibilityModifier", "LocalVariableName",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LongLineComment")
@StabilityInferred(parameters = 0)
public class SurveyResponse_ScreenResponse_PromptResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SurveyResponse.ScreenResponse.PromptResponse>() {
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse.PromptResponse").append(')')
    }

  /**
   * The order here sets the indexes matched in fromJson; "aspectRatio" is index 3 and goes into
   * imageRatio.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "imageLink",
      "aspectRatio", "caption")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * One nullable adapter serves text, imageLink and caption alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * A boxed Float, so that a JSON null can be held as null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageRatio")

  @Volatile
  private var constructorRef: Constructor<SurveyResponse.ScreenResponse.PromptResponse>? = null

  public override fun fromJson(reader: JsonReader): SurveyResponse.ScreenResponse.PromptResponse {
    var type: String? = null
    var text: String? = null
    var imageLink: String? = null
    var imageRatio: Float? = null
    var caption: String? = null
    // Bits 1 to 4 belong to text, imageLink, imageRatio and caption, in constructor order. Bit 0,
    // for type, is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null type fails immediately, while an absent type is reported after the loop.
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        }
        1 -> {
            text = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            imageLink = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            imageRatio = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            caption = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with 0x02, 0x04, 0x08 and 0x10 cleared. An object carrying only "type" and
    // "text" leaves 0xfffffffd, so imageLink, imageRatio and caption take their defaults through
    // reflection.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SurveyResponse.ScreenResponse.PromptResponse(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          text = text,
          imageLink = imageLink,
          imageRatio = imageRatio,
          caption = caption
        )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SurveyResponse.ScreenResponse.PromptResponse> = 
        this.constructorRef ?: SurveyResponse.ScreenResponse.PromptResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so that later objects with missing optional keys reuse this constructor.
        this.constructorRef = it
      }
    // The five field values come first, then the mask, then null for the marker parameter,
    // matching the types passed to getDeclaredConstructor.
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        text,
        imageLink,
        imageRatio,
        caption,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SurveyResponse.ScreenResponse.PromptResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("imageLink")
    nullableStringAdapter.toJson(writer, value_.imageLink)
    // imageRatio is written under "aspectRatio", the same key fromJson reads, so the value
    // survives a round trip.
    writer.name("aspectRatio")
    nullableFloatAdapter.toJson(writer, value_.imageRatio)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.endObject()
  }
}
