/*
 * Converts between JSON objects and SurveyResponse.QuestionResponse.NotApplicableResponse values,
 * which carry a uuid, an optional label, a none_selected flag and an integer position. Four
 * delegate adapters are taken from Moshi at construction and shared by fromJson and toJson. While
 * reading, a bitmask tracks the three defaulted properties. If any of them is missing, a
 * reflectively located defaults constructor, cached in constructorRef, applies the declared
 * default values.
 */
package com.dalnolix.survey.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SurveyResponse_QuestionResponse_NotApplicableResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SurveyResponse.QuestionResponse.NotApplicableResponse>() {
  /**
   * This order must match fromJson: 0 is uuid, 1 is label, 2 is none_selected, 3 is position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "label", "none_selected",
      "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "noneSelected")

  /**
   * position is read as a primitive int; a JSON null fails through unexpectedNull rather than
   * becoming null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "position")

  /**
   * Caches the defaults constructor after its first lookup; volatile so other threads see the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<SurveyResponse.QuestionResponse.NotApplicableResponse>? =
      null

  override fun fromJson(reader: JsonReader):
      SurveyResponse.QuestionResponse.NotApplicableResponse {
    // Start values for the two primitive parameters; they matter only on the reflective path,
    // where a still-set bit makes the constructor use the declared default instead.
    var noneSelected: Boolean? = false
    var position: Int? = 0
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    var uuid: String? = null
    var label: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // uuid is the only required field and the only one without a mask bit.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
        1 -> {
          // A present JSON null clears bit 1 like any other value.
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          noneSelected = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("noneSelected", "none_selected", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 to 3 (2+4+8 = 14) from -1 gives 0xfffffff1. Example: a body with only uuid
    // and position leaves bits 1 and 2 set, giving a mask of 0xfffffff7, so label and noneSelected
    // come from their defaults.
    return if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SurveyResponse.QuestionResponse.NotApplicableResponse(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          label = label,
          noneSelected = noneSelected!!,
          position = position!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SurveyResponse.QuestionResponse.NotApplicableResponse> =
          this.constructorRef ?:
          SurveyResponse.QuestionResponse.NotApplicableResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order mirrors the lookup above: the four properties, then the mask, then null for
      // the marker.
      localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          label,
          noneSelected,
          position,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four keys in a fixed order; none_selected and position are primitives, so they
   * always have a value.
   */
  override fun toJson(writer: JsonWriter, value_: SurveyResponse.QuestionResponse.NotApplicableResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("none_selected")
    booleanAdapter.toJson(writer, value_.noneSelected)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  /**
   * 75 is the exact length of the text built below.
   */
  override fun toString(): String = buildString(75) {
    append("GeneratedJsonAdapter(").append("SurveyResponse.QuestionResponse.NotApplicableResponse").append(')')
  }
}
