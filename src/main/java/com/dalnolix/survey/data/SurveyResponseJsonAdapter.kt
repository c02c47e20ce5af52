/*
 * Converts between JSON objects and SurveyResponse values with Moshi, mapping snake_case keys such
 * as next_question and live_answers_count onto the Kotlin properties. Delegate adapters are
 * resolved once when the adapter is built, and both fromJson and toJson route every field through
 * them; question items go through Moshi's list adapter for QuestionResponse. While reading, a
 * bitmask records which defaulted properties appeared. That mask decides between a plain
 * constructor call and a reflective call to the Kotlin defaults constructor, whose lookup is
 * cached in constructorRef.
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
 * Uses the Moshi instance only in the field initializers below, to resolve the delegate adapters;
 * the instance itself is not kept.
 */
@StabilityInferred(parameters = 0)
class SurveyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SurveyResponse>() {
  /**
   * selectName returns a key's index in this list, so this order must match the when branches in
   * fromJson: 0 is uuid, 3 is questions, 7 is created_at, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "next_question",
      "questions", "live_answers_count", "live_now", "completed", "created_at")

  /**
   * Shared by uuid and name; every read is still null-checked, so a JSON null for either key fails
   * with unexpectedNull. The last argument names the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextQuestion")

  private val listOfQuestionResponseAdapter:
      JsonAdapter<List<SurveyResponse.QuestionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SurveyResponse.QuestionResponse::class.java), emptySet(), "questions")

  /**
   * Reads both live_answers_count and created_at as primitive longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "liveAnswerCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "liveNow")

  /**
   * Holds the defaults constructor once a read has needed it and stored it; volatile so a
   * reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<SurveyResponse>? = null

  override fun fromJson(reader: JsonReader): SurveyResponse {
    // These start values only fill the primitive slots of the reflective call; while a property's
    // mask bit stays set, the constructor ignores the passed value and uses its own default.
    var liveAnswerCount: Long? = 0L
    var liveNow: Boolean? = false
    var completed: Boolean? = false
    var createdAt: Long? = 0L
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    // Fails unless the next token starts an object, so an array or a bare value for the whole
    // response is rejected here.
    reader.beginObject()
    var uuid: String? = null
    var name: String? = null
    var nextQuestion: String? = null
    var questions: List<SurveyResponse.QuestionResponse>? = null
    // Reads keys until the object ends; a repeated key overwrites the earlier value, and its bit
    // is already clear.
    while (true) {
      if (reader.hasNext()) {
        when (reader.selectName(options)) {
          // uuid and name (bits 0 and 1) have no default, so they never touch the mask; if either
          // is absent, missingProperty reports it after the loop.
          0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
          1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          2 -> {
            // An explicit JSON null still clears bit 2, so null is passed instead of the declared
            // default.
            nextQuestion = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            questions = listOfQuestionResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("questions", "questions", reader)
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            liveAnswerCount = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("liveAnswerCount", "live_answers_count", reader)
            mask0 = mask0 and 16.inv()
          }
          5 -> {
            liveNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveNow",
                "live_now", reader)
            mask0 = mask0 and 32.inv()
          }
          6 -> {
            completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
                "completed", reader)
            mask0 = mask0 and 64.inv()
          }
          7 -> {
            createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                "created_at", reader)
            mask0 = mask0 and 128.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      } else {
        break
      }
    }
    reader.endObject()
    // Clearing bits 2 to 7 (4 through 128) from -1 gives 0xffffff03; bits 0 and 1 stay set because
    // uuid and name are never tracked. Example: a body with only uuid, name and questions leaves
    // the mask at 0xfffffff7, which takes the reflective branch.
    return if (mask0 == 0xffffff03.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SurveyResponse(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          nextQuestion = nextQuestion,
          questions = questions!!,
          liveAnswerCount = liveAnswerCount!!,
          liveNow = liveNow!!,
          completed = completed!!,
          createdAt = createdAt!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SurveyResponse> = this.constructorRef ?:
          SurveyResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, List::class.java, Long::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which parameters to default, and the null fills
      // the marker parameter that distinguishes this constructor from the primary one.
      localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          nextQuestion,
          questions,
          liveAnswerCount,
          liveNow,
          completed,
          createdAt,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in declaration order, using the same JSON names that fromJson accepts;
   * whether a null next_question produces output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SurveyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("next_question")
    nullableStringAdapter.toJson(writer, value_.nextQuestion)
    writer.name("questions")
    listOfQuestionResponseAdapter.toJson(writer, value_.questions)
    writer.name("live_answers_count")
    longAdapter.toJson(writer, value_.liveAnswerCount)
    writer.name("live_now")
    booleanAdapter.toJson(writer, value_.liveNow)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the built text, GeneratedJsonAdapter(SurveyResponse).
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SurveyResponse").append(')')
  }
}
