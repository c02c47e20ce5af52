/*
 * Models a survey offer as Moshi data classes: an offer holds screens, and each screen may hold
 * prompts, options, row and column items and a call to action. With generateAdapter set, Moshi
 * generates an adapter for each class, and every @Json name maps a JSON key to a property,
 * sometimes under another Kotlin name. Properties that default to null may be missing from the
 * JSON.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The offerId key is read into id and screens into screenResponses, while duration and expiresAt
 * stay as unparsed strings.
 */
@JsonClass(generateAdapter = true)
data class SurveyResponse(
    @Json(name = "points")
    val points: Long,
    @Json(name = "duration")
    val duration: String,
    @Json(name = "expiresAt")
    val expiresAt: String,
    @Json(name = "endsIn")
    val endsIn: String? = null,
    @Json(name = "offerId")
    val id: String,
    @Json(name = "screens")
    val screenResponses: List<ScreenResponse>,
) {

/**
 * The JSON key type is read into category, and nextScreenId appears both here and on each option.
 */
@JsonClass(generateAdapter = true)
data class ScreenResponse(
    @Json(name = "points")
    val points: Long?,
    @Json(name = "type")
    val category: String,
    @Json(name = "prompt")
    val prompts: List<PromptResponse>? = null,
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "nextScreenId")
    val nextScreenId: String? = null,
    @Json(name = "options")
    val optionResponses: List<OptionResponse>? = null,
    @Json(name = "columnItems")
    val columnItems: List<OptionResponse>? = null,
    @Json(name = "rowItems")
    val rowItems: List<OptionResponse>? = null,
    @Json(name = "maximumSelections")
    val maximumSelections: Int? = null,
    @Json(name = "callToAction")
    val callToAction: CallToActionResponse? = null,
    @Json(name = "streamingVideoUrl")
    val videoUrl: String? = null,
) {
    /**
     * The aspectRatio key becomes the nullable Float imageRatio, and only type has no default.
     */
    @JsonClass(generateAdapter = true)
    data class PromptResponse(
        @Json(name = "type")
        val type: String,
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "imageLink")
        val imageLink: String? = null,
        @Json(name = "aspectRatio")
        val imageRatio: Float? = null,
        @Json(name = "caption")
        val caption: String? = null,
    )

    /**
     * An option reuses PromptResponse for its content, and the same class fills options,
     * columnItems and rowItems.
     */
    @JsonClass(generateAdapter = true)
    data class OptionResponse(
        @Json(name = "content")
        val content: PromptResponse,
        @Json(name = "id")
        val id: String,
        @Json(name = "isExclusive")
        val isExclusive: Boolean? = null,
        @Json(name = "nextScreenId")
        val nextScreenId: String? = null,
        @Json(name = "allowCustomAnswer")
        val allowCustomAnswer: Boolean? = null,
    )

    /**
     * The link key maps to url, and only description has a default.
     */
    @JsonClass(generateAdapter = true)
    data class CallToActionResponse(
        @Json(name = "title")
        val title: String,
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "link")
        val url: String,
    )
}
}
