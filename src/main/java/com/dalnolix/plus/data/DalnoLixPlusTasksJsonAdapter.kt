/*
 * Reads and writes a DalnoLixPlusTasks object whose one required key, "tasks", holds an array of
 * tasks. Each element is handled by a list adapter that Moshi builds around the task adapter.
 * Unknown keys are skipped, while a null or absent "tasks" raises an error rather than yielding an
 * empty list.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DalnoLixPlusTasksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DalnoLixPlusTasks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tasks")

  /**
   * Each element is parsed with the DalnoLixPlusTask adapter, so one malformed task fails the entire
   * list.
   */
  private val listOfDalnoLixPlusTaskAdapter: JsonAdapter<List<DalnoLixPlusTask>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DalnoLixPlusTask::class.java),
      emptySet(), "tasks")

  override fun toString(): String = "GeneratedJsonAdapter(DalnoLixPlusTasks)"

  override fun fromJson(reader: JsonReader): DalnoLixPlusTasks {
    var tasks: List<DalnoLixPlusTask>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array succeeds as an empty list; only an explicit JSON null is rejected here.
        0 -> tasks = listOfDalnoLixPlusTaskAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tasks", "tasks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs after endObject, so {} is fully read and then fails naming "tasks".
    return DalnoLixPlusTasks(tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader))
  }

  override fun toJson(writer: JsonWriter, value: DalnoLixPlusTasks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasks")
    listOfDalnoLixPlusTaskAdapter.toJson(writer, value.tasks)
    writer.endObject()
  }
}
