/*
 * Converts AnswerBody to and from JSON with Moshi. fromJson reads the five base names in any order
 * and records which optional ones appeared in a bitmask. It then builds a base AnswerBody either
 * directly or through the Kotlin defaults constructor, which it finds once by reflection and
 * caches. toJson writes the five base properties through their getters, so subclass overrides
 * supply the values, and it adds orderedOptions for a Ranking.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnswerBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerBody>() {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * the two must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("screenId", "selectedOptions", "customAnswer", "answer", "cells")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "screenId")

  /**
   * Also reused by toJson for a ranking's orderedOptions.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "selectedOptions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customAnswer")

  private val nullableListOfCellAdapter: JsonAdapter<List<AnswerBody.Grid.Cell>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnswerBody.Grid.Cell::class.java),
      emptySet(), "cells")

  /**
   * Filled by the first decode that lacks an optional name. The field is volatile so other threads
   * see the cached constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AnswerBody>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AnswerBody").append(')')
  }

  override fun fromJson(reader: JsonReader): AnswerBody {
    var screenId: String? = null
    // Starts with every bit set. Reading an optional name clears its bit (0x2 selectedOptions, 0x4
    // customAnswer, 0x8 answer, 0x10 cells), and bit 0x1 for the required screenId is never
    // touched.
    var mask = -1
    var selectedOptions: List<String>? = null
    var customAnswer: String? = null
    var answer: String? = null
    var cells: List<AnswerBody.Grid.Cell>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for screenId throws here, while an absent screenId is caught later by
          // missingProperty.
          screenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenId", "screenId", reader)
        }
        1 -> {
          selectedOptions = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          customAnswer = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          answer = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          cells = nullableListOfCellAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown names, orderedOptions among them, are skipped together with their values, and
          // both return paths build a base AnswerBody rather than a subclass.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when all four optional bits are cleared: -1 with 0x1E cleared is 0xFFFFFFE1.
    // If answer is absent, the mask is 0xFFFFFFE9 and the reflective path runs.
    if (mask == 0xffffffe1.toInt()) {
      // All parameters present
      return AnswerBody(screenId = screenId ?: throw Util.missingProperty("screenId", "screenId", reader),
          selectedOptions = selectedOptions,
          customAnswer = customAnswer,
          answer = answer,
          cells = cells)
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      if (constructor == null) {
        // The synthetic constructor takes the five properties, the int mask and a marker, and each
        // bit still set makes it use that parameter's default, which is null here.
        @Suppress("UNCHECKED_CAST")
        constructor = AnswerBody::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, String::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
      }
      return constructor.newInstance(screenId ?: throw Util.missingProperty("screenId", "screenId", reader),
          selectedOptions,
          customAnswer,
          answer,
          cells,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AnswerBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written, and a ranking's orderedOptions. Moshi's JsonWriter drops a null
    // value together with its name unless serializeNulls is enabled.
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
    // Only Ranking has a property outside the five base names, and the other subclasses are
    // covered by the overridden getters above.
    if (value_ is AnswerBody.Ranking) {
      writer.name("orderedOptions")
      nullableListOfStringAdapter.toJson(writer, value_.orderedOptions)
    }
    writer.endObject()
  }
}
