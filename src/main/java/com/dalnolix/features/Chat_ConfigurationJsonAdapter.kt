/*
 * Reads and writes Chat.Configuration as a JSON object with the keys "settings" and
 * "notifications", passing each list to an adapter obtained from the Moshi instance. fromJson
 * records in a bit mask which keys appeared. When both appeared it calls the constructor directly;
 * otherwise it reflectively calls the defaults constructor, so absent keys take their Kotlin
 * defaults. That constructor is looked up on first need and then kept in constructorRef. toJson
 * writes both keys in a fixed order.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Chat_ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Chat.Configuration>() {
  /**
   * The index order here must match the when branches in fromJson: "settings" is 0 and
   * "notifications" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(), "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java), emptySet(),
      "notifications")

  @Volatile
  private var constructorRef: Constructor<Chat.Configuration>? = null

  override fun fromJson(reader: JsonReader): Chat.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    // Starts with every bit set. Bit i is cleared when option i is read, even if its value is JSON
    // null. A bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings = nullableListOfSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          notifications = nullableListOfNotificationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits gives 0xfffffffc. If the input has only "settings", mask0 stays
    // 0xfffffffe, and the set bit 1 makes notifications take its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return Chat.Configuration(
          settings = settings,
          notifications = notifications
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Chat.Configuration> = this.constructorRef ?:
          Chat.Configuration::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the signature looked up above: the two lists, then the mask, then
      // null for the marker parameter.
      return localConstructor.newInstance(
          settings,
          notifications,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Chat.Configuration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingsAdapter.toJson(writer, value_.settings)
    writer.name("notifications")
    nullableListOfNotificationAdapter.toJson(writer, value_.notifications)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Chat.Configuration").append(')') }
}
