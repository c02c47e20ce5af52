/*
 * Moshi adapter for AnswerResponse. fromJson reads fields by key index and tracks in a bit mask
 * whether survey_complete appeared. If it did, the constructor is called directly; otherwise a
 * cached reflective defaults constructor applies the false default. toJson writes both keys in a
 * fixed order.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnswerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerResponse>() {
  /**
   * The index order here fixes the when branches below: 0 is survey_complete and 1 is
   * next_question_uuid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("survey_complete",
      "next_question_uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSurveyComplete")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nextQuestionUuid")

  @Volatile
  private var constructorRef: Constructor<AnswerResponse>? = null

  override fun fromJson(reader: JsonReader): AnswerResponse {
    // When the key is absent, this false is never used as the value, because the defaults
    // constructor ignores it while bit 0 is set.
    var isSurveyComplete: Boolean? = false
    var nextQuestionUuid: String? = null
    // All bits set means every defaulted parameter is still missing. Bit 0 stands for
    // isSurveyComplete.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isSurveyComplete = booleanAdapter.fromJson(reader)
          if (isSurveyComplete == null) {
            // An explicit JSON null is rejected instead of being replaced by the default.
            throw Util.unexpectedNull("isSurveyComplete", "survey_complete", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nextQuestionUuid = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // For example, {"survey_complete":true} clears bit 0 and leaves 0xfffffffe, so this direct
    // path runs. An empty object leaves -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // The defaulted parameter was provided, so the constructor can be invoked directly.
      return AnswerResponse(
          isSurveyComplete = isSurveyComplete!!,
          nextQuestionUuid = nextQuestionUuid
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor =
            AnswerResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Cached so later calls skip the reflective lookup.
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          isSurveyComplete,
          nextQuestionUuid,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AnswerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("survey_complete")
    booleanAdapter.toJson(writer, value_.isSurveyComplete)
    writer.name("next_question_uuid")
    nullableStringAdapter.toJson(writer, value_.nextQuestionUuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AnswerResponse").append(')') }
}
