/*
 * Reads and writes a banner's title and description, both optional StyledText values, as one JSON
 * object. Unknown keys are skipped, and an absent or null key leaves its field null, so no key is
 * required for a BannerContent to be built.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalnolix.connections.main.data.network.StyledText

internal class Content_BannersContent_BannerContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Content.BannersContent.BannerContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  /**
   * Both keys share this single adapter because they have the same type; the "title" argument does
   * not limit it to that key.
   */
  private val nullableStyledTextAdapter: JsonAdapter<StyledText?> =
      moshi.adapter(StyledText::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): Content.BannersContent.BannerContent {
    var title: StyledText? = null
    var description: StyledText? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStyledTextAdapter.fromJson(reader)
        // Assignment overwrites, so in {"title":a,"title":b} the later value b is kept, and the
        // same holds for description.
        1 -> description = nullableStyledTextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Content.BannersContent.BannerContent(
        title = title,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: Content.BannersContent.BannerContent?) {
    // A null value is refused here, so callers that need to write null must go through this
    // adapter's nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStyledTextAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStyledTextAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("Content.BannersContent.BannerContent").append(')') }
}
