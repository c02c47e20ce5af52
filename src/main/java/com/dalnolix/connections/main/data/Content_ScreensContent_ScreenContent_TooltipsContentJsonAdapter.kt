/*
 * Converts a tooltips JSON object to and from Content.ScreensContent.ScreenContent.TooltipsContent
 * by mapping the keys active, expiring and expired to three StyledText fields. Reading fills local
 * variables in whatever key order the JSON uses, then builds the object after the closing brace.
 * Writing emits the three keys in a fixed order. All values go through one StyledText adapter
 * taken from Moshi at construction.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.dalnolix.connections.main.data.network.StyledText

public class Content_ScreensContent_ScreenContent_TooltipsContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Content.ScreensContent.ScreenContent.TooltipsContent>() {
  /**
   * selectName returns the index of a matched key in this list, so the order here must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "expiring", "expired")

  private val nullableStyledTextAdapter: JsonAdapter<StyledText?> =
      moshi.adapter(StyledText::class.java, emptySet(), "active")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "Content.ScreensContent.ScreenContent.TooltipsContent" + ")"

  public override fun fromJson(reader: JsonReader): Content.ScreensContent.ScreenContent.TooltipsContent {
    // A key absent from the JSON leaves its variable null, so an empty object {} yields a
    // TooltipsContent with all three fields null. A repeated key keeps its last value.
    var active: StyledText? = null
    var expiring: StyledText? = null
    var expired: StyledText? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> active = nullableStyledTextAdapter.fromJson(reader)
        1 -> expiring = nullableStyledTextAdapter.fromJson(reader)
        2 -> expired = nullableStyledTextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Content.ScreensContent.ScreenContent.TooltipsContent(
        active = active,
        expiring = expiring,
        expired = expired,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: Content.ScreensContent.ScreenContent.TooltipsContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    nullableStyledTextAdapter.toJson(writer, value_.active)
    writer.name("expiring")
    nullableStyledTextAdapter.toJson(writer, value_.expiring)
    writer.name("expired")
    nullableStyledTextAdapter.toJson(writer, value_.expired)
    writer.endObject()
  }
}
