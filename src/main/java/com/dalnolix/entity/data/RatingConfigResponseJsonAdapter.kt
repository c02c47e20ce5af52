/*
 * Converts between RatingConfigResponse and a JSON object with six keys, all required and
 * non-null. fromJson walks the object once, dispatching each key by its index in options to one
 * shared String adapter or one shared Int adapter, and skips unknown keys. After the object closes
 * it builds the result and throws for the first absent field in declaration order. toJson writes
 * the same six keys in the same order.
 */
package com.dalnolix.entity.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RatingConfigResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RatingConfigResponse>() {
  /**
   * Positions here must match the when branches in fromJson, from "domain" at 0 through "image" at
   * 5.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("domain", "id", "label", "order", "value", "image")

  /**
   * This adapter serves domain, label and image, and the Int adapter below serves id, order and
   * value; the name argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "domain")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(${"RatingConfigResponse"})"

  override fun fromJson(reader: JsonReader): RatingConfigResponse {
    var domain: String? = null
    var id: Int? = null
    var label: String? = null
    var order: Int? = null
    var value: Int? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
            "domain", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        3 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        // Reports the property as "value__" rather than "value", so error messages for this key
        // read differently from the others.
        4 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        5 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"domain":"a","id":1} fails with label missing, because the checks run left to
    // right and stop at the first throw.
    return RatingConfigResponse(
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RatingConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain")
    stringAdapter.toJson(writer, value.domain)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
