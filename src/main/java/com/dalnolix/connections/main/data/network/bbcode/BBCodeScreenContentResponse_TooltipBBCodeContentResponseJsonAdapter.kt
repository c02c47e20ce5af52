/*
 * Converts between a JSON object with one "state" key and TooltipBBCodeContentResponse. The nested
 * value is handed to a StateTooltips adapter that Moshi supplies when this adapter is constructed.
 * Reading and writing both go through that one delegate, so changes to how the tooltip texts are
 * parsed belong in the StateTooltips adapter, not here.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BBCodeScreenContentResponse_TooltipBBCodeContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BBCodeScreenContentResponse.TooltipBBCodeContentResponse>() {
  /**
   * Options pre-encodes the accepted key, so selectName returns index 0 for "state" and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val stateTooltipsAdapter: JsonAdapter<BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips> = moshi.adapter(BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips::class.java, emptySet(), "state")

  

  override fun fromJson(reader: JsonReader): BBCodeScreenContentResponse.TooltipBBCodeContentResponse {
    reader.beginObject()

    var state: BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here, while an absent key is caught after the loop.
          // If the key appears twice, the last value wins.
          state = stateTooltipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        }
      }
    }
    reader.endObject()
    return BBCodeScreenContentResponse.TooltipBBCodeContentResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BBCodeScreenContentResponse.TooltipBBCodeContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stateTooltipsAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    return buildString(78) {
      append("GeneratedJsonAdapter(").append("BBCodeScreenContentResponse.TooltipBBCodeContentResponse").append(')')
    }
  }
}
