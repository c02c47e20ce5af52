/*
 * Converts TokenResponse to and from a JSON object whose keys are "token" and "refresh_token",
 * using one String adapter for both fields. Reading collects each field into a local and skips any
 * other key, then builds the object only after the whole JSON object has been consumed. Writing
 * emits both keys in a fixed order.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenResponse>() {
  /**
   * selectName returns indexes in this order, so 0 means "token" and 1 means "refresh_token";
   * reordering these names would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): TokenResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key fails later with
        // missingProperty, after endObject.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TokenResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
