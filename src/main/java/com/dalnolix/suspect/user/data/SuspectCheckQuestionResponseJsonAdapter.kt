/*
 * Reads and writes SuspectCheckQuestionResponse as a JSON object whose only field is the required
 * string question. Any other fields in the input are passed over.
 */
package com.dalnolix.suspect.user.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi's code generation writes for SuspectCheckQuestionResponse (a single "question" string).
 */
internal class SuspectCheckQuestionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuspectCheckQuestionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("question")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "question")

  override fun toString(): String = "GeneratedJsonAdapter(SuspectCheckQuestionResponse)"

  override fun fromJson(reader: JsonReader): SuspectCheckQuestionResponse {
    var question: String? = null
    reader.beginObject()
    // Each pass consumes one name and its value, and the loop ends at the object's closing brace.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its value must be consumed, or the next selectName would
          // land on the value instead of a name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)
      }
    }
    reader.endObject()
    // question is still null here only if the field never appeared, so {"other":1} throws the
    // missing-property error.
    return SuspectCheckQuestionResponse(question = question ?: throw Util.missingProperty("question", "question", reader))
  }

  override fun toJson(writer: JsonWriter, value: SuspectCheckQuestionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.endObject()
  }
}
