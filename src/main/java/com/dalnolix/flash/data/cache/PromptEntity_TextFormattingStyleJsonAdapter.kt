/*
 * Converts PromptEntity.TextFormattingStyle to and from a JSON object with optional bold and
 * italic range lists, sharing one Moshi list adapter between them. Reading records in a bit mask
 * which keys appeared: if both did it calls the constructor directly, otherwise it looks up the
 * default-arguments constructor once by reflection and caches it. Writing emits both keys every
 * time.
 */
package com.dalnolix.flash.data.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromptEntity_TextFormattingStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromptEntity.TextFormattingStyle>() {
  /**
   * Filled on the first partial read; volatile so a constructor stored by one thread is seen by
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<PromptEntity.TextFormattingStyle>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("bold", "italic")

  /**
   * A single adapter handles both fields, whose values may be null.
   */
  private val nullableListOfRangeAdapter: JsonAdapter<List<PromptEntity.Range>?> =
      moshi.adapter<List<PromptEntity.Range>?>(Types.newParameterizedType(List::class.java,
      PromptEntity.Range::class.java), emptySet(), "bold")

  override fun fromJson(reader: JsonReader): PromptEntity.TextFormattingStyle {
    var boldValue: List<PromptEntity.Range>? = null
    var italicValue: List<PromptEntity.Range>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          boldValue = nullableListOfRangeAdapter.fromJson(reader)
          // Bit 0 is cleared even when bold is JSON null, because presence, not value, decides
          // defaults.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          italicValue = nullableListOfRangeAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is all ones with bits 0 and 1 cleared, so both keys appeared; for example, only bold
    // present leaves -2 and takes the reflective branch.
    if (mask0 == -4) {
      return PromptEntity.TextFormattingStyle(
          bold = boldValue,
          italic = italicValue
      )
    } else {
      // Absent properties take their defaults through the synthetic default-arguments constructor.
      val localConstructor: Constructor<PromptEntity.TextFormattingStyle> =
          this.constructorRef ?: PromptEntity.TextFormattingStyle::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(boldValue, italicValue, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PromptEntity.TextFormattingStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bold")
    nullableListOfRangeAdapter.toJson(writer, value_.bold)
    writer.name("italic")
    nullableListOfRangeAdapter.toJson(writer, value_.italic)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PromptEntity.TextFormattingStyle").append(')') }
}
