/*
 * Converts between JSON objects and SurveyResponse.QuestionResponse values, mapping keys like
 * options_type and not_applicable onto the Kotlin properties. Delegate adapters are resolved once
 * from Moshi when the adapter is built, and both directions use them. Option items and the nested
 * not-applicable object go through Moshi's adapters for those types. fromJson records the
 * defaulted properties it saw in a bitmask. If all were present it calls the primary constructor;
 * otherwise it calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef.
 */
package com.dalnolix.survey.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only in the field initializers below.
 */
@StabilityInferred(parameters = 0)
class SurveyResponse_QuestionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SurveyResponse.QuestionResponse>() {
  /**
   * An index in this list is what selectName returns: 0 for uuid through 9 for not_applicable, and
   * -1 for unknown keys, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "answered", "options",
      "text", "statement", "label", "type", "options_type", "presentation", "not_applicable")

  /**
   * Used for the two required strings, uuid and type; each read is null-checked, so a JSON null
   * fails with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "answered")

  private val listOfOptionResponseAdapter:
      JsonAdapter<List<SurveyResponse.QuestionResponse.OptionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SurveyResponse.QuestionResponse.OptionResponse::class.java), emptySet(), "options")

  /**
   * Serves text, statement, label, options_type and presentation, all of which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * A null result from this adapter is kept as is, since notApplicable is nullable.
   */
  private val nullableNotApplicableResponseAdapter:
      JsonAdapter<SurveyResponse.QuestionResponse.NotApplicableResponse?> =
      moshi.adapter(SurveyResponse.QuestionResponse.NotApplicableResponse::class.java, emptySet(),
      "notApplicable")

  /**
   * Caches the reflectively found defaults constructor; volatile so a reference stored by one
   * thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<SurveyResponse.QuestionResponse>? = null

  override fun fromJson(reader: JsonReader): SurveyResponse.QuestionResponse {
    // Only answered needs a start value because it is the one primitive parameter; while its bit
    // stays set, the constructor replaces the false with its own default.
    var answered: Boolean? = false
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    var uuid: String? = null
    var options_: List<SurveyResponse.QuestionResponse.OptionResponse>? = null
    var text: String? = null
    var statement: String? = null
    var label: String? = null
    var type: String? = null
    var optionsType: String? = null
    var presentation: String? = null
    var notApplicable: SurveyResponse.QuestionResponse.NotApplicableResponse? = null
    // Bit positions follow the constructor's parameter order: answered 1, options 2, text 3,
    // statement 4, label 5, options_type 7, presentation 8, not_applicable 9.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // uuid (bit 0) and type (bit 6) have no default and never change the mask; their absence
          // is reported after the loop by missingProperty.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
        1 -> {
          answered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answered",
              "answered", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null for options is rejected, even though leaving the key out entirely is
          // allowed and yields the default.
          options_ = listOfOptionResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("options_", "options", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // An explicit null clears the bit, so a present null overrides any declared default.
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          statement = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        7 -> {
          optionsType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          presentation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          notApplicable = nullableNotApplicableResponseAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array, so the reader lands on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 to 5 and 7 to 9 (2+4+8+16+32+128+256+512 = 958) from -1 yields 0xfffffc41.
    // Example: JSON with only uuid, answered, options and type leaves bits 3, 4, 5, 7, 8 and 9
    // set, so the reflective branch fills those six from their defaults.
    return if (mask0 == 0xfffffc41.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SurveyResponse.QuestionResponse(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          answered = answered!!,
          options = options_!!,
          text = text,
          statement = statement,
          label = label,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          optionsType = optionsType,
          presentation = presentation,
          notApplicable = notApplicable
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SurveyResponse.QuestionResponse> = this.constructorRef ?:
          SurveyResponse.QuestionResponse::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, SurveyResponse.QuestionResponse.NotApplicableResponse::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null for the marker;
      // type must still be present on this path.
      localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          answered,
          options_,
          text,
          statement,
          label,
          type ?: throw Util.missingProperty("type", "type", reader),
          optionsType,
          presentation,
          notApplicable,
          mask0,
          null
      )
    }
  }

  /**
   * Emits all ten keys in the same order as the options list; keys with null values follow the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SurveyResponse.QuestionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("answered")
    booleanAdapter.toJson(writer, value_.answered)
    writer.name("options")
    listOfOptionResponseAdapter.toJson(writer, value_.options)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("statement")
    nullableStringAdapter.toJson(writer, value_.statement)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("options_type")
    nullableStringAdapter.toJson(writer, value_.optionsType)
    writer.name("presentation")
    nullableStringAdapter.toJson(writer, value_.presentation)
    writer.name("not_applicable")
    nullableNotApplicableResponseAdapter.toJson(writer, value_.notApplicable)
    writer.endObject()
  }

  /**
   * 53 is the exact length of GeneratedJsonAdapter(SurveyResponse.QuestionResponse).
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("SurveyResponse.QuestionResponse").append(')')
  }
}
