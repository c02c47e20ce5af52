/*
 * Holds the reply to sent answers: a required next screen id and a required list of screens.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendAnswersResponse(
    @Json(name = "nextScreenId")
    val nextScreenId: String,

    @Json(name = "screens")
    val screens: List<SurveyResponse.ScreenResponse>,
)
