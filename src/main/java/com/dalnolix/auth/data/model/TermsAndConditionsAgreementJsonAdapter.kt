/*
 * Maps TermsAndConditionsAgreement to a JSON object whose only key, other, holds the agreed
 * boolean. Reading skips unknown keys and requires other to be present and non-null. Writing emits
 * only that key.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsAndConditionsAgreementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TermsAndConditionsAgreement>() {
  private val options: Options = Options.of("other")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java,
    emptySet(),
    "agreed"
  )

  /**
   * 49 is 21 prefix characters, plus 27 for TermsAndConditionsAgreement, plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("TermsAndConditionsAgreement").append(')')
  }

  override fun fromJson(reader: JsonReader): TermsAndConditionsAgreement {
    var agreed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Only the key other is read, so a value of true becomes agreed = true.
        0 -> agreed =
          booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreed",
              "other", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If other never appeared, agreed stays null and a missing-property error names both agreed
    // and other.
    return TermsAndConditionsAgreement(
      agreed = agreed ?: throw Util.missingProperty("agreed", "other", reader)
    )
  }

  /**
   * Produces output such as {"other":true}; a null value throws unless the adapter is wrapped with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: TermsAndConditionsAgreement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("other")
    booleanAdapter.toJson(writer, value.agreed)
    writer.endObject()
  }
}
