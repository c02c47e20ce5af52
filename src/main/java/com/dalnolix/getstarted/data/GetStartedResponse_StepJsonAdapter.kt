/*
 * Reads and writes one Step object. Title, duration and completed must be present and non-null,
 * while step_id may be null or missing. Values land in nullable locals as their keys appear,
 * unknown keys are skipped, and the Step is built after the object closes.
 */
package com.dalnolix.getstarted.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.getstarted.data.GetStartedResponse.Step

public class GetStartedResponse_StepJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Step>() {
  /**
   * selectName yields 0 for title, 1 for duration, 2 for completed, 3 for step_id and -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "duration", "completed",
      "step_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "completed")

  /**
   * This adapter asks for the same String type as stringAdapter but is held as String?, because
   * its null result is kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stepId")

  /**
   * The capacity 45 is the result's length: 21 + 23 ("GetStartedResponse.Step") + 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetStartedResponse.Step").append(')')
  }

  public override fun fromJson(reader: JsonReader): Step {
    var title: String? = null
    var duration: Int? = null
    var completed: Boolean? = null
    var stepId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        2 -> completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "completed", reader)
        // Unlike the other keys, step_id has no null check, so a JSON null is stored as is.
        3 -> stepId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // stepId skips the missingProperty check: an absent step_id and a null one both give a null
    // stepId.
    return Step(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
        stepId = stepId
    )
  }

  /**
   * Writes the three required fields and then step_id, passing stepId to the nullable adapter even
   * when it is null.
   */
  public override fun toJson(writer: JsonWriter, value_: Step?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("step_id")
    nullableStringAdapter.toJson(writer, value_.stepId)
    writer.endObject()
  }
}
