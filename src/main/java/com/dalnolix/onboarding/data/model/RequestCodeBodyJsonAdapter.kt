/*
 * Converts RequestCodeBody to and from a JSON object with one required string field, email, using
 * Moshi's streaming reader and writer. fromJson matches each name against the options table, skips
 * unknown names, and rejects a null or absent email; toJson writes the object and refuses a null
 * value.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestCodeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestCodeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RequestCodeBody").append(')')
  }

  override fun fromJson(reader: JsonReader): RequestCodeBody {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, so 0 means email and -1 any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        }
      }
    }
    reader.endObject()
    // If email never appeared the local is still null, so missingProperty is thrown instead of
    // building the object.
    return RequestCodeBody(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestCodeBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
