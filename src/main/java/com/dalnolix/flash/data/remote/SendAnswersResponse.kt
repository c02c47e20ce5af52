/*
 * Holds the reply to submitted answers: the id of the next screen and the list of screens.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendAnswersResponse(
    @Json(name = "nextScreenId") val nextScreenId: String,
    @Json(name = "screens") val screens: List<SurveyResponse.ScreenResponse>
)
