/*
 * Converts PaidSurvey.Configuration to and from a JSON object with settings and notifications
 * lists. Both constructor parameters have defaults, so reading clears bit 0 for settings and bit 1
 * for notifications in a mask. If both keys appeared, the plain constructor runs. Otherwise the
 * cached Kotlin defaults constructor receives the mask and fills in each parameter whose bit is
 * still set.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaidSurvey_ConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaidSurvey.Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(),
      "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
      emptySet(), "notifications")

  /**
   * Volatile, so a constructor found by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<PaidSurvey.Configuration>? = null

  /**
   * Both keys are always written, and null lists are passed directly to their list adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: PaidSurvey.Configuration?) {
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

  public override fun fromJson(reader: JsonReader): PaidSurvey.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    // -1 sets every bit, meaning each default is needed until its key is read; an explicit JSON
    // null still clears the bit.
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were read.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaidSurvey.Configuration(
          settings = settings,
          notifications = notifications
          )
    }

    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PaidSurvey.Configuration> = this.constructorRef ?:
        PaidSurvey.Configuration::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: with only notifications present, mask0 is 0xfffffffd. Bit 1 is cleared and bit 0 is
    // still set, so settings takes its default. The last argument fills the marker slot.
    return localConstructor.newInstance(
        settings,
        notifications,
        mask0,
        null
    )
  }

  /**
   * The capacity of 46 equals 21 for the prefix, plus 24 for PaidSurvey.Configuration, plus 1 for
   * the bracket.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PaidSurvey.Configuration").append(')') }
}
