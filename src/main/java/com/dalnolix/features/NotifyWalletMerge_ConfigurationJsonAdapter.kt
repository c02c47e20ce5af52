/*
 * Converts NotifyWalletMerge.Configuration to and from a JSON object with optional "settings" and
 * "notifications" arrays, each decoded by a Moshi list adapter for its element type. fromJson
 * clears one bit of mask0 for each key it sees and calls the plain constructor only when both keys
 * appeared; otherwise it passes the mask to the defaults constructor.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotifyWalletMerge_ConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotifyWalletMerge.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(), "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java), emptySet(),
      "notifications")

  @Volatile
  private var constructorRef: Constructor<NotifyWalletMerge.Configuration>? = null

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("NotifyWalletMerge.Configuration").append(')') }

  public override fun fromJson(reader: JsonReader): NotifyWalletMerge.Configuration? {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          settings = nullableListOfSettingsAdapter.fromJson(reader)
          // Bit 0 stands for settings and bit 1 for notifications, matching the constructor's
          // parameter order.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          notifications = nullableListOfNotificationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // If both keys appear, -1 and ~1 and ~2 gives 0xfffffffc. If only settings appears, the result
    // is 0xfffffffe, and if neither appears it stays -1. Each set bit makes the matching parameter
    // take its declared default, which is null for both lists.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return NotifyWalletMerge.Configuration(
        settings = settings, 
        notifications = notifications
      )
    } else {
      // Cached after the first reflective lookup. With @Volatile other threads see the stored
      // reference, and a racing lookup stores the same constructor.
      val localConstructorRef = constructorRef ?:
          NotifyWalletMerge.Configuration::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      return localConstructorRef.newInstance(settings, notifications, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NotifyWalletMerge.Configuration?): Unit {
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
}
