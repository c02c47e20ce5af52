/*
 * Converts an AcknowledgeBonusRequest to and from a JSON object with the single key "type".
 * Reading collects the string value and skips any other key. The request is then built from that
 * value. Writing always emits just that one key.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AcknowledgeBonusRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcknowledgeBonusRequest>() {
  /**
   * selectName returns 0 for "type" and -1 for any other key, which drives the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AcknowledgeBonusRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AcknowledgeBonusRequest {
    reader.beginObject()
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key fails after
        // the loop with missingProperty.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AcknowledgeBonusRequest(
      type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AcknowledgeBonusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
