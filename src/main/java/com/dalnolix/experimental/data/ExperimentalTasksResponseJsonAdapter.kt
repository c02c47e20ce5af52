/*
 * Maps ExperimentalTasksResponse to a JSON object whose only key, "ai_surveys", holds the property
 * tasks. Each list element goes through the ExperimentalTask adapter that Moshi resolves for the
 * parameterized List type, so each task's dismissed default also applies inside the list.
 */
package com.dalnolix.experimental.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperimentalTasksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentalTasksResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ai_surveys")

  /**
   * The List<ExperimentalTask> type has to be built with Types.newParameterizedType, because a
   * class literal cannot carry the element type.
   */
  private val listOfExperimentalTaskAdapter: JsonAdapter<List<ExperimentalTask>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ExperimentalTask::class.java), emptySet(), "tasks")

  

  override fun fromJson(reader: JsonReader): ExperimentalTasksResponse {
    reader.beginObject()

    var tasks: List<ExperimentalTask>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Error messages name the property tasks and the JSON key ai_surveys. A null list throws
          // here instead of becoming an empty list.
          tasks = listOfExperimentalTaskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasks", "ai_surveys", reader)
        }
      }
    }
    reader.endObject()
    return ExperimentalTasksResponse(
        tasks = tasks ?: throw Util.missingProperty("tasks", "ai_surveys", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExperimentalTasksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ai_surveys")
    listOfExperimentalTaskAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    return buildString(47) {
      append("GeneratedJsonAdapter(").append("ExperimentalTasksResponse").append(')')
    }
  }
}
