/*
 * Holds a member status string read from the JSON key "status".
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberDetailsResponse(
    @Json(name = "status") val status: String
) {
    companion object
}
