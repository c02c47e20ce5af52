/*
 * Converts Credentials to and from a JSON object with the keys "panelistId" and "password".
 * fromJson reads fields in any order, matches each name against options, and passes the value to a
 * String adapter. It builds Credentials only after the object closes. panelistId must be present
 * and non-null, while password may be null or absent. toJson writes both keys in a fixed order.
 */
package com.dalnolix.passivetracking

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.passivetracking.PassiveTrackingCredentialsRepository.Credentials

@StabilityInferred(parameters = 0)
public class PassiveTrackingCredentialsRepository_CredentialsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Credentials>() {
  /**
   * fromJson relies on this index order: 0 selects panelistId and 1 selects password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("panelistId", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "panelistId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "password")

  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("PassiveTrackingCredentialsRepository.Credentials").append(')')
  }

  public override fun fromJson(reader: JsonReader): Credentials {
    var panelistId: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A name outside options gives -1, and it is dropped together with its value, so extra
          // keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> panelistId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panelistId",
            "panelistId", reader)
        1 -> password = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If a key repeats, its last value wins. {"password":"x"} throws missingProperty, while
    // {"panelistId":"a"} yields password null.
    return Credentials(
      panelistId = panelistId ?: throw Util.missingProperty("panelistId", "panelistId", reader),
      password = password,
    )
  }

  public override fun toJson(writer: JsonWriter, value: Credentials?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("panelistId")
    stringAdapter.toJson(writer, value.panelistId)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.endObject()
  }
}
