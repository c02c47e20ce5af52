/*
 * Converts GetStartedResponse to and from JSON with Moshi, handing the steps array and the
 * metadata object to adapters for List<Step> and MetaData that it looks up once when constructed.
 * Reading fills nullable locals key by key and builds the object only after the closing brace is
 * consumed, so key order in the JSON does not matter. Writing emits both keys in a fixed order.
 */
package com.dalnolix.getstarted.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.getstarted.data.GetStartedResponse.MetaData
import com.dalnolix.getstarted.data.GetStartedResponse.Step

public class GetStartedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetStartedResponse>() {
  /**
   * Position in this list is what selectName returns: 0 for "steps", 1 for "metadata", and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("steps", "metadata")

  /**
   * The parameterized type keeps the element type Step, so Moshi can supply an adapter for the
   * elements and not only for a raw List.
   */
  private val listOfStepAdapter: JsonAdapter<List<Step>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Step::class.java), emptySet(),
      "steps")

  private val metaDataAdapter: JsonAdapter<MetaData> = moshi.adapter(MetaData::class.java,
      emptySet(), "metadata")

  /**
   * The capacity 40 is the length of the result: 21 characters of prefix, 18 of the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetStartedResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetStartedResponse {
    var steps: List<Step>? = null
    var metadata: MetaData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once. An absent key instead leaves the local null
        // and is caught by missingProperty after endObject. If a key appears twice, the later
        // value wins.
        0 -> steps = listOfStepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps",
            "steps", reader)
        1 -> metadata = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetStartedResponse(
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
    )
  }

  /**
   * A null value is refused rather than written as JSON null. Null handling is left to a
   * nullSafe() wrapper around this adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: GetStartedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("steps")
    listOfStepAdapter.toJson(writer, value_.steps)
    writer.name("metadata")
    metaDataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
