/*
 * Converts QuestionEntity to and from a JSON object keyed label, options and uuid. The constructor
 * asks Moshi once for a String adapter and a List<OptionEntity> adapter, and both directions hand
 * each value to them. fromJson holds values in nullable locals, skips unknown keys, and builds the
 * entity only after the closing brace, so all three keys must appear with non-null values.
 */
package com.dalnolix.daily.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class QuestionEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuestionEntity>() {
  /**
   * The when branches 0, 1 and 2 in fromJson follow this order, so reordering the names here would
   * swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "options", "uuid")

  /**
   * Shared by label and uuid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val listOfOptionEntityAdapter: JsonAdapter<List<OptionEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionEntity::class.java),
      emptySet(), "options")

  /**
   * Writes all three keys in a fixed order; a null value throws, so callers that need null wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: QuestionEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("options")
    listOfOptionEntityAdapter.toJson(writer, value.options)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.endObject()
  }

  /**
   * A repeated key overwrites its earlier value; a JSON null fails at once, while an absent key
   * fails only after endObject.
   */
  override fun fromJson(reader: JsonReader): QuestionEntity {
    var label: String? = null
    var options_: List<OptionEntity>? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> options_ = listOfOptionEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options", reader)
        2 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QuestionEntity(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        options = options_ ?: throw Util.missingProperty("options_", "options", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  /**
   * 36 is the 21-character prefix plus 14 for QuestionEntity plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("QuestionEntity").append(')') }
}
