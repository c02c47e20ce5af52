/*
 * Reads and writes OptionEntity as a JSON object with keys label, sections and uuid, using a
 * String adapter for label and uuid and a list adapter for sections. fromJson scans names in any
 * order, skipping unknown ones, and builds the entity only if all three arrived. toJson writes the
 * three keys in that fixed order.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class OptionEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OptionEntity>() {
  /**
   * Position in this list is the value selectName returns: 0 for label, 1 for sections, 2 for
   * uuid, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "sections", "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * Built from a parameterized List type, so each element goes through whatever adapter Moshi
   * supplies for SectionVoteEntity.
   */
  private val listOfSectionVoteEntityAdapter: JsonAdapter<List<SectionVoteEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionVoteEntity::class.java),
      emptySet(), "sections")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OptionEntity").append(')') }

  override fun fromJson(reader: JsonReader): OptionEntity {
    var label: String? = null
    var sections: List<SectionVoteEntity>? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> sections = listOfSectionVoteEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
            "sections", reader)
        2 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A missing key throws only after the whole object is consumed, naming the first absent
    // property in label, sections, uuid order.
    reader.endObject()
    return OptionEntity(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OptionEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("sections")
    listOfSectionVoteEntityAdapter.toJson(writer, value_.sections)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
