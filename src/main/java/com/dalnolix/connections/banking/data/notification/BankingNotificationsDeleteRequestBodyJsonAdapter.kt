/*
 * Converts BankingNotificationsDeleteRequestBody to and from a JSON object whose "notificationIds"
 * member is an array of strings, handled by a Set<String> adapter from the Moshi instance. Reading
 * accepts the key anywhere in the object, skips unknown keys and fails on a null or missing array.
 * Writing emits exactly that one member.
 */
package com.dalnolix.connections.banking.data.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BankingNotificationsDeleteRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankingNotificationsDeleteRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notificationIds")

  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "notificationIds")

  /**
   * Capacity 59 is the exact length: 21 for the prefix, 37 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("BankingNotificationsDeleteRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): BankingNotificationsDeleteRequestBody {
    var notificationIds: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Through the set adapter an array such as ["a","a","b"] becomes {a, b}, and an empty
        // array becomes an empty set.
        0 -> notificationIds = setOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationIds", "notificationIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BankingNotificationsDeleteRequestBody(
        notificationIds = notificationIds ?: throw Util.missingProperty("notificationIds",
            "notificationIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankingNotificationsDeleteRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationIds")
    setOfStringAdapter.toJson(writer, value_.notificationIds)
    writer.endObject()
  }
}
