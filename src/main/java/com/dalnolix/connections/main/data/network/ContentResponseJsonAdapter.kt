/*
 * Parses and writes the top-level content JSON object. The flows and banners values are delegated
 * to adapters for FlowsResponse and BannersResponse that Moshi supplies at construction. Unlike
 * the other adapters alongside it, both properties are required here: a read fails unless each key
 * is present with a non-null value, and a write emits both keys.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flows", "banners")

  private val flowsResponseAdapter: JsonAdapter<ContentResponse.FlowsResponse> =
      moshi.adapter(com.dalnolix.connections.main.data.network.ContentResponse.FlowsResponse::class.java,
      emptySet(), "flows")

  private val bannersResponseAdapter: JsonAdapter<ContentResponse.BannersResponse> =
      moshi.adapter(com.dalnolix.connections.main.data.network.ContentResponse.BannersResponse::class.java,
      emptySet(), "banners")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "ContentResponse" + ")"

  public override fun fromJson(reader: JsonReader): ContentResponse {
    var flows: ContentResponse.FlowsResponse? = null
    var banners: ContentResponse.BannersResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"flows": null}, fails here with Util.unexpectedNull rather than
        // being stored, because the property type is non-null.
        0 -> flows = flowsResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("flows", "flows", reader)
        1 -> banners = bannersResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("banners", "banners", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its variable null. For example, {"flows": {...}} on its own reads to
    // the end of the object and then fails on banners with Util.missingProperty.
    return ContentResponse(
        flows = flows ?: throw Util.missingProperty("flows", "flows", reader),
        banners = banners ?: throw Util.missingProperty("banners", "banners", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flows")
    flowsResponseAdapter.toJson(writer, value_.flows)
    writer.name("banners")
    bannersResponseAdapter.toJson(writer, value_.banners)
    writer.endObject()
  }
}
