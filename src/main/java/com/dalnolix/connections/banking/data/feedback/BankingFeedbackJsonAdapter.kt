/*
 * Reads and writes BankingFeedback as a JSON object with one "feedback" string, which is handled
 * by a string adapter from the Moshi instance. Parsing walks the object once, keeps the last value
 * seen for that key and checks for it only after the object closes.
 */
package com.dalnolix.connections.banking.data.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BankingFeedbackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankingFeedback>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feedback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedback")

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BankingFeedback").append(')')
  }

  override fun fromJson(reader: JsonReader): BankingFeedback {
    var feedback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, while an absent key is reported after endObject.
        0 -> feedback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback",
            "feedback", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BankingFeedback(
        feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankingFeedback?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedback")
    stringAdapter.toJson(writer, value_.feedback)
    writer.endObject()
  }
}
