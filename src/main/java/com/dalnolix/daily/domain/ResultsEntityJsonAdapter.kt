/*
 * Reads and writes ResultsEntity as a JSON object with a numeric date and a questions array,
 * passing each array element to the adapter Moshi supplies for QuestionEntity. fromJson keeps both
 * values in nullable locals while it scans keys in any order, then builds the entity. A missing
 * key or an explicit null raises Moshi's data exception, which names the property and the JSON
 * path.
 */
package com.dalnolix.daily.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ResultsEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResultsEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "questions")

  /**
   * Obtained for the primitive long type, since date is a non-null Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "date")

  private val listOfQuestionEntityAdapter: JsonAdapter<List<QuestionEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionEntity::class.java),
      emptySet(), "questions")

  override fun toJson(writer: JsonWriter, value: ResultsEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    longAdapter.toJson(writer, value.date)
    writer.name("questions")
    listOfQuestionEntityAdapter.toJson(writer, value.questions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ResultsEntity {
    var date: Long? = null
    var questions: List<QuestionEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any name outside options and does not consume it, so skipName has
      // to run before skipValue.
      when (reader.selectName(this.options)) {
        0 -> date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> questions = listOfQuestionEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("questions", "questions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResultsEntity(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        questions = questions ?: throw Util.missingProperty("questions", "questions", reader)
    )
  }

  /**
   * 35 is the 21-character prefix plus 13 for ResultsEntity plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ResultsEntity").append(')') }
}
