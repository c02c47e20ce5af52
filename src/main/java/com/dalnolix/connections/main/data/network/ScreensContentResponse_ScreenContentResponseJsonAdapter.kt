/*
 * Converts the root screen-content object to and from JSON for Moshi without reflection. Reading
 * walks the object's keys once, matches each against a fixed name table and hands the value to a
 * delegate adapter. The delegates come from the Moshi instance passed to the constructor, and
 * several fields share one. Writing emits all ten keys in a fixed order through the same
 * delegates. The nested types are handled only through those delegates, so their decoding rules
 * live in their own adapters.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse

internal class ScreensContentResponse_ScreenContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScreenContentResponse>() {
  /**
   * Position in this table is the index that selectName returns, and the when branches in fromJson
   * rely on it: "links" is 8 and "tooltips" is 9. Reordering or inserting a name means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "disclaimer", "faqs",
      "notice", "description", "projectImageUrl", "providerImageUrl", "properties", "links",
      "tooltips")

  /**
   * One delegate serves title, disclaimer and notice. The last argument names only the first of
   * these for Moshi's error reporting.
   */
  private val nullableStyledTextAdapter: JsonAdapter<StyledText?> =
      moshi.adapter<StyledText?>(StyledText::class.java, emptySet(), "title")

  private val nullableListOfFAQContentResponseAdapter: JsonAdapter<List<ScreenContentResponse.FAQContentResponse>?>
      = moshi.adapter<List<ScreenContentResponse.FAQContentResponse>?>(Types.newParameterizedType(List::class.java, ScreenContentResponse.FAQContentResponse::class.java),
      emptySet(), "faqs")

  private val nullableListOfStyledTextAdapter: JsonAdapter<List<StyledText>?> =
      moshi.adapter<List<StyledText>?>(Types.newParameterizedType(List::class.java, StyledText::class.java),
      emptySet(), "description")

  /**
   * Shared by projectImageUrl and providerImageUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "projectImageUrl")

  private val nullableListOfPropertyContentResponseAdapter:
      JsonAdapter<List<ScreenContentResponse.PropertyContentResponse>?> =
      moshi.adapter<List<ScreenContentResponse.PropertyContentResponse>?>(Types.newParameterizedType(List::class.java, ScreenContentResponse.PropertyContentResponse::class.java),
      emptySet(), "properties")

  private val nullableListOfLinkContentResponseAdapter:
      JsonAdapter<List<ScreenContentResponse.LinkContentResponse>?> =
      moshi.adapter<List<ScreenContentResponse.LinkContentResponse>?>(Types.newParameterizedType(List::class.java, ScreenContentResponse.LinkContentResponse::class.java),
      emptySet(), "links")

  private val nullableTooltipContentResponseAdapter:
      JsonAdapter<ScreenContentResponse.TooltipContentResponse?> =
      moshi.adapter<ScreenContentResponse.TooltipContentResponse?>(ScreenContentResponse.TooltipContentResponse::class.java,
      emptySet(), "tooltips")

  /**
   * The capacity 66 is the exact result length: 21 characters of prefix, 44 of type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("ScreensContentResponse.ScreenContentResponse").append(')') }

  /**
   * Every local starts as null, so a key absent from the JSON yields a null property, and an
   * explicit JSON null does the same through the nullable delegates. If a key repeats, the later
   * value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ScreenContentResponse {
      var title: StyledText? = null
      var disclaimer: StyledText? = null
      var faqs: List<ScreenContentResponse.FAQContentResponse>? = null
      var notice: StyledText? = null
      var description: List<StyledText>? = null
      var projectImageUrl: String? = null
      var providerImageUrl: String? = null
      var properties: List<ScreenContentResponse.PropertyContentResponse>? = null
      var links: List<ScreenContentResponse.LinkContentResponse>? = null
      var tooltips: ScreenContentResponse.TooltipContentResponse? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Returns the index of a matching name from options, or -1 for any other key.
        when (reader.selectName(options)) {
          0 -> title = nullableStyledTextAdapter.fromJson(reader)
          1 -> disclaimer = nullableStyledTextAdapter.fromJson(reader)
          2 -> faqs = nullableListOfFAQContentResponseAdapter.fromJson(reader)
          3 -> notice = nullableStyledTextAdapter.fromJson(reader)
          4 -> description = nullableListOfStyledTextAdapter.fromJson(reader)
          5 -> projectImageUrl = nullableStringAdapter.fromJson(reader)
          6 -> providerImageUrl = nullableStringAdapter.fromJson(reader)
          7 -> properties = nullableListOfPropertyContentResponseAdapter.fromJson(reader)
          8 -> links = nullableListOfLinkContentResponseAdapter.fromJson(reader)
          9 -> tooltips = nullableTooltipContentResponseAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Discards the whole value, including any nested object or array, so the loop resumes
            // at the next key.
            reader.skipValue()
          }
        }
      }
      // Consumes the closing brace, leaving the reader just past this object for whatever adapter
      // called in, such as a list adapter.
      reader.endObject()
      return ScreenContentResponse(
          title = title,
          disclaimer = disclaimer,
          faqs = faqs,
          notice = notice,
          description = description,
          projectImageUrl = projectImageUrl,
          providerImageUrl = providerImageUrl,
          properties = properties,
          links = links,
          tooltips = tooltips,
      )
  }

  /**
   * Rejects only a null root object. A null field is passed to its nullable delegate, and whether
   * it appears as a JSON null or is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ScreenContentResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys are written in the same order as in options, whatever order the input had.
      writer.beginObject()
      writer.name("title")
      nullableStyledTextAdapter.toJson(writer, value_.title)
      writer.name("disclaimer")
      nullableStyledTextAdapter.toJson(writer, value_.disclaimer)
      writer.name("faqs")
      nullableListOfFAQContentResponseAdapter.toJson(writer, value_.faqs)
      writer.name("notice")
      nullableStyledTextAdapter.toJson(writer, value_.notice)
      writer.name("description")
      nullableListOfStyledTextAdapter.toJson(writer, value_.description)
      writer.name("projectImageUrl")
      nullableStringAdapter.toJson(writer, value_.projectImageUrl)
      writer.name("providerImageUrl")
      nullableStringAdapter.toJson(writer, value_.providerImageUrl)
      writer.name("properties")
      nullableListOfPropertyContentResponseAdapter.toJson(writer, value_.properties)
      writer.name("links")
      nullableListOfLinkContentResponseAdapter.toJson(writer, value_.links)
      writer.name("tooltips")
      nullableTooltipContentResponseAdapter.toJson(writer, value_.tooltips)
      writer.endObject()
  }
}
