/*
 * Reads and writes PersonalDetails.Configuration, a JSON object with one optional integer,
 * version. A missing or null version both yield a null property, and writing always emits the
 * version name, with null when it is unset.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalDetails_ConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalDetails.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version")

  /**
   * javaObjectType requests the boxed Integer type, which matches the nullable Int? field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  /**
   * Capacity 51 is 21 for the prefix, 29 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PersonalDetails.Configuration").append(')') }

  override fun fromJson(reader: JsonReader): PersonalDetails.Configuration {
    var version: Int? = null
    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> version = nullableIntAdapter.fromJson(reader)
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      PersonalDetails.Configuration(
          version = version)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PersonalDetails.Configuration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("version")
      nullableIntAdapter.toJson(writer, value_.version)
      endObject()
    }
  }
}
