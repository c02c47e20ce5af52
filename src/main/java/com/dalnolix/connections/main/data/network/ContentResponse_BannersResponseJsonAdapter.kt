/*
 * Reads and writes ContentResponse.BannersResponse, whose only key is downtime, parsed by a
 * BannerContentResponse adapter taken from Moshi. A missing downtime key does not fail the read;
 * it yields a BannersResponse whose downtime is null.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContentResponse_BannersResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentResponse.BannersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("downtime")

  private val nullableBannerContentResponseAdapter: JsonAdapter<BannerContentResponse?> =
      moshi.adapter(BannerContentResponse::class.java, emptySet(), "downtime")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "ContentResponse.BannersResponse" + ")"

  public override fun fromJson(reader: JsonReader): ContentResponse.BannersResponse {
    var downtime: BannerContentResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> downtime = nullableBannerContentResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key. For
          // example, {"downtime": {...}, "other": 1} keeps downtime and drops other.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentResponse.BannersResponse(
        downtime = downtime,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentResponse.BannersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downtime")
    nullableBannerContentResponseAdapter.toJson(writer, value_.downtime)
    writer.endObject()
  }
}
