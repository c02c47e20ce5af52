/*
 * Reads and writes Credentials as a JSON object with panelistId and password keys. fromJson walks
 * the object name by name against a fixed options table and builds Credentials only after
 * endObject; toJson writes both keys in a fixed order.
 */
package com.dalnolix.passivetracking.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PassiveTrackingCredentialsRepository_CredentialsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveTrackingCredentialsRepository.Credentials>() {

  /**
   * The index order here sets the cases selectName returns: 0 for panelistId, 1 for password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("panelistId", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "panelistId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "password")

  override fun fromJson(reader: JsonReader): PassiveTrackingCredentialsRepository.Credentials? {
    var panelistId: String? = null
    var password: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped with their values, so extra fields in stored JSON do not
          // break decoding.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for panelistId fails here, while an absent key fails later as a missing
        // property; a repeated key keeps its last value.
        0 -> panelistId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panelistId", "panelistId",
            reader)
        1 -> password = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return PassiveTrackingCredentialsRepository.Credentials(
      panelistId = panelistId ?: throw Util.missingProperty("panelistId", "panelistId", reader),
      password = password
    )
  }

  override fun toJson(writer: JsonWriter, value_: PassiveTrackingCredentialsRepository.Credentials?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("panelistId")
    stringAdapter.toJson(writer, value_.panelistId)
    writer.name("password")
    // Password is always written, as JSON null when absent.
    nullableStringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(70) {
        append("GeneratedJsonAdapter(").append("PassiveTrackingCredentialsRepository.Credentials").append(')')}}
