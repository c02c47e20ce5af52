/*
 * Reads and writes NotificationFactory.DirectSurveyPayload as a JSON object with two required
 * string fields, title and description, and uses Moshi's String adapter for both. fromJson accepts
 * the fields in any order and skips unknown names. Only after the object closes does it check that
 * both fields were seen, so a missing or null field fails with a JsonDataException that names it.
 */
package com.dalnolix.notifications

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class NotificationFactory_DirectSurveyPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationFactory.DirectSurveyPayload>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering these names
   * requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("NotificationFactory.DirectSurveyPayload").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationFactory.DirectSurveyPayload {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 without consuming a name it does not match, which is why the unknown
      // branch skips the name before its value; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationFactory.DirectSurveyPayload(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NotificationFactory.DirectSurveyPayload?)
      {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
