/*
 * Models the JSON of a survey offer for Moshi as one tree of nested classes: the survey holds
 * screens, screens hold options and prompts, and prompts hold text style ranges. Moshi codegen
 * builds an adapter for each class, and @Json lets a Kotlin name differ from its JSON key, as
 * offerId becomes id. A non-null property with no default must be present, or parsing fails.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The required fields here are points, duration, expiresAt, id and screens; duration, expiresAt
 * and endsIn stay as unparsed strings.
 */
@JsonClass(generateAdapter = true)
data class SurveyResponse(
    @Json(name = "points") val points: Long,
    @Json(name = "duration") val duration: String,
    @Json(name = "expiresAt") val expiresAt: String,
    @Json(name = "endsIn") val endsIn: String? = null,
    @Json(name = "offerId") val id: String,
    @Json(name = "screens") val screenResponses: List<ScreenResponse>
) {

    /**
     * The JSON key type fills category, and only id and category must be non-null.
     */
    @JsonClass(generateAdapter = true)
    data class ScreenResponse(
        @Json(name = "points") val points: Long?,
        @Json(name = "type") val category: String,
        @Json(name = "prompt") val prompts: List<PromptResponse>? = null,
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String?,
        @Json(name = "nextScreenId") val nextScreenId: String? = null,
        @Json(name = "options") val optionResponses: List<OptionResponse>? = null,
        @Json(name = "columnItems") val columnItems: List<OptionResponse>? = null,
        @Json(name = "rowItems") val rowItems: List<OptionResponse>? = null,
        @Json(name = "maximumSelections") val maximumSelections: Int? = null,
        @Json(name = "streamingVideoUrl") val videoUrl: String? = null
    ) {

        /**
         * One type serves options, columnItems and rowItems, and content reuses PromptResponse, so
         * an option's label has the same shape as a prompt.
         */
        @JsonClass(generateAdapter = true)
        data class OptionResponse(
            @Json(name = "content") val content: PromptResponse,
            @Json(name = "id") val id: String,
            @Json(name = "isExclusive") val isExclusive: Boolean? = null,
            @Json(name = "nextScreenId") val nextScreenId: String? = null,
            @Json(name = "allowCustomAnswer") val allowCustomAnswer: Boolean? = null
        )

        /**
         * type is the only required field here, and aspectRatio is read into imageRatio.
         */
        @JsonClass(generateAdapter = true)
        data class PromptResponse(
            @Json(name = "type") val type: String,
            @Json(name = "text") val text: String? = null,
            @Json(name = "imageLink") val imageLink: String? = null,
            @Json(name = "aspectRatio") val imageRatio: Float? = null,
            @Json(name = "caption") val caption: String? = null,
            @Json(name = "textStyles") val textFormattingStyleResponse: List<TextFormattingStyleResponse>? = null
        ) {

            /**
             * A missing bold or italic list defaults to null, not an empty list.
             */
            @JsonClass(generateAdapter = true)
            data class TextFormattingStyleResponse(
                @Json(name = "bold") val bold: List<RangeResponse>? = null,
                @Json(name = "italic") val italic: List<RangeResponse>? = null
            )

            /**
             * Both indices are required, and the JSON key startIndex is read into starIndex.
             */
            @JsonClass(generateAdapter = true)
            data class RangeResponse(
                @Json(name = "startIndex") val starIndex: Int,
                @Json(name = "endIndex") val endIndex: Int
            )
        }
    }
}
