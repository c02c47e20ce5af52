/*
 * Reads and writes Content as a JSON object keyed "screens" and "banners". Each value goes to a
 * nested adapter that Moshi supplies when this adapter is built. fromJson accepts keys in any
 * order, skips unknown ones and treats screens as required, while toJson writes both keys on every
 * call.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Content>() {
  /**
   * A name's position in this list is the index selectName returns, so 0 means screens and 1 means
   * banners in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("screens", "banners")

  private val screensContentAdapter: JsonAdapter<Content.ScreensContent> =
      moshi.adapter(Content.ScreensContent::class.java, emptySet(), "screens")

  private val nullableBannersContentAdapter: JsonAdapter<Content.BannersContent?> =
      moshi.adapter(Content.BannersContent::class.java, emptySet(), "banners")

  override fun fromJson(reader: JsonReader): Content {
    var screens: Content.ScreensContent? = null
    var banners: Content.BannersContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"banners":null,"x":1,"screens":{...}} the indices come back as 1, -1, 0; a repeated
      // key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, while an absent key fails only after
        // the loop, with missingProperty.
        0 -> screens = screensContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screens",
            "screens", reader)
        1 -> banners = nullableBannersContentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Content(
        screens = screens ?: throw Util.missingProperty("screens", "screens", reader),
        banners = banners
    )
  }

  override fun toJson(writer: JsonWriter, value: Content?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screens")
    screensContentAdapter.toJson(writer, value.screens)
    writer.name("banners")
    nullableBannersContentAdapter.toJson(writer, value.banners)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Content").append(')') }
}
