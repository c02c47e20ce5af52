/*
 * Converts a JSON object of six screen-content entries to and from ContentResponse.FlowsResponse
 * with Moshi. A single ScreenContentResponse adapter, looked up once from the Moshi instance at
 * construction, reads and writes all six properties. fromJson matches each key by its index in a
 * fixed options table, skips keys it does not know, and after the object closes requires all six
 * to be present. toJson writes the same six JSON keys in a fixed order, so its output reads back
 * through fromJson.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ContentResponse_FlowsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentResponse.FlowsResponse>() {
  /**
   * selectName returns the position in this list, so 0 is "overview" and 5 is "giveFeedback". Any
   * reordering here must be matched in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("overview", "dashboard",
      "enableConnection", "deleteConnection", "renewConnection", "giveFeedback")

  /**
   * One adapter serves all six properties because they share the ScreenContentResponse type.
   */
  private val screenContentResponseAdapter:
      JsonAdapter<ScreensContentResponse.ScreenContentResponse> =
      moshi.adapter(ScreensContentResponse.ScreenContentResponse::class.java, emptySet(), "overview")

  override fun fromJson(reader: JsonReader): ContentResponse.FlowsResponse {
    reader.beginObject()
    // Each slot stays null until its key is read. A null left after the loop means that key never
    // appeared.
    var overview: ScreensContentResponse.ScreenContentResponse? = null
    var dashboard: ScreensContentResponse.ScreenContentResponse? = null
    var enable: ScreensContentResponse.ScreenContentResponse? = null
    var delete: ScreensContentResponse.ScreenContentResponse? = null
    var renew: ScreensContentResponse.ScreenContentResponse? = null
    var feedback: ScreensContentResponse.ScreenContentResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key fails at once through unexpectedNull. If a key appears
        // twice, the later value replaces the earlier one.
        0 ->
          overview = screenContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overview", "overview",
              reader)

        1 ->
          dashboard = screenContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dashboard",
              "dashboard", reader)

        2 ->
          enable = screenContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enable",
              "enableConnection", reader)

        3 ->
          delete = screenContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delete",
              "deleteConnection", reader)

        4 ->
          renew = screenContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("renew",
              "renewConnection", reader)

        5 ->
          feedback = screenContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback",
              "giveFeedback", reader)

        -1 -> {
          // -1 means the name is not in options. Skipping both the name and its value consumes the
          // pair and keeps the reader in step, so an extra "version": 3 is ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing keys are checked in argument order. If both overview and dashboard are absent, the
    // exception names overview.
    return ContentResponse.FlowsResponse(
      overview = overview ?: throw Util.missingProperty("overview", "overview", reader),
      dashboard = dashboard ?: throw Util.missingProperty("dashboard", "dashboard",
          reader),
      enable = enable ?: throw Util.missingProperty("enable", "enableConnection", reader),
      delete = delete ?: throw Util.missingProperty("delete", "deleteConnection", reader),
      renew = renew ?: throw Util.missingProperty("renew", "renewConnection",
          reader),
      feedback = feedback ?: throw Util.missingProperty("feedback",
          "giveFeedback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentResponse.FlowsResponse?) {
    // A null value cannot be written. Callers that need a JSON null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("overview")
    screenContentResponseAdapter.toJson(writer, value.overview)
    writer.name("dashboard")
    screenContentResponseAdapter.toJson(writer, value.dashboard)
    writer.name("enableConnection")
    screenContentResponseAdapter.toJson(writer, value.enable)
    writer.name("deleteConnection")
    screenContentResponseAdapter.toJson(writer, value.delete)
    writer.name("renewConnection")
    screenContentResponseAdapter.toJson(writer, value.renew)
    writer.name("giveFeedback")
    screenContentResponseAdapter.toJson(writer, value.feedback)
    writer.endObject()
  }

  /**
   * 51 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ContentResponse.FlowsResponse").append(')')
    }
}
