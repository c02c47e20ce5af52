/*
 * Moshi adapter that reads and writes SendAnswersResponse as a JSON object with keys nextScreenId
 * and screens. fromJson collects both keys in any order, skips unknown keys, and throws if either
 * key is missing or explicitly null. The screens list is handled by a parameterized adapter
 * obtained from the same Moshi instance, so each element is parsed by whatever adapter Moshi has
 * for ScreenResponse.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendAnswersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendAnswersResponse>() {
  /**
   * Index 0 and 1 map to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nextScreenId", "screens")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nextScreenId")

  /**
   * Built from List<ScreenResponse> so nested screens reuse Moshi's registered element adapter.
   */
  private val listOfScreenResponseAdapter:
      JsonAdapter<List<SurveyResponse.ScreenResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SurveyResponse.ScreenResponse::class.java), emptySet(), "screens")

  override fun fromJson(reader: JsonReader): SendAnswersResponse {
    var nextScreenId: String? = null
    var screens: List<SurveyResponse.ScreenResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull; an absent key is caught by missingProperty below.
        0 -> nextScreenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextScreenId",
            "nextScreenId", reader)
        1 -> screens = listOfScreenResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("screens", "screens", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked only after endObject, so key order in the input does not matter.
    return SendAnswersResponse(
        nextScreenId = nextScreenId ?: throw Util.missingProperty("nextScreenId", "nextScreenId",
            reader),
        screens = screens ?: throw Util.missingProperty("screens", "screens", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SendAnswersResponse?) {
    // Passing null throws; wrap with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nextScreenId")
    stringAdapter.toJson(writer, value.nextScreenId)
    writer.name("screens")
    // Writes the list through the element adapter, producing a JSON array.
    listOfScreenResponseAdapter.toJson(writer, value.screens)
    writer.endObject()
  }

  /**
   * 41 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SendAnswersResponse").append(')') }
}
