/*
 * Converts PaidSurveyResponse to and from JSON by hand. The survey object is handed to the
 * PaidSurveyEntity adapter that this adapter gets from the supplied Moshi instance.
 */
package com.dalnolix.paidSurvey.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalnolix.paidSurvey.domain.PaidSurveyEntity

class PaidSurveyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaidSurveyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("survey")

  private val nullablePaidSurveyEntityAdapter: JsonAdapter<PaidSurveyEntity?> =
      moshi.adapter(PaidSurveyEntity::class.java, emptySet(), "survey")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaidSurveyResponse").append(')')
  }

  override fun toJson(writer: JsonWriter, value_: PaidSurveyResponse?) {
    // A null response is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("survey")
    nullablePaidSurveyEntityAdapter.toJson(writer, value_.survey)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaidSurveyResponse {
    reader.beginObject()
    var survey: PaidSurveyEntity? = null
    while (reader.hasNext()) {
      // selectName returns 0 for "survey", its index in options, and -1 for any other key. Other
      // keys are skipped along with their values. If "survey" never appears, survey stays null.
      when (reader.selectName(options)) {
        0 -> survey = nullablePaidSurveyEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaidSurveyResponse(
        survey = survey
    )
  }
}
