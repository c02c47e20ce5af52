/*
 * Reads and writes the three tooltip strings of StateTooltips as a flat JSON object, using one
 * shared String adapter for all of them. The JSON key "expiringSoon" maps onto the Kotlin property
 * expiring, so the parser and the writer both carry that rename. Error messages name the property
 * first and the JSON key second.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BBCodeScreenContentResponse_TooltipBBCodeContentResponse_StateTooltipsJsonAdapter(moshi: Moshi) :
    JsonAdapter<BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that selectName returns to the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "expiringSoon", "expired")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "active")

  

  override fun fromJson(reader: JsonReader):
      BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips {
    reader.beginObject()

    var active: kotlin.String? = null
    var expiringSoon: kotlin.String? = null
    var expired: kotlin.String? = null
    while (reader.hasNext()) {
      // Keys not listed in options are skipped, so extra keys in the input do not break parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          active = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
        }
        1 -> {
          expiringSoon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiring",
            "expiringSoon", reader)
        }
        2 -> {
          expired = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired", "expired",
            reader)
        }
      }
    }
    reader.endObject()
    // All three keys are required, and a missing one throws only after the whole object has been
    // consumed. For example, {"active":"a","expired":"c"} fails on expiring.
    return BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips(
        active = active ?: throw Util.missingProperty("active", "active", reader),
        expiring = expiringSoon ?: throw Util.missingProperty("expiring", "expiringSoon",
            reader),
        expired = expired ?: throw Util.missingProperty("expired", "expired", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    stringAdapter.toJson(writer, value_.active)
    // Written under the JSON key rather than the property name, so fromJson reads it back into
    // expiring.
    writer.name("expiringSoon")
    stringAdapter.toJson(writer, value_.expiring)
    writer.name("expired")
    stringAdapter.toJson(writer, value_.expired)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    return buildString(92) {
      append("GeneratedJsonAdapter(").append("BBCodeScreenContentResponse.TooltipBBCodeContentResponse.StateTooltips").append(')')
    }
  }
}
