/*
 * Reads and writes PrivacyLevels.Configuration, which has two optional lists that default to null
 * and a required string list under privacy_options. While reading, a bitmask records which
 * optional keys appeared. After the object closes, the mask picks either the plain constructor or
 * a cached reflective constructor that applies the defaults.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivacyLevels_ConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrivacyLevels.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings",
      "notifications", "privacy_options")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(), "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java), emptySet(),
      "notifications")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "privacyOptions")

  @Volatile
  private var constructorRef: Constructor<PrivacyLevels.Configuration>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PrivacyLevels.Configuration").append(')') }

  override fun fromJson(reader: JsonReader): PrivacyLevels.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    var privacyOptions: List<String>? = null
    return reader.run {
      // Starts with every bit set. Bit 0 stands for settings and bit 1 for notifications, and a
      // set bit means the declared default is used.
      var mask0 = -1
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          // The bit is cleared even when the JSON value is null, because the key was present.
          0 -> settings = nullableListOfSettingsAdapter.fromJson(reader)
              .also { mask0 = mask0 and 1.inv() }
          1 -> notifications = nullableListOfNotificationAdapter.fromJson(reader)
              .also { mask0 = mask0 and 2.inv() }
          // privacy_options is not nullable, so an explicit null throws here instead of being
          // stored.
          2 -> {
            privacyOptions = listOfStringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("privacyOptions", "privacy_options", reader)
          }
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // -1 with bits 0 and 1 cleared is -4, so -4 means both optional keys appeared and the
      // ordinary constructor can take every value. For example, if only settings is present the
      // mask is -2, which falls to the else branch.
      when (mask0) {
        -4 -> PrivacyLevels.Configuration(
            settings = settings,
            notifications = notifications,
            privacyOptions = privacyOptions
                ?: throw Util.missingProperty("privacyOptions", "privacy_options", reader))
        else -> {
          @Suppress("UNCHECKED_CAST")
          constructorRef ?: PrivacyLevels.Configuration::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
              }
          // The mask lets the constructor substitute defaults for set bits, here notifications
          // when mask0 is -2. The trailing null fills the marker parameter, and a missing
          // privacy_options still throws before the call.
          @Suppress("UNCHECKED_CAST")
          constructorRef!!.newInstance(settings, notifications, privacyOptions
              ?: throw Util.missingProperty("privacyOptions", "privacy_options", reader),
              mask0, null)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrivacyLevels.Configuration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("settings")
      nullableListOfSettingsAdapter.toJson(writer, value_.settings)
      name("notifications")
      nullableListOfNotificationAdapter.toJson(writer, value_.notifications)
      name("privacy_options")
      listOfStringAdapter.toJson(writer, value_.privacyOptions)
      endObject()
    }
  }
}
