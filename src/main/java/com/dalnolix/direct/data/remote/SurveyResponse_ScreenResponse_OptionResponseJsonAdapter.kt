/*
 * Converts a survey option between JSON and OptionResponse, and hands the nested "content" object
 * to the adapter Moshi supplies for PromptResponse. The fields content and id must appear with
 * non-null values. The fields isExclusive, nextScreenId and allowCustomAnswer are optional, and
 * each one present clears its own bit in mask0. When all three were present the public constructor
 * is called directly. Otherwise the reflective defaults constructor, cached in constructorRef,
 * gets the mask so that absent fields take their declared defaults. toJson names all five keys in
 * a fixed order.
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
public class SurveyResponse_ScreenResponse_OptionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SurveyResponse.ScreenResponse.OptionResponse>() {
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse.OptionResponse").append(')')
    }

  private val options: JsonReader.Options =
      JsonReader.Options.of("content", "id", "isExclusive", "nextScreenId", "allowCustomAnswer")

  /**
   * Comes from the same Moshi instance, so nested content is parsed by whatever adapter is
   * registered there for PromptResponse.
   */
  private val promptResponseAdapter: JsonAdapter<SurveyResponse.ScreenResponse.PromptResponse> =
      moshi.adapter(SurveyResponse.ScreenResponse.PromptResponse::class.java, emptySet(), "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by isExclusive and allowCustomAnswer; the boxed Boolean type lets a null value through.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isExclusive")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextScreenId")

  @Volatile
  private var constructorRef: Constructor<SurveyResponse.ScreenResponse.OptionResponse>? = null

  public override fun fromJson(reader: JsonReader): SurveyResponse.ScreenResponse.OptionResponse {
    var content: SurveyResponse.ScreenResponse.PromptResponse? = null
    var id: String? = null
    var isExclusive: Boolean? = null
    var nextScreenId: String? = null
    var allowCustomAnswer: Boolean? = null
    // Bits 2, 3 and 4 match the constructor parameters isExclusive, nextScreenId and
    // allowCustomAnswer. Bits 0 and 1 (content and id) have no default and stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Explicit null content fails right here, while a missing content key is reported only
            // after the loop.
            content = promptResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
        }
        1 -> {
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
            isExclusive = nullableBooleanAdapter.fromJson(reader)
            // The bit is cleared even when the value read is null, so an explicit null overrides
            // the default; the same holds for the next two keys.
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            nextScreenId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            allowCustomAnswer = nullableBooleanAdapter.fromJson(reader)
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
    // 0xffffffe3 is -1 with 0x04, 0x08 and 0x10 cleared. JSON that has only content, id and
    // isExclusive leaves 0xfffffffb, so the reflective path gives nextScreenId and
    // allowCustomAnswer their defaults.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SurveyResponse.ScreenResponse.OptionResponse(
          content = content ?: throw Util.missingProperty("content", "content", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          isExclusive = isExclusive,
          nextScreenId = nextScreenId,
          allowCustomAnswer = allowCustomAnswer
        )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SurveyResponse.ScreenResponse.OptionResponse> = 
        this.constructorRef ?: SurveyResponse.ScreenResponse.OptionResponse::class.java.getDeclaredConstructor(SurveyResponse.ScreenResponse.PromptResponse::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored so that later calls reuse the constructor instead of searching for it again.
        this.constructorRef = it
      }
    // The arguments follow the parameter types looked up above: the five fields, then the mask,
    // then null for the marker.
    return localConstructor.newInstance(
        content ?: throw Util.missingProperty("content", "content", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        isExclusive,
        nextScreenId,
        allowCustomAnswer,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SurveyResponse.ScreenResponse.OptionResponse?) {
    if (value_ == null) {
      // A null object is refused rather than written as a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    promptResponseAdapter.toJson(writer, value_.content)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("isExclusive")
    nullableBooleanAdapter.toJson(writer, value_.isExclusive)
    writer.name("nextScreenId")
    nullableStringAdapter.toJson(writer, value_.nextScreenId)
    writer.name("allowCustomAnswer")
    nullableBooleanAdapter.toJson(writer, value_.allowCustomAnswer)
    writer.endObject()
  }
}
