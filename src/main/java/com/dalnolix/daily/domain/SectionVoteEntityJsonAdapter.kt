/*
 * Serializes SectionVoteEntity as an object with a data array of integers and a key string, and
 * parses it back. Both directions pass values to two adapters obtained from Moshi at construction.
 * Parsing accepts any key order and extra keys, but throws if data or key is absent or null.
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
class SectionVoteEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SectionVoteEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "key")

  /**
   * Built with the boxed Integer class as the element type, because Java generic type arguments
   * cannot be primitive.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toJson(writer: JsonWriter, value: SectionVoteEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfIntAdapter.toJson(writer, value.data)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.endObject()
  }

  /**
   * An empty data array is accepted and yields an empty list; only a null or absent array fails.
   */
  override fun fromJson(reader: JsonReader): SectionVoteEntity {
    var data: List<Int>? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> data = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("key", "key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SectionVoteEntity(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  /**
   * 39 is the 21-character prefix plus 17 for SectionVoteEntity plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SectionVoteEntity").append(')') }
}
