/*
 * Handles the same permissions/privacy/terms JSON shape as RegionResponse_UrlsJsonAdapter, but
 * builds Region.Urls, the type that RegionJsonAdapter nests under its urls key. Each value must be
 * a non-null string: a JSON null fails during the read loop, a missing key fails once the object
 * has closed, and unknown keys are skipped. Output always lists permissions, privacy and terms in
 * that order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Region_UrlsJsonAdapter(moshi: Moshi) : JsonAdapter<Region.Urls>() {
  /**
   * The selectName indices 0 to 2 follow this order and drive the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("permissions", "privacy", "terms")

  /**
   * This single string adapter reads and writes all three values.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "permissions")

  /**
   * Capacity 33 covers 21 prefix characters, 11 for Region.Urls and the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Region.Urls").append(')') }

  override fun toJson(writer: JsonWriter, value_: Region.Urls?) {
    // Null input throws instead of writing JSON null; nullSafe() changes that.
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

  override fun fromJson(reader: JsonReader): Region.Urls {
    var permissions: String? = null
    var privacyPolicy: String? = null
    var termsAndConditions: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> permissions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions",
            "permissions", reader)
        1 -> privacyPolicy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyPolicy",
            "privacy", reader)
        // termsAndConditions is read from the key "terms", and a null there throws with both names
        // in the message.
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
    // For {"permissions":"a","privacy":"b"} this throws missingProperty for termsAndConditions.
    return Region.Urls(
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions",
            reader),
        privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy",
            "privacy", reader),
        termsAndConditions = termsAndConditions ?:
            throw Util.missingProperty("termsAndConditions", "terms", reader)
    )
  }
}
