package com.dalnolix.account.presentation.about

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only licenseUrl may be absent or null. Every other key is required.
 */
@JsonClass(generateAdapter = true)
data class Library(
    @Json(name = "libraryName")
    val name : String,
    @Json(name = "url")
    val url : String,
    @Json(name = "copyrightStatement")
    val copyrightStatement : String,
    @Json(name = "license")
    val license : String,
    @Json(name = "normalizedLicense")
    val normalizedLicense : String,
    @Json(name = "licenseUrl")
    val licenseUrl : String?
)
