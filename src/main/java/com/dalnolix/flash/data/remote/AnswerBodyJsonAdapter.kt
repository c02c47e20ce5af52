/*
 * Converts AnswerBody to and from JSON with Moshi, handing each field to a child adapter built
 * once from the given Moshi. Writing reads the open properties, so subclass overrides supply the
 * values. Reading records which defaulted fields appeared in a bit mask and builds a plain
 * AnswerBody, either directly or through Kotlin's synthetic defaults constructor.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads the five base fields; writes them and a ranking's orderedOptions.
 */
internal class AnswerBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnswerBody>() {
  /**
   * Each name's position is the index selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("screenId", "selectedOptions",
      "customAnswer", "answer", "cells")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "screenId")

  /**
   * Also writes a Ranking's orderedOptions.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "selectedOptions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customAnswer")

  private val nullableListOfCellAdapter: JsonAdapter<List<AnswerBody.Grid.Cell>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnswerBody.Grid.Cell::class.java),
      emptySet(), "cells")

  @Volatile
  private var constructorRef: Constructor<AnswerBody>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AnswerBody").append(')') }

  override fun toJson(writer: JsonWriter, value_: AnswerBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written even when a value is null; whether the null shows up in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("screenId")
    stringAdapter.toJson(writer, value_.screenId)
    writer.name("selectedOptions")
    nullableListOfStringAdapter.toJson(writer, value_.selectedOptions)
    writer.name("customAnswer")
    nullableStringAdapter.toJson(writer, value_.customAnswer)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value_.answer)
    writer.name("cells")
    nullableListOfCellAdapter.toJson(writer, value_.cells)
    // fromJson has no slot for orderedOptions and skips it as an unknown name.
    if (value_ is AnswerBody.Ranking) {
      writer.name("orderedOptions")
      nullableListOfStringAdapter.toJson(writer, value_.orderedOptions)
    }
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AnswerBody {
    var screenId: String? = null
    var selectedOptions: List<String>? = null
    var customAnswer: String? = null
    var answer: String? = null
    var cells: List<AnswerBody.Grid.Cell>? = null
    // Bit i stands for constructor parameter i. Every bit starts set, and reading field i clears
    // its bit, so a body with only screenId and answer ends at 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here; a missing screenId fails only after the loop.
          screenId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("screenId", "screenId", reader)
        }
        1 -> {
          selectedOptions = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          customAnswer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cells = nullableListOfCellAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 has bits 1 to 4 cleared, so every defaulted field appeared, even as an explicit
    // null, and no default is needed.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AnswerBody(
          screenId = screenId
              ?: throw Util.missingProperty("screenId", "screenId", reader),
          selectedOptions = selectedOptions,
          customAnswer = customAnswer,
          answer = answer,
          cells = cells
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AnswerBody::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set tells the synthetic constructor to use that parameter's null default.
      // The final null fills the DefaultConstructorMarker slot. Both paths return a plain
      // AnswerBody, never a subclass.
      return localConstructor.newInstance(
          screenId ?: throw Util.missingProperty("screenId", "screenId", reader),
          selectedOptions,
          customAnswer,
          answer,
          cells,
          mask0,
          null
      )
    }
  }
}
