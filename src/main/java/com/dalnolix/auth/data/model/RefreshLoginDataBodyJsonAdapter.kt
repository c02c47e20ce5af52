/*
 * Converts RefreshLoginDataBody to and from a JSON object whose keys notification_device_id and
 * advertising_device_id map to deviceId and advertisingId. Both values are required non-null
 * strings. Unknown keys are skipped when reading, and writing emits both keys in that order.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshLoginDataBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshLoginDataBody>() {
  /**
   * selectName returns 0 for notification_device_id, 1 for advertising_device_id and -1 for any
   * other key.
   */
  private val options: Options = Options.of("notification_device_id", "advertising_device_id")

  /**
   * A single String adapter is shared by both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "deviceId"
  )

  /**
   * 42 is 21 for the prefix, plus 20 for RefreshLoginDataBody, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("RefreshLoginDataBody").append(')')
  }

  override fun fromJson(reader: JsonReader): RefreshLoginDataBody {
    var deviceId: String? = null
    var advertisingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Errors name the Kotlin property first and the JSON key second, for example deviceId and
        // notification_device_id.
        0 -> deviceId =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "notification_device_id", reader)
        1 -> advertisingId =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertisingId",
              "advertising_device_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshLoginDataBody(
      deviceId = deviceId ?: throw Util.missingProperty("deviceId", "notification_device_id", reader),
      advertisingId = advertisingId ?: throw Util.missingProperty("advertisingId",
          "advertising_device_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RefreshLoginDataBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notification_device_id")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("advertising_device_id")
    stringAdapter.toJson(writer, value.advertisingId)
    writer.endObject()
  }
}
