/*
 * Converts between a JSON object and ReferralLink by hand, mapping the three JSON keys to the
 * three constructor fields. Reading walks the object once, matching each key against a precomputed
 * options table, handing each value to a string or int adapter from the given Moshi, and skipping
 * unknown keys. Writing emits the three keys in a fixed order.
 */
package com.dalnolix.refer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReferralLink>() {
  /**
   * Key order here sets the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link",
      "referral_activation_surveys", "referral_bonus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "surveysCount")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ReferralLink").append(')')
  }

  override fun fromJson(reader: JsonReader): ReferralLink {
    var link: String? = null
    var surveysCount: Int? = null
    var points: Int? = null
    reader.beginObject()
    // A JSON null for any field throws at once. A field absent from the object is caught only
    // after endObject, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        1 -> surveysCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveysCount",
            "referral_activation_surveys", reader)
        2 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
            "referral_bonus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReferralLink(
        link = link ?: throw Util.missingProperty("link", "link", reader),
        surveysCount = surveysCount ?: throw Util.missingProperty("surveysCount",
            "referral_activation_surveys", reader),
        points = points ?: throw Util.missingProperty("points", "referral_bonus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferralLink?) {
    // Writes non-null values only; callers needing null support wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("referral_activation_surveys")
    intAdapter.toJson(writer, value_.surveysCount)
    writer.name("referral_bonus")
    intAdapter.toJson(writer, value_.points)
    writer.endObject()
  }
}
