/*
 * Reads and writes RegionResponse as a JSON object with six keys. Plain strings go to one shared
 * Moshi string adapter, the optional locale to a nullable one, and the nested urls object to the
 * Moshi adapter for RegionResponse.Urls, which is RegionResponse_UrlsJsonAdapter. fromJson gathers
 * values in any key order, skips keys it does not know and builds the object only after the
 * closing brace, while toJson writes the keys in a fixed order. Unlike the Region adapter, it has
 * no "id" key.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegionResponse>() {
  /**
   * The position of each name is the index selectName yields and must match the when branches:
   * zendesk_locale is 4 and urls is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country_code", "country_name",
      "language_code", "language_name", "zendesk_locale", "urls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "countryCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "zendeskLocale")

  private val urlsAdapter: JsonAdapter<RegionResponse.Urls> =
      moshi.adapter<RegionResponse.Urls>(RegionResponse.Urls::class.java, emptySet(), "urls")

  /**
   * Capacity 36 equals 21 prefix characters, plus 14 for RegionResponse, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RegionResponse").append(')') }

  override fun toJson(writer: JsonWriter, value_: RegionResponse?) {
    // Writing a null response throws; wrap the adapter with nullSafe() to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("country_name")
    stringAdapter.toJson(writer, value_.countryName)
    writer.name("language_code")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("language_name")
    stringAdapter.toJson(writer, value_.languageName)
    writer.name("zendesk_locale")
    // Whether a null locale leaves a key in the output depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.zendeskLocale)
    writer.name("urls")
    urlsAdapter.toJson(writer, value_.urls)
    writer.endObject()
  }

  /**
   * Unlisted keys, including an "id" key, are skipped together with their values, so a nested
   * object under such a key is consumed whole.
   */
  override fun fromJson(reader: JsonReader): RegionResponse {
    var countryCode: String? = null
    var countryName: String? = null
    var languageCode: String? = null
    var languageName: String? = null
    var zendeskLocale: String? = null
    var urls: RegionResponse.Urls? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required value that is present but null throws here, naming both the Kotlin property
        // and the JSON key.
        0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "country_code", reader)
        1 -> countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName",
            "country_name", reader)
        2 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode",
            "language_code", reader)
        3 -> languageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageName",
            "language_name", reader)
        // Absence and explicit null both leave zendeskLocale null, and neither is an error.
        4 -> zendeskLocale = nullableStringAdapter.fromJson(reader)
        5 -> urls = urlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls", "urls", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is detected only now: for input holding just country_code, this throws for
    // countryName, the first missing required property.
    return RegionResponse(
        countryCode = countryCode ?: throw Util.missingProperty("countryCode",
            "country_code", reader),
        countryName = countryName ?: throw Util.missingProperty("countryName",
            "country_name", reader),
        languageCode = languageCode ?: throw Util.missingProperty("languageCode",
            "language_code", reader),
        languageName = languageName ?: throw Util.missingProperty("languageName",
            "language_name", reader),
        zendeskLocale = zendeskLocale,
        urls = urls ?: throw Util.missingProperty("urls", "urls", reader)
    )
  }
}
