/*
 * Converts a HomeWeightsConfiguration to and from a JSON object with nine snake_case keys, each
 * holding a nested Configuration object. fromJson reads the object once, matches each key by its
 * index in the options table and hands each value to one shared nested adapter; it checks that
 * every slot was filled only after the object is closed. toJson writes the same nine keys in the
 * same fixed order. The key chat_widget_app maps to the property chatWidget, so the JSON and
 * Kotlin names differ there.
 */
package com.dalnolix.home.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HomeWeightsConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeWeightsConfiguration>() {
  /**
   * selectName returns a key's index in this list, so the branches 0 to 8 in fromJson depend on
   * this order; reordering the names without renumbering the branches would store values in the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nickname", "dalnolix_plus",
      "task_carousel", "passive_tracking", "daily_survey", "feed", "chat_widget_app", "rewards",
      "get_started")

  /**
   * One adapter serves all nine keys because they share the Configuration type.
   */
  private val configurationAdapter: JsonAdapter<HomeWeightsConfiguration.Configuration> =
      moshi.adapter(HomeWeightsConfiguration.Configuration::class.java, emptySet(),
      "nickname")

  /**
   * The capacity of 46 is the exact length of "GeneratedJsonAdapter(" (21) plus
   * "HomeWeightsConfiguration" (24) plus ")" (1).
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HomeWeightsConfiguration").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. An explicit
   * JSON null for a known key throws at once, while an absent key throws only after the whole
   * object is read.
   */
  public override fun fromJson(reader: JsonReader): HomeWeightsConfiguration {
    reader.beginObject()
    // Null here means "not seen yet". Null values are rejected as they are read, so a null left
    // after the loop can only mean the key was absent.
    var nickname: HomeWeightsConfiguration.Configuration? = null
    var dalnolixPlus: HomeWeightsConfiguration.Configuration? = null
    var taskCarousel: HomeWeightsConfiguration.Configuration? = null
    var passiveTracking: HomeWeightsConfiguration.Configuration? = null
    var dailySurvey: HomeWeightsConfiguration.Configuration? = null
    var feed: HomeWeightsConfiguration.Configuration? = null
    var chatWidgetApp: HomeWeightsConfiguration.Configuration? = null
    var rewards: HomeWeightsConfiguration.Configuration? = null
    var getStarted: HomeWeightsConfiguration.Configuration? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so an unknown key holding a nested object or array
          // is passed over entirely.
          reader.skipValue()
        }
        0 -> {
          nickname = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
        }
        1 -> {
          dalnolixPlus = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "dalnolixPlus", "dalnolix_plus", reader)
        }
        2 -> {
          taskCarousel = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "taskCarousel", "task_carousel", reader)
        }
        3 -> {
          passiveTracking = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "passiveTracking", "passive_tracking", reader)
        }
        4 -> {
          dailySurvey = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "dailySurvey", "daily_survey", reader)
        }
        5 -> {
          feed = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed",
              reader)
        }
        6 -> {
          // The error names the property chatWidget next to the JSON key chat_widget_app, matching
          // the constructor parameter this value feeds.
          chatWidgetApp = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "chatWidget", "chat_widget_app", reader)
        }
        7 -> {
          rewards = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewards",
              "rewards", reader)
        }
        8 -> {
          getStarted = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "getStarted", "get_started", reader)
        }
        else -> {
        }
      }
    }
    // The object is closed before validation, so a missing-key error is raised with the reader
    // already past the object.
    reader.endObject()
    // Checks run in declaration order, so only the first absent key is reported. If both feed and
    // rewards are missing, the exception names feed.
    if (nickname == null) {
      throw Util.missingProperty("nickname", "nickname", reader)
    }
    if (dalnolixPlus == null) {
      throw Util.missingProperty("dalnolixPlus", "dalnolix_plus", reader)
    }
    if (taskCarousel == null) {
      throw Util.missingProperty("taskCarousel", "task_carousel", reader)
    }
    if (passiveTracking == null) {
      throw Util.missingProperty("passiveTracking", "passive_tracking", reader)
    }
    if (dailySurvey == null) {
      throw Util.missingProperty("dailySurvey", "daily_survey", reader)
    }
    if (feed == null) {
      throw Util.missingProperty("feed", "feed", reader)
    }
    if (chatWidgetApp == null) {
      throw Util.missingProperty("chatWidget", "chat_widget_app", reader)
    }
    if (rewards == null) {
      throw Util.missingProperty("rewards", "rewards", reader)
    }
    if (getStarted == null) {
      throw Util.missingProperty("getStarted", "get_started", reader)
    }
    // Every local is smart-cast to non-null here because each null case threw above.
    return HomeWeightsConfiguration(
        nickname = nickname,
        dalnolixPlus = dalnolixPlus,
        taskCarousel = taskCarousel,
        passiveTracking = passiveTracking,
        dailySurvey = dailySurvey,
        feed = feed,
        chatWidget = chatWidgetApp,
        rewards = rewards,
        getStarted = getStarted,
    )
  }

  /**
   * This adapter rejects null itself; callers needing null output must wrap it with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: HomeWeightsConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are always written, in options order. chatWidget goes out under
    // chat_widget_app, so fromJson can read back what this writes.
    writer.beginObject()
    writer.name("nickname")
    configurationAdapter.toJson(writer, value.nickname)
    writer.name("dalnolix_plus")
    configurationAdapter.toJson(writer, value.dalnolixPlus)
    writer.name("task_carousel")
    configurationAdapter.toJson(writer, value.taskCarousel)
    writer.name("passive_tracking")
    configurationAdapter.toJson(writer, value.passiveTracking)
    writer.name("daily_survey")
    configurationAdapter.toJson(writer, value.dailySurvey)
    writer.name("feed")
    configurationAdapter.toJson(writer, value.feed)
    writer.name("chat_widget_app")
    configurationAdapter.toJson(writer, value.chatWidget)
    writer.name("rewards")
    configurationAdapter.toJson(writer, value.rewards)
    writer.name("get_started")
    configurationAdapter.toJson(writer, value.getStarted)
    writer.endObject()
  }
}
