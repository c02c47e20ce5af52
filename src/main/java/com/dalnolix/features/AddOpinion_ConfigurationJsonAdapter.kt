/*
 * Reads and writes AddOpinion.Configuration through two Moshi list adapters, clearing one bit of
 * mask0 for each member that is present. A mask showing both members leads to a direct constructor
 * call; any other mask goes to a reflective constructor that fills defaults for the members whose
 * bits are still set. That constructor is found once and cached in constructorRef. Serializing
 * always emits both the settings and notifications names.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddOpinion_ConfigurationJsonAdapter(
        moshi: Moshi) : JsonAdapter<AddOpinion.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(),
      "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
      emptySet(), "notifications")

  /**
   * Volatile lets a constructor cached on one thread be seen by others; simultaneous first calls
   * may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<AddOpinion.Configuration>? = null

  public override fun toString(): String = buildString(capacity = 46) {
      append("GeneratedJsonAdapter(").append("AddOpinion.Configuration").append(')')
  }

  public override fun fromJson(reader: JsonReader): AddOpinion.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    // All bits start set; bit 0 tracks settings and bit 1 tracks notifications, and each bit is
    // cleared when its member is read.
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
          // A JSON null for notifications still clears bit 1, so the value stays null and no
          // default replaces it.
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
    // Example: when only notifications is read, mask0 is 0xfffffffd, which is not 0xfffffffc, so
    // the reflective path runs and bit 0 makes settings take its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AddOpinion.Configuration(
          settings = settings,
          notifications = notifications
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AddOpinion.Configuration> = this.constructorRef ?:
          AddOpinion.Configuration::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The final null argument fills the marker parameter that tells this constructor apart from
      // the public one.
      localConstructor.newInstance(
          settings,
          notifications,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AddOpinion.Configuration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingsAdapter.toJson(writer, value.settings)
    writer.name("notifications")
    // The list comes from items, which returns notifications.
    nullableListOfNotificationAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
