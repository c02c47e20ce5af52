/*
 * Reads and writes ReferFriend as a JSON object with one required, non-null configuration field.
 * The nested object is passed to the ReferFriend.Configuration adapter from Moshi. Unknown keys
 * are skipped, and writing emits only the configuration name.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferFriendJsonAdapter(moshi: Moshi) : JsonAdapter<ReferFriend>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<ReferFriend.Configuration> =
      moshi.adapter(ReferFriend.Configuration::class.java, emptySet(), "configuration")

  /**
   * Capacity 33 is 21 for the prefix, 11 for ReferFriend and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ReferFriend").append(')') }

  override fun fromJson(reader: JsonReader): ReferFriend {
    var configuration: ReferFriend.Configuration? = null
    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // An explicit null fails here with unexpectedNull, while an absent key is caught after
            // endObject by missingProperty.
            configuration = configurationAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("configuration", "configuration", reader)
          }
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      ReferFriend(
          configuration = configuration
              ?: throw Util.missingProperty("configuration", "configuration", reader)
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReferFriend?) {
    // Null input is rejected, and the message points to nullSafe() for callers that need null
    // written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("configuration")
      configurationAdapter.toJson(writer, value_.configuration)
      endObject()
    }
  }
}
