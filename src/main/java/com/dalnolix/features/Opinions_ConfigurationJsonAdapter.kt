/*
 * Converts Opinions.Configuration to and from a JSON object with settings and notifications lists,
 * using a Moshi list adapter for each. Reading records in a bitmask which defaulted parameters
 * were seen. Only settings has a default, so only bit 0 is used. If settings was present, the
 * plain constructor runs. Otherwise the Kotlin synthetic defaults constructor is found by
 * reflection, cached and told to apply the default.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Opinions_ConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Opinions.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(),
      "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
      emptySet(), "notifications")

  /**
   * Volatile, so a constructor looked up on one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<Opinions.Configuration>? = null

  /**
   * Both keys are written every time, and a null list is passed straight to its list adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: Opinions.Configuration?) {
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

  public override fun fromJson(reader: JsonReader): Opinions.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    // -1 sets every bit, meaning each default is still needed; reading a key clears its bit, even
    // when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings = nullableListOfSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // There is no mask bit here, because notifications has no default; if the key is absent
          // it simply stays null.
          notifications = nullableListOfNotificationAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"settings":[]} turns -1 into 0xfffffffe, so this branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Opinions.Configuration(
          settings = settings,
          notifications = notifications
          )
    }

    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Opinions.Configuration> = this.constructorRef ?:
        Opinions.Configuration::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // With settings absent, mask0 stays -1 and bit 0 is set, so the constructor substitutes the
    // default null. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        settings,
        notifications,
        mask0,
        null
    )
  }

  /**
   * The capacity of 44 equals 21 for the prefix, plus 22 for the type name, plus 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Opinions.Configuration").append(')') }
}
