/*
 * Moshi adapter that reads and writes OptionResponse as a JSON object with the keys uuid,
 * dont_know, label, selected and result. fromJson fills local variables and keeps a bit mask of
 * which of the three fields with defaults appeared. When all three appeared, it builds the object
 * through the normal constructor; otherwise it uses the Kotlin default-argument constructor, found
 * by reflection and then cached. Explicit JSON nulls and a missing uuid or label raise errors.
 * toJson writes all five keys in a fixed order.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SurveyResponse_QuestionResponse_OptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyResponse.QuestionResponse.OptionResponse>() {

  /**
   * The order here sets the indexes the when branches in fromJson use: selectName returns 0 to 4
   * for these keys and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "dont_know",
      "label",
      "selected",
      "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "dontKnow")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "result")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others; threads making their
   * first call at the same time may each look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef:
      Constructor<SurveyResponse.QuestionResponse.OptionResponse>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("SurveyResponse.QuestionResponse.OptionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SurveyResponse.QuestionResponse.OptionResponse {
    var uuid: String? = null
    var dontKnow: Boolean? = false
    var label: String? = null
    var selected: Boolean? = false
    var result: Int? = 0
    // Starts with every bit set; bits 1, 3 and 4 stand for dontKnow, selected and result, the
    // constructor positions of the defaulted parameters, and each bit is cleared when its key is
    // read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any key throws unexpectedNull here, while a key that is absent
        // altogether is caught only for uuid and label, after the loop.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> {
          dontKnow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dontKnow",
              "dont_know", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        3 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
              reader)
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
    // 0xffffffe5 is all ones with bits 1, 3 and 4 cleared, so this branch runs only when all three
    // defaulted keys were read; for example, reading dont_know and selected but not result leaves
    // 0xffffffed and takes the reflective branch.
    if (mask0 == 0xffffffe5.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return SurveyResponse.QuestionResponse.OptionResponse(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          dontKnow = dontKnow!!,
          label = label ?: throw Util.missingProperty("label", "label", reader),
          selected = selected!!,
          result = result!!
      )
    } else {
      // The synthetic constructor takes the five values, the mask and a marker; for each set mask
      // bit it uses the class's own default, so the initial local values are ignored for fields
      // that were never read.
      val localConstructor: Constructor<SurveyResponse.QuestionResponse.OptionResponse> =
          this.constructorRef ?:
          SurveyResponse.QuestionResponse.OptionResponse::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          dontKnow,
          label ?: throw Util.missingProperty("label", "label", reader),
          selected,
          result,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SurveyResponse.QuestionResponse.OptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including fields that took defaults on read, so writing back an object
    // can produce keys its input JSON lacked.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("dont_know")
    booleanAdapter.toJson(writer, value_.dontKnow)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("result")
    intAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
