/*
 * Converts GetStarted.Configuration to and from a JSON object with optional "settings" and
 * "notifications" arrays. fromJson records in a bit mask which keys appeared. When both appeared
 * it calls the primary constructor. Otherwise it calls Kotlin's default-argument constructor,
 * found by reflection and kept in constructorRef. toJson always writes both keys and emits null
 * for an absent list.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetStarted_ConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetStarted.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings",
      "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter<List<Settings>?>(Types.newParameterizedType(List::class.java,
      Settings::class.java), emptySet(), "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter<List<Notification>?>(Types.newParameterizedType(List::class.java,
      Notification::class.java), emptySet(), "notifications")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetStarted.Configuration").append(')') }

  @Volatile
  private var constructorRef: Constructor<GetStarted.Configuration>? = null

  override fun fromJson(reader: JsonReader): GetStarted.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    // A set bit marks a parameter that was not present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings = nullableListOfSettingsAdapter.fromJson(reader)
          // Clearing bit 0 marks settings as present, even when its JSON value was null.
          mask = mask and 0x1.inv()
        }
        1 -> {
          notifications = nullableListOfNotificationAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both parameters were read, so the primary constructor can be used directly
    if (mask == -4) {
      return GetStarted.Configuration(
          settings = settings,
          notifications = notifications
      )
    }
    // Otherwise call the synthetic constructor so absent parameters get their defaults
    val localConstructor: Constructor<GetStarted.Configuration> = constructorRef
        ?: GetStarted.Configuration::class.java.getDeclaredConstructor(List::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // Set bits in the mask tell the constructor which arguments take their declared default of
    // null. The trailing null fills the marker parameter.
    val typedInstance = localConstructor.newInstance(
          settings,
          notifications,
          mask,
          null
      )
    return typedInstance as GetStarted.Configuration
  }

  override fun toJson(writer: JsonWriter, value_: GetStarted.Configuration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingsAdapter.toJson(writer, value_.getSettings())
    writer.name("notifications")
    nullableListOfNotificationAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
