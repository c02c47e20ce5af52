/*
 * Moshi adapter for DailySurveyStatusResponse. fromJson starts every field at null, fills the ones
 * whose keys appear and skips unknown keys, so no default mask or reflection is needed. A repeated
 * key keeps its last value. toJson always writes all three keys.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DailySurveyStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DailySurveyStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "results_status",
      "survey")

  /**
   * The boxed type lets a JSON null read as a null Long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createdTimestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resultsStatus")

  private val nullableSurveyResponseAdapter: JsonAdapter<SurveyResponse?> =
      moshi.adapter(SurveyResponse::class.java, emptySet(), "survey")

  override fun fromJson(reader: JsonReader): DailySurveyStatusResponse {
    var createdTimestamp: Long? = null
    var resultsStatus: String? = null
    var survey: SurveyResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: 0 is created_at, 1 is results_status and 2 is survey.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> createdTimestamp = nullableLongAdapter.fromJson(reader)
        1 -> resultsStatus = nullableStringAdapter.fromJson(reader)
        2 -> survey = nullableSurveyResponseAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"results_status":"done"} gives createdTimestamp null, resultsStatus "done" and
    // survey null.
    return DailySurveyStatusResponse(
        createdTimestamp = createdTimestamp,
        resultsStatus = resultsStatus,
        survey = survey
    )
  }

  override fun toJson(writer: JsonWriter, value_: DailySurveyStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    nullableLongAdapter.toJson(writer, value_.createdTimestamp)
    writer.name("results_status")
    nullableStringAdapter.toJson(writer, value_.resultsStatus)
    writer.name("survey")
    nullableSurveyResponseAdapter.toJson(writer, value_.survey)
    writer.endObject()
  }

  /**
   * A capacity of 47 is exactly the 21 + 25 + 1 characters of the built text.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DailySurveyStatusResponse").append(')') }
}
