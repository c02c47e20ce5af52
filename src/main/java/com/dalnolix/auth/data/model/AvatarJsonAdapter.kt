/*
 * Reads and writes Avatar as a JSON object with the keys url and name, and both must be non-null
 * strings. fromJson accepts the keys in any order, skips unknown keys and builds the object only
 * after the whole object is consumed. toJson writes both keys in a fixed order.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvatarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Avatar>() {
  /**
   * The index order here drives the when branches in fromJson: url is 0 and name is 1.
   */
  private val options: Options = Options.of("url", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "url"
  )

  /**
   * A capacity of 28 fits the result exactly: 21 characters of prefix, 6 for Avatar and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Avatar").append(')')
  }

  override fun fromJson(reader: JsonReader): Avatar {
    var url: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> url =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> name =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which reports a missing property rather
    // than an unexpected null.
    return Avatar(
      url = url ?: throw Util.missingProperty("url", "url", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Avatar?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
