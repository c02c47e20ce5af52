/*
 * Reads and writes ReferFriend.Configuration as a JSON object with optional settings and
 * notifications lists. fromJson walks the object's keys, hands each known value to a list adapter
 * obtained from Moshi, and records in a bit mask which keys appeared; unknown keys are skipped.
 * The mask then decides between calling the constructor directly and calling, through reflection,
 * the Kotlin constructor that fills in defaults.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReferFriend_ConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReferFriend.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(),
      "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
      emptySet(), "notifications")

  @Volatile
  private var constructorRef: Constructor<ReferFriend.Configuration>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReferFriend.Configuration").append(')')
  }

  override fun fromJson(reader: JsonReader): ReferFriend.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    // Starts with every bit set, and a bit is cleared when its key is read, so a bit still set
    // means use the default.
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
    // Both low bits cleared gives 0xfffffffc, so both keys were present and no default is needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return ReferFriend.Configuration(
        settings = settings,
        notifications = notifications
      )
    } else {
      // Example: if only settings is present the mask is 0xfffffffe, and bit 1 still set makes
      // this constructor use the default for notifications. The lookup is cached in the volatile
      // field, so concurrent callers may look it up twice but get an equal constructor.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          ReferFriend.Configuration::class.java.getDeclaredConstructor(List::class.java, 
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          settings,
          notifications,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ReferFriend.Configuration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingsAdapter.toJson(writer, value.settings)
    writer.name("notifications")
    nullableListOfNotificationAdapter.toJson(writer, value.notifications)
    writer.endObject()
  }
}
