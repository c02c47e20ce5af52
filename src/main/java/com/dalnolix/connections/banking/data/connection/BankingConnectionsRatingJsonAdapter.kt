/*
 * Converts BankingConnectionsRating to and from a JSON object with Moshi, mapping the property
 * feedback to the JSON key "reason". Reading walks the object's names once and matches each
 * against a fixed options table by index. It skips unknown keys and builds the value only after
 * both required fields were seen. Writing emits both keys in fixed order and rejects a null value.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BankingConnectionsRatingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankingConnectionsRating>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is rating and 1 is reason.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rating",
      "reason")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedback")

  public override fun fromJson(reader: JsonReader): BankingConnectionsRating {
    var rating: Int? = null
    var feedback: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options, and a repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, before the rest of the object is read.
        0 -> rating = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rating", "rating", reader)
        1 -> feedback = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("feedback", "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after endObject, so {"rating":4} throws missingProperty
    // for feedback.
    return BankingConnectionsRating(
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        feedback = feedback ?: throw Util.missingProperty("feedback", "reason", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BankingConnectionsRating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.feedback)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("BankingConnectionsRating").append(')')
  }
}
