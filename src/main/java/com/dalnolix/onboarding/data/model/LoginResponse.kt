/*
 * Models the login reply: access and refresh tokens plus an optional membership. A membership can
 * check whether a Region has its country and language.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "membership") val membership: Membership? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Membership(
        @Json(name = "country_code") val countryCode: String,
        @Json(name = "language_code") val languageCode: String,
    ) {
        /**
         * True only when both codes are exactly equal as strings, so a Region with the same
         * country but a different language gives false.
         */
        fun matchesRegion(region: Region): Boolean {
            return (region.countryCode == countryCode && region.languageCode == languageCode)
        }
    }
}
