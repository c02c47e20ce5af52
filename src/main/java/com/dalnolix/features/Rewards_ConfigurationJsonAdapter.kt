/*
 * Reads and writes Rewards.Configuration as a JSON object with settings, notifications and version
 * keys, each nullable. fromJson collects the three values and tracks in a bit mask only whether
 * settings appeared, since it alone has a default. Afterwards the mask picks either the plain
 * constructor or, through reflection, the Kotlin constructor that fills defaults; that reflective
 * constructor is looked up once and cached.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Rewards_ConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Rewards.Configuration>() {
  /**
   * The index that selectName returns follows this order: 0 is settings, 1 is notifications, 2 is
   * version, and -1 is any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications",
      "version")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(),
      "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
      emptySet(), "notifications")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<Rewards.Configuration>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Rewards.Configuration").append(')')
  }

  override fun fromJson(reader: JsonReader): Rewards.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    var version: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings = nullableListOfSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // No mask bit is kept here because these have no default, so a missing notifications or
        // version key simply leaves null.
        1 -> notifications = nullableListOfNotificationAdapter.fromJson(reader)
        2 -> version = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 cleared means settings was present, even as JSON null, so every argument is known.
    // Example: an object with only version keeps mask -1 and takes the reflective path, so
    // settings gets its default.
    if (mask0 == 0xfffffffe.toInt()) {
      return Rewards.Configuration(
        settings = settings,
        notifications = notifications,
        version = version
      )
    } else {
      // The parameter types mirror the three properties, followed by the int mask and the marker,
      // which is passed as null below.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          Rewards.Configuration::class.java.getDeclaredConstructor(List::class.java, 
          List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          settings,
          notifications,
          version,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Rewards.Configuration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingsAdapter.toJson(writer, value.settings)
    writer.name("notifications")
    nullableListOfNotificationAdapter.toJson(writer, value.notifications)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
