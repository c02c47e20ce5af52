/*
 * Reads and writes DailySurvey.Configuration with four optional keys, each handled by a nullable
 * adapter from Moshi. fromJson tracks which keys were present in a bit mask. If all four were
 * seen, it calls the constructor directly. Otherwise it passes the mask to the reflective defaults
 * constructor, cached in constructorRef, so absent fields take their declared null defaults.
 * toJson writes all four keys in declaration order.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailySurvey_ConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<DailySurvey.Configuration>() {
  /**
   * Positions 0 to 3 serve both as the branch indices in fromJson and as the bit positions in
   * mask0.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("settings", "notifications", "methodology_url", "live_now_only")

  private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(), "settings")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java), emptySet(),
      "notifications")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "methodologyUrl")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "liveNowOnly")

  /**
   * Filled on the first reflective construction and reused after that. Concurrent first calls may
   * each do the lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<DailySurvey.Configuration>? = null


  override fun toJson(writer: JsonWriter, value_: DailySurvey.Configuration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingsAdapter.toJson(writer, value_.settings)
    writer.name("notifications")
    nullableListOfNotificationAdapter.toJson(writer, value_.notifications)
    writer.name("methodology_url")
    nullableStringAdapter.toJson(writer, value_.methodologyUrl)
    writer.name("live_now_only")
    // If the writer does not serialize nulls, a null property produces no key at all instead of a
    // null value.
    nullableBooleanAdapter.toJson(writer, value_.liveNowOnly)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DailySurvey.Configuration {
    var settings: List<Settings>? = null
    var notifications: List<Notification>? = null
    var methodologyUrl: String? = null
    var liveNowOnly: Boolean? = null
    // Bits 0 to 3 stand for settings, notifications, methodologyUrl and liveNowOnly. Each read
    // clears its bit, so a present key with a JSON null counts as set.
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
        2 -> {
          methodologyUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          liveNowOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four bits gives 0xfffffff0. If only "methodology_url" and "live_now_only"
    // arrive, mask0 is 0xfffffff3, and bits 0 and 1 make settings and notifications fall back to
    // null.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return DailySurvey.Configuration(
          settings = settings,
          notifications = notifications,
          methodologyUrl = methodologyUrl,
          liveNowOnly = liveNowOnly
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DailySurvey.Configuration> = this.constructorRef ?:
          DailySurvey.Configuration::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          String::class.java, Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          settings,
          notifications,
          methodologyUrl,
          liveNowOnly,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DailySurvey.Configuration").append(')') }
}
