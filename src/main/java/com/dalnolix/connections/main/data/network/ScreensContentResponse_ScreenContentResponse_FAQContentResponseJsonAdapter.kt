/*
 * Reads and writes a single FAQ entry as JSON for Moshi, following the same pattern as the root
 * screen adapter. A name table maps each key to an index, and each value goes to a delegate
 * adapter obtained from the supplied Moshi instance. Links are decoded through the list adapter
 * for LinkContentResponse, whose two fields are required. Unknown keys are skipped, absent keys
 * stay null, and writing emits the four keys in a fixed order.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse

internal class ScreensContentResponse_ScreenContentResponse_FAQContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenContentResponse.FAQContentResponse>() {
  /**
   * Indices 0 to 3 follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("question", "answers",
      "disclaimer", "links")

  /**
   * Shared by question and disclaimer; the last argument names only the first for error reporting.
   */
  private val nullableStyledTextAdapter: JsonAdapter<StyledText?> =
      moshi.adapter<StyledText?>(StyledText::class.java, emptySet(), "question")

  private val nullableListOfStyledTextAdapter: JsonAdapter<List<StyledText>?> =
      moshi.adapter<List<StyledText>?>(Types.newParameterizedType(List::class.java,
      StyledText::class.java), emptySet(), "answers")

  private val nullableListOfLinkContentResponseAdapter:
      JsonAdapter<List<ScreenContentResponse.LinkContentResponse>?> =
      moshi.adapter<List<ScreenContentResponse.LinkContentResponse>?>(Types.newParameterizedType(List::class.java, ScreenContentResponse.LinkContentResponse::class.java),
      emptySet(), "links")

  /**
   * 85 is the exact length: 21 prefix characters, 63 for the qualified type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("ScreensContentResponse.ScreenContentResponse.FAQContentResponse").append(')') }

  /**
   * Absent keys and explicit nulls both leave the matching property null. A repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): ScreenContentResponse.FAQContentResponse {
      var question: StyledText? = null
      var answers: List<StyledText>? = null
      var disclaimer: StyledText? = null
      var links: List<ScreenContentResponse.LinkContentResponse>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> question = nullableStyledTextAdapter.fromJson(reader)
          1 -> answers = nullableListOfStyledTextAdapter.fromJson(reader)
          2 -> disclaimer = nullableStyledTextAdapter.fromJson(reader)
          3 -> links = nullableListOfLinkContentResponseAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skips the entire unknown value, nested structures included.
            reader.skipValue()
          }
        }
      }
      // Consumes the closing brace, so the enclosing list adapter can read the next FAQ entry.
      reader.endObject()
      return ScreenContentResponse.FAQContentResponse(
          question = question,
          answers = answers,
          disclaimer = disclaimer,
          links = links,
      )
  }

  /**
   * Throws only when the FAQ entry itself is null; null fields go to the nullable delegates, and
   * the writer's serializeNulls setting decides whether they are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: ScreenContentResponse.FAQContentResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("question")
      nullableStyledTextAdapter.toJson(writer, value_.question)
      writer.name("answers")
      nullableListOfStyledTextAdapter.toJson(writer, value_.answers)
      writer.name("disclaimer")
      nullableStyledTextAdapter.toJson(writer, value_.disclaimer)
      writer.name("links")
      nullableListOfLinkContentResponseAdapter.toJson(writer, value_.links)
      writer.endObject()
  }
}
