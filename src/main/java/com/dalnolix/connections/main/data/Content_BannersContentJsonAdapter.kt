/*
 * Reads and writes BannersContent as a JSON object whose only known key is "downtime", which is
 * passed to a nested BannerContent adapter. Nothing is required: a missing or null "downtime"
 * leaves the field null, so {} parses to BannersContent(downtime = null).
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Content_BannersContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Content.BannersContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("downtime")

  private val nullableBannerContentAdapter: JsonAdapter<Content.BannersContent.BannerContent?> =
      moshi.adapter(Content.BannersContent.BannerContent::class.java, emptySet(), "downtime")

  override fun fromJson(reader: JsonReader): Content.BannersContent {
    var downtime: Content.BannersContent.BannerContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> downtime = nullableBannerContentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key, so
          // unrecognised keys are ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Content.BannersContent(
        downtime = downtime
    )
  }

  override fun toJson(writer: JsonWriter, value: Content.BannersContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downtime")
    nullableBannerContentAdapter.toJson(writer, value.downtime)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact length of the result: a 21-character prefix, the 22-character
   * type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Content.BannersContent").append(')') }
}
