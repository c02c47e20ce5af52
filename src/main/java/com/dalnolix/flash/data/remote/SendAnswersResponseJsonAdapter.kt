/*
 * Reads and writes SendAnswersResponse JSON through Moshi's streaming API. Each element of screens
 * is handed to whatever adapter the Moshi instance provides for SurveyResponse.ScreenResponse.
 * Both keys are required: a JSON null throws while reading, and a missing key throws after
 * endObject. toJson emits nextScreenId, then screens.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SendAnswersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendAnswersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nextScreenId", "screens")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nextScreenId")

  /**
   * Built from a parameterized List<ScreenResponse> type so Moshi decodes each array element as a
   * ScreenResponse. An empty JSON array yields an empty list, not an error.
   */
  private val listOfScreenResponseAdapter: JsonAdapter<List<SurveyResponse.ScreenResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SurveyResponse.ScreenResponse::class.java), emptySet(), "screens")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SendAnswersResponse").append(')') }

  override fun fromJson(reader: JsonReader): SendAnswersResponse {
    var nextScreenId: String? = null
    var screens: List<SurveyResponse.ScreenResponse>? = null
    reader.beginObject()
    // Unknown keys are skipped, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nextScreenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextScreenId",
              "nextScreenId", reader)
        }
        1 -> {
          screens = listOfScreenResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("screens", "screens", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"nextScreenId":"s2","screens":[]} builds a response with no screens, while
    // omitting nextScreenId throws missingProperty naming it.
    return SendAnswersResponse(
        nextScreenId = nextScreenId ?: throw Util.missingProperty("nextScreenId", "nextScreenId",
            reader),
        screens = screens ?: throw Util.missingProperty("screens", "screens", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: SendAnswersResponse?) {
    // A null value is refused outright; wrapping the adapter with nullSafe() is the way to write a
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nextScreenId")
    stringAdapter.toJson(writer, value.nextScreenId)
    writer.name("screens")
    listOfScreenResponseAdapter.toJson(writer, value.screens)
    writer.endObject()
  }
}
