/*
 * Moshi-deserialized body of the question endpoint, holding the question text.
 */
package com.dalnolix.suspect.user.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SuspectCheckQuestionResponse(
    @Json(name = "question") val question: String
)
