/*
 * Reads and writes ConnectionsHub.Configuration, whose "settings" and "notifications" members are
 * optional lists decoded by list adapters taken from Moshi. fromJson records in a bitmask which
 * members appeared. When both appeared it calls the primary constructor. Otherwise it calls a
 * reflective constructor that lets the Kotlin parameter defaults fill in whatever was missing.
 * toJson always names both members in the same order.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON Adapter for [ConnectionsHub.Configuration]
 */
class ConnectionsHub_ConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectionsHub.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter<List<Settings>?>(Types.newParameterizedType(List::class.java,
      Settings::class.java), emptySet(), "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter<List<Notification>?>(Types.newParameterizedType(List::class.java,
      Notification::class.java), emptySet(), "notifications")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ConnectionsHub.Configuration").append(')') }

  override fun fromJson(reader: JsonReader): ConnectionsHub.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    // Every bit starts set, meaning "use the default"; a member that is found clears its bit, bit
    // 0 for settings and bit 1 for notifications, even when its JSON value is null.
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both members were present; with only settings
    // present the mask stays 0xfffffffe and the else branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ConnectionsHub.Configuration(
        settings = settings,
        notifications = notifications
      )
    } else {
      // This constructor takes both lists, the mask and a marker; for each set mask bit it ignores
      // the null passed in and uses that parameter's default instead.
      val localConstructor: Constructor<ConnectionsHub.Configuration> = this.constructorRef ?:
          ConnectionsHub.Configuration::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          settings,
          notifications,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ConnectionsHub.Configuration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingsAdapter.toJson(writer, value.settings)
    // Whether a null list is written out depends on the writer's serializeNulls setting.
    writer.name("notifications")
    nullableListOfNotificationAdapter.toJson(writer, value.notifications)
    writer.endObject()
  }

  /**
   * Volatile, so a constructor cached by one thread is visible to others; concurrent first calls
   * may each look it up, and the last one stored is the one kept.
   */
  @Volatile
  private var constructorRef: Constructor<ConnectionsHub.Configuration>? = null
}
