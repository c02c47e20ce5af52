/*
 * Converts SuspectCheckAnswerRequest to and from a JSON object with one required string field,
 * answer. Fields it does not know are skipped on read, and a null value cannot be written.
 */
package com.dalnolix.suspect.user.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi's code generation writes for SuspectCheckAnswerRequest (a single "answer" string).
 */
internal class SuspectCheckAnswerRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuspectCheckAnswerRequest>() {
  /**
   * selectName returns index 0 for "answer" and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "answer")

  override fun toString(): String = "GeneratedJsonAdapter(SuspectCheckAnswerRequest)"

  override fun fromJson(reader: JsonReader): SuspectCheckAnswerRequest {
    var answer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An answer that is present but null fails at once, before the rest of the object is read.
        0 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader)
      }
    }
    reader.endObject()
    // A missing answer fails only after the whole object is consumed, so {"answer":"x","extra":1}
    // reads fine but {} throws.
    return SuspectCheckAnswerRequest(answer = answer ?: throw Util.missingProperty("answer", "answer", reader))
  }

  override fun toJson(writer: JsonWriter, value: SuspectCheckAnswerRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}
