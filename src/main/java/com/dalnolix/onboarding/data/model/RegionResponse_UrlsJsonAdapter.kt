/*
 * Maps RegionResponse.Urls to a three-key JSON object, renaming "privacy" to privacyPolicy and
 * "terms" to termsAndConditions; all three values are required non-null strings. fromJson collects
 * values in any order, ignores other keys and validates presence after the object closes. toJson
 * writes permissions, privacy and terms in that order. Moshi reaches this class when
 * RegionResponseJsonAdapter asks for the Urls adapter.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegionResponse_UrlsJsonAdapter(moshi: Moshi) : JsonAdapter<RegionResponse.Urls>() {
  /**
   * Indices 0, 1 and 2 from selectName select permissions, privacy and terms respectively.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("permissions", "privacy", "terms")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "permissions")

  /**
   * Capacity 41 covers 21 prefix characters, 19 for RegionResponse.Urls and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RegionResponse.Urls").append(')') }

  override fun toJson(writer: JsonWriter, value_: RegionResponse.Urls?) {
    // Null input throws instead of producing JSON null; nullSafe() is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permissions")
    stringAdapter.toJson(writer, value_.permissions)
    writer.name("privacy")
    stringAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("terms")
    stringAdapter.toJson(writer, value_.termsAndConditions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RegionResponse.Urls {
    var permissions: String? = null
    var privacyPolicy: String? = null
    var termsAndConditions: String? = null
    reader.beginObject()
    // A duplicated key overwrites the earlier value, and a null value for any of the three keys
    // throws immediately.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> permissions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions",
            "permissions", reader)
        1 -> privacyPolicy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyPolicy",
            "privacy", reader)
        2 -> termsAndConditions = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("termsAndConditions", "terms", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object missing "terms" passes the loop but fails here with missingProperty for
    // termsAndConditions.
    return RegionResponse.Urls(
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions",
            reader),
        privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy",
            "privacy", reader),
        termsAndConditions = termsAndConditions ?:
            throw Util.missingProperty("termsAndConditions", "terms", reader)
    )
  }
}
