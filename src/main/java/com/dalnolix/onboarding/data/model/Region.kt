/*
 * Describes a selectable region, with country and language codes and names, an identifier, an
 * optional locale, and the links to its policy pages.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Region(
    @Json(name = "country_code") val countryCode: String,
    @Json(name = "country_name") val countryName: String,
    @Json(name = "language_code") val languageCode: String,
    @Json(name = "language_name") val languageName: String,
    @Json(name = "id") val path: String,
    @Json(name = "zendesk_locale") val zendeskLocale: String?,
    @Json(name = "urls") val urls: Urls,
) {
    @JsonClass(generateAdapter = true)
    data class Urls(
        @Json(name = "permissions") val permissions: String,
        @Json(name = "privacy") val privacyPolicy: String,
        @Json(name = "terms") val termsAndConditions: String,
    )
}
