/*
 * Reads and writes Recipient as a JSON object with a single token field. Unlike the other adapters
 * here, fromJson never fails because of token: a missing key and an explicit null both give a
 * Recipient with a null token. toJson always writes the key, as null when token is null.
 */
package com.dalnolix.notifications

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
internal class RecipientJsonAdapter(moshi: Moshi) : JsonAdapter<Recipient>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Recipient").append(')') }

  public override fun fromJson(reader: JsonReader): Recipient {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is needed because token is nullable; other names are skipped in the same
        // way as in the other adapters.
        0 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Recipient(
        token = token
    )
  }

  public override fun toJson(writer: JsonWriter, value: Recipient?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
