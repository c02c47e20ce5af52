/*
 * Reads and writes PushNotificationSubscription as a JSON object with one required recipient
 * field, whose contents are handled by the Recipient adapter that Moshi supplies. fromJson skips
 * any other names and throws a JsonDataException if recipient is absent or null. toJson throws on
 * a null value instead of writing JSON null.
 */
package com.dalnolix.notifications

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class PushNotificationSubscriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushNotificationSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipient")

  private val recipientAdapter: JsonAdapter<Recipient> = moshi.adapter(Recipient::class.java,
      emptySet(), "recipient")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PushNotificationSubscription").append(')') }

  public override fun fromJson(reader: JsonReader): PushNotificationSubscription {
    var recipient: Recipient? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a name that is not in options. Because that name is left unconsumed, both the
      // name and its value are skipped. If recipient appears more than once, the last value is
      // kept.
      when (reader.selectName(options)) {
        0 -> recipient = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
            "recipient", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushNotificationSubscription(
        recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PushNotificationSubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipient")
    recipientAdapter.toJson(writer, value.recipient)
    writer.endObject()
  }
}
