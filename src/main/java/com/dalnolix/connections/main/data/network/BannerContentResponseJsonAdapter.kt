/*
 * Reads and writes BannerContentResponse JSON with title and description keys, both parsed through
 * one StyledText adapter from the given Moshi instance. Either key may be missing, and unknown
 * keys are skipped without failing the read.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BannerContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BannerContentResponse>() {
  /**
   * selectName returns 0 for title, 1 for description and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStyledTextAdapter: JsonAdapter<StyledText?> =
      moshi.adapter(StyledText::class.java, emptySet(), "title")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "BannerContentResponse" + ")"

  public override fun fromJson(reader: JsonReader): BannerContentResponse {
    var title: StyledText? = null
    var description: StyledText? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStyledTextAdapter.fromJson(reader)
        1 -> description = nullableStyledTextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BannerContentResponse(
        title = title,
        description = description,
    )
  }

  /**
   * A null top-level value throws instead of writing JSON null. Fields that are null are still
   * handed to the StyledText adapter under their names.
   */
  public override fun toJson(writer: JsonWriter, value_: BannerContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStyledTextAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStyledTextAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
