/*
 * Reads and writes PushNotificationConfig as a JSON object with a required settings map and a
 * required recipient object. Each field is handed to an adapter obtained from the Moshi instance,
 * so recipient goes through whichever Recipient adapter Moshi resolves. fromJson accepts the
 * fields in any order, skips unknown names, and throws a JsonDataException when either field is
 * missing or null.
 */
package com.dalnolix.notifications

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class PushNotificationConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushNotificationConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "recipient")

  /**
   * Using Boolean's object type lets map values be JSON null, which matches Map<String, Boolean?>;
   * a null in place of the whole map is still rejected in fromJson.
   */
  private val mapOfStringNullableBooleanAdapter: JsonAdapter<Map<String, Boolean?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "settings")

  private val recipientAdapter: JsonAdapter<Recipient> = moshi.adapter(Recipient::class.java,
      emptySet(), "recipient")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PushNotificationConfig").append(')') }

  public override fun fromJson(reader: JsonReader): PushNotificationConfig {
    var settings: Map<String, Boolean?>? = null
    var recipient: Recipient? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name comes back as -1 and is not consumed, so it is skipped along with its
      // value; a repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> settings = mapOfStringNullableBooleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("settings", "settings", reader)
        1 -> recipient = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
            "recipient", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so a missing field is reported once the whole
    // object has been read.
    return PushNotificationConfig(
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
        recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PushNotificationConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    mapOfStringNullableBooleanAdapter.toJson(writer, value.settings)
    writer.name("recipient")
    recipientAdapter.toJson(writer, value.recipient)
    writer.endObject()
  }
}
