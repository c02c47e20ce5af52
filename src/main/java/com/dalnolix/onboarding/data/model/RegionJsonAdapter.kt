/*
 * Converts a Region to and from a JSON object whose snake_case keys map onto its properties, with
 * the "id" key carrying the path property. The plain strings share one Moshi string adapter, and
 * the optional locale uses a nullable one. The nested urls object goes to whatever adapter the
 * supplied Moshi returns for Region.Urls. All three adapters are looked up once at construction,
 * so that Moshi instance must already be able to build each of them.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {
  /**
   * The position of each key here is the index that selectName returns in fromJson, so "id" is 4
   * and "urls" is 6; reordering this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country_code", "country_name",
      "language_code", "language_name", "id", "zendesk_locale", "urls")

  /**
   * One adapter serves all five non-null string properties; the last argument only names a
   * property for lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "countryCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "zendeskLocale")

  private val urlsAdapter: JsonAdapter<Region.Urls> =
      moshi.adapter<Region.Urls>(Region.Urls::class.java, emptySet(), "urls")

  /**
   * Capacity 28 is the exact length of the result: 21 characters of prefix, 6 for Region and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Region").append(')') }

  override fun toJson(writer: JsonWriter, value_: Region?) {
    // A null Region is rejected rather than written as JSON null; callers that need null output
    // must wrap the adapter with nullSafe().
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
    writer.name("id")
    // The path property is written under the JSON key "id", mirroring the read side.
    stringAdapter.toJson(writer, value_.path)
    writer.name("zendesk_locale")
    // With a JsonWriter that does not serialize nulls, a null locale drops this key entirely
    // instead of writing null.
    nullableStringAdapter.toJson(writer, value_.zendeskLocale)
    writer.name("urls")
    urlsAdapter.toJson(writer, value_.urls)
    writer.endObject()
  }

  /**
   * Each property is gathered into a nullable local so presence can be checked after the whole
   * object is read; keys may arrive in any order, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Region {
    var countryCode: String? = null
    var countryName: String? = null
    var languageCode: String? = null
    var languageName: String? = null
    var path: String? = null
    var zendeskLocale: String? = null
    var urls: Region.Urls? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a required key fails at once via unexpectedNull, while a key
      // that never appears is caught only by missingProperty after endObject.
      when (reader.selectName(options)) {
        0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "country_code", reader)
        1 -> countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName",
            "country_name", reader)
        2 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode",
            "language_code", reader)
        3 -> languageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageName",
            "language_name", reader)
        4 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "id", reader)
        // The locale accepts both an explicit null and absence, leaving null either way.
        5 -> zendeskLocale = nullableStringAdapter.fromJson(reader)
        6 -> urls = urlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls", "urls", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so when several keys are missing the error
    // names the first, for example country_code before urls.
    return Region(
        countryCode = countryCode ?: throw Util.missingProperty("countryCode",
            "country_code", reader),
        countryName = countryName ?: throw Util.missingProperty("countryName",
            "country_name", reader),
        languageCode = languageCode ?: throw Util.missingProperty("languageCode",
            "language_code", reader),
        languageName = languageName ?: throw Util.missingProperty("languageName",
            "language_name", reader),
        path = path ?: throw Util.missingProperty("path", "id", reader),
        zendeskLocale = zendeskLocale,
        urls = urls ?: throw Util.missingProperty("urls", "urls", reader)
    )
  }
}
