/*
 * Reads and writes BBCodeScreenContentResponse as a JSON object with Moshi's streaming JsonReader
 * and JsonWriter. The constructor looks up one delegate adapter per field type from the given
 * Moshi. fromJson matches each key against a fixed option table, hands the value to the matching
 * delegate, and builds the response once the object closes; toJson emits every field in a fixed
 * order. Its result is the input type of BBCodeScreenContentResponseAdapter.fromJson.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BBCodeScreenContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BBCodeScreenContentResponse>() {
    /**
     * The order of these ten names fixes the indices selectName returns, so it must match the when
     * branches in fromJson: "title" is 0 and "tooltips" is 9. Inserting or reordering a name
     * without renumbering the branches puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "disclaimer", "faqs",
            "notice", "description", "projectImageUrl", "providerImageUrl", "properties", "links",
            "tooltips")

    /**
     * This one nullable-string adapter serves all five string fields, even though it is looked up
     * under the "title" name; a JSON null reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableListOfFaqBBCodeContentResponseAdapter:
            JsonAdapter<List<BBCodeScreenContentResponse.FaqBBCodeContentResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BBCodeScreenContentResponse.FaqBBCodeContentResponse::class.java),
            emptySet(), "faqs")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "description")

    private val nullableListOfPropertyBBCodeContentResponseAdapter:
            JsonAdapter<List<BBCodeScreenContentResponse.PropertyBBCodeContentResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BBCodeScreenContentResponse.PropertyBBCodeContentResponse::class.java),
            emptySet(), "properties")

    private val nullableListOfLinkBBCodeContentResponseAdapter:
            JsonAdapter<List<BBCodeScreenContentResponse.LinkBBCodeContentResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BBCodeScreenContentResponse.LinkBBCodeContentResponse::class.java),
            emptySet(), "links")

    private val nullableTooltipBBCodeContentResponseAdapter:
            JsonAdapter<BBCodeScreenContentResponse.TooltipBBCodeContentResponse?> =
            moshi.adapter(BBCodeScreenContentResponse.TooltipBBCodeContentResponse::class.java,
            emptySet(), "tooltips")

    /**
     * Capacity 49 is the exact length of the result: 21 characters of prefix, 27 of the type name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BBCodeScreenContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BBCodeScreenContentResponse {
        reader.beginObject()


        // Every field starts null, so a key missing from the JSON leaves its field null in the
        // result; no field is required.
        var title: String? = null
        var disclaimer: String? = null
        var faqs: List<BBCodeScreenContentResponse.FaqBBCodeContentResponse>? = null
        var notice: String? = null
        var description: List<String>? = null
        var projectImageUrl: String? = null
        var providerImageUrl: String? = null
        var properties: List<BBCodeScreenContentResponse.PropertyBBCodeContentResponse>? = null
        var links: List<BBCodeScreenContentResponse.LinkBBCodeContentResponse>? = null
        var tooltips: BBCodeScreenContentResponse.TooltipBBCodeContentResponse? = null

        // A key that appears twice is read twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    title = nullableStringAdapter.fromJson(reader)

                1 ->
                    disclaimer = nullableStringAdapter.fromJson(reader)
                2 ->
                    faqs = nullableListOfFaqBBCodeContentResponseAdapter.fromJson(reader)
                3 ->
                    notice = nullableStringAdapter.fromJson(reader)
                4 ->
                    description = nullableListOfStringAdapter.fromJson(reader)
                5 ->
                    projectImageUrl = nullableStringAdapter.fromJson(reader)
                6 ->
                    providerImageUrl = nullableStringAdapter.fromJson(reader)
                7 ->
                    properties = nullableListOfPropertyBBCodeContentResponseAdapter.fromJson(reader)
                8 ->
                    links = nullableListOfLinkBBCodeContentResponseAdapter.fromJson(reader)
                9 ->
                    tooltips = nullableTooltipBBCodeContentResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value, even a nested object or array, are skipped to leave the reader
                    // at the next key.
                    reader.skipValue()
                }
            }
        }

        // endObject must follow the loop so the reader is past this object's closing brace before
        // the caller continues.
        reader.endObject()
        return BBCodeScreenContentResponse(title = title, disclaimer = disclaimer, faqs = faqs,
                notice = notice, description = description, projectImageUrl = projectImageUrl,
                providerImageUrl = providerImageUrl, properties = properties, links = links,
                tooltips = tooltips)
    }

    /**
     * Writing a null value is rejected; callers that need null support wrap this adapter with
     * nullSafe(). All ten keys are written in a fixed order, and whether null fields appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BBCodeScreenContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value.disclaimer)
        writer.name("faqs")
        nullableListOfFaqBBCodeContentResponseAdapter.toJson(writer, value.faqs)
        writer.name("notice")
        nullableStringAdapter.toJson(writer, value.notice)
        writer.name("description")
        nullableListOfStringAdapter.toJson(writer, value.description)
        writer.name("projectImageUrl")
        nullableStringAdapter.toJson(writer, value.projectImageUrl)
        writer.name("providerImageUrl")
        nullableStringAdapter.toJson(writer, value.providerImageUrl)
        writer.name("properties")
        nullableListOfPropertyBBCodeContentResponseAdapter.toJson(writer,
                value.properties)
        writer.name("links")
        nullableListOfLinkBBCodeContentResponseAdapter.toJson(writer, value.links)
        writer.name("tooltips")
        nullableTooltipBBCodeContentResponseAdapter.toJson(writer, value.tooltips)
        writer.endObject()
    }
}
