/*
 * Reads and writes the top-level tasks envelope. It hands each list element to whatever adapter
 * Moshi resolves for DalnoLixPlusTaskResponse. It follows the same pattern as the per-task
 * adapter: unknown keys are skipped, and the tasks key is required and must be non-null.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DalnoLixPlusTasksResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DalnoLixPlusTasksResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tasks")

  /**
   * The parameterized type keeps the element type, which a bare List::class.java would lose, so
   * Moshi can choose the element adapter.
   */
  private val listOfDalnoLixPlusTaskResponseAdapter: JsonAdapter<List<DalnoLixPlusTaskResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DalnoLixPlusTaskResponse::class.java), emptySet(), "tasks")

  override public fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DalnoLixPlusTasksResponse").append(')') }

  override public fun fromJson(reader: JsonReader): DalnoLixPlusTasksResponse {
    var tasks: List<DalnoLixPlusTaskResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An empty array gives an empty list and is accepted; only null fails here. Any element
          // that fails to parse fails the whole response.
          tasks = listOfDalnoLixPlusTaskResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasks",
              "tasks", reader)
          
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // A body with no tasks key, such as {}, throws here rather than producing an empty list.
    return DalnoLixPlusTasksResponse(
        tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DalnoLixPlusTasksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasks")
    listOfDalnoLixPlusTaskResponseAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }
}
