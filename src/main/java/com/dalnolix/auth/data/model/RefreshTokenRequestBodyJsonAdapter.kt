/*
 * Reads and writes RefreshTokenRequestBody as a one-key JSON object, with refresh_token mapped to
 * refreshToken. Reading skips extra keys but fails if refresh_token is absent or null. Writing
 * emits only that key.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshTokenRequestBody>() {
  private val options: Options = Options.of("refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "refreshToken"
  )

  /**
   * 45 is 21 prefix characters, plus 23 for RefreshTokenRequestBody, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("RefreshTokenRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): RefreshTokenRequestBody {
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null here throws at once, while an absent key is caught only after
        // endObject.
        0 -> refreshToken =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshTokenRequestBody(
      refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RefreshTokenRequestBody?) {
    // A null input is rejected with an exception; wrapping the adapter with nullSafe writes JSON
    // null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }
}
