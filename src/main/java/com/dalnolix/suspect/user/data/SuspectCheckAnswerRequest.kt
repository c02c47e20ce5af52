/*
 * Moshi-serialized request body that sends the answer under the JSON key answer.
 */
package com.dalnolix.suspect.user.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SuspectCheckAnswerRequest(
    @Json(name = "answer") val answer: String
)
