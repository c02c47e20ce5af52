/*
 * Converts between a JSON object and SurveyResponse.ScreenResponse, the element type of the
 * "screens" list, with one Moshi adapter per field type created up front. fromJson requires only
 * "type" and "id" to be present and non-null; every other key may be absent or null. Eight fields
 * have constructor defaults, tracked in a bit mask. When all eight keys appear, the primary
 * constructor is called; otherwise a cached synthetic defaults constructor fills in the absent
 * ones. toJson writes all twelve keys in a fixed order, several under JSON names that differ from
 * the property names.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Several JSON keys differ from the property they fill: "type" fills category, "prompt" fills
 * prompts, "options" fills optionResponses, and "streamingVideoUrl" fills videoUrl.
 */
class SurveyResponse_ScreenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SurveyResponse.ScreenResponse>() {

  /**
   * Positions here are the numbers matched in fromJson's when. The mask bit cleared for a key is
   * its constructor parameter position, which coincides with its position in this list for every
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("points", "type", "prompt",
      "id", "title", "nextScreenId", "options", "columnItems", "rowItems", "maximumSelections",
      "callToAction", "streamingVideoUrl")

  /**
   * Uses the boxed Long type, so a JSON null for "points" is accepted and stored as null rather
   * than rejected.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val nullableListOfPromptResponseAdapter:
      JsonAdapter<List<SurveyResponse.ScreenResponse.PromptResponse>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java,
      SurveyResponse.ScreenResponse.PromptResponse::class.java), emptySet(), "prompts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * One adapter serves "options", "columnItems" and "rowItems", which are all lists of
   * OptionResponse.
   */
  private val nullableListOfOptionResponseAdapter:
      JsonAdapter<List<SurveyResponse.ScreenResponse.OptionResponse>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java,
      SurveyResponse.ScreenResponse.OptionResponse::class.java), emptySet(), "optionResponses")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maximumSelections")

  private val nullableCallToActionResponseAdapter:
      JsonAdapter<SurveyResponse.ScreenResponse.CallToActionResponse?> =
      moshi.adapter(SurveyResponse.ScreenResponse.CallToActionResponse::class.java, emptySet(),
      "callToAction")

  /**
   * Cached after the first reflective lookup and reused by later calls that lack any defaulted
   * key.
   */
  @Volatile
  private var constructorRef: Constructor<SurveyResponse.ScreenResponse>? = null

  override fun fromJson(reader: JsonReader): SurveyResponse.ScreenResponse {
    var points: Long? = null
    var _category: String? = null
    var _promptResponses: List<SurveyResponse.ScreenResponse.PromptResponse>? = null
    var _id: String? = null
    var _title: String? = null
    var _nextScreenId: String? = null
    var _optionResponses: List<SurveyResponse.ScreenResponse.OptionResponse>? = null
    var _columnResponses: List<SurveyResponse.ScreenResponse.OptionResponse>? = null
    var _rowResponses: List<SurveyResponse.ScreenResponse.OptionResponse>? = null
    var _maximumSelections: Int? = null
    var _callToAction: SurveyResponse.ScreenResponse.CallToActionResponse? = null
    var _streamingVideoUrl: String? = null
    // Bits of parameters with defaults are cleared once they are read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // points and title clear no mask bit, so they never decide which constructor runs; when
        // absent, they are passed as null.
        0 -> points = nullableLongAdapter.fromJson(reader)
        1 -> _category = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category", "type", reader)
        2 -> {
          _promptResponses = nullableListOfPromptResponseAdapter.fromJson(reader)
          // Clears bit 2, the constructor position of prompts. The bit is cleared even for an
          // explicit null, so a present null overrides the default, while an absent key keeps it.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> _id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        4 -> _title = nullableStringAdapter.fromJson(reader)
        5 -> {
          _nextScreenId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _optionResponses = nullableListOfOptionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _columnResponses = nullableListOfOptionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          _rowResponses = nullableListOfOptionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          _maximumSelections = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          _callToAction = nullableCallToActionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          _streamingVideoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff01b is -1 with bits 2 and 5 through 11 cleared, one bit per defaulted parameter. For
    // example, a screen lacking only "callToAction" leaves bit 10 set, does not match this value,
    // and goes through the reflective constructor.
    if (mask0 == 0xfffff01b.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SurveyResponse.ScreenResponse(
          points = points,
          category = _category ?: throw Util.missingProperty("category", "type", reader),
          prompts = _promptResponses,
          id = _id ?: throw Util.missingProperty("id", "id", reader),
          title = _title,
          nextScreenId = _nextScreenId,
          optionResponses = _optionResponses,
          columnItems = _columnResponses,
          rowItems = _rowResponses,
          maximumSelections = _maximumSelections,
          callToAction = _callToAction,
          videoUrl = _streamingVideoUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SurveyResponse.ScreenResponse> = this.constructorRef ?:
          SurveyResponse.ScreenResponse::class.java.getDeclaredConstructor(
          Long::class.javaObjectType, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java,
          List::class.java, Int::class.javaObjectType,
          SurveyResponse.ScreenResponse.CallToActionResponse::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Argument order must match the types given to getDeclaredConstructor: twelve values, then
      // mask0, whose set bits mark parameters where the Kotlin default replaces the null passed,
      // then a null for the marker slot.
      return localConstructor.newInstance(
          points,
          _category ?: throw Util.missingProperty("category", "type", reader),
          _promptResponses,
          _id ?: throw Util.missingProperty("id", "id", reader),
          _title,
          _nextScreenId,
          _optionResponses,
          _columnResponses,
          _rowResponses,
          _maximumSelections,
          _callToAction,
          _streamingVideoUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SurveyResponse.ScreenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, including those whose value is null, through its nullable adapter;
    // whether nulls appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("points")
    nullableLongAdapter.toJson(writer, value.points)
    writer.name("type")
    stringAdapter.toJson(writer, value.category)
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
    writer.name("callToAction")
    nullableCallToActionResponseAdapter.toJson(writer, value.callToAction)
    writer.name("streamingVideoUrl")
    // videoUrl is written under "streamingVideoUrl", the same key fromJson reads into it, so
    // reading the output back restores the property.
    nullableStringAdapter.toJson(writer, value.videoUrl)
    writer.endObject()
  }

  /**
   * The 51 passed to buildString is only an initial capacity hint for the builder.
   */
  override fun toString(): String {
    return buildString(51) {
      append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse").append(')')
    }
  }
}
