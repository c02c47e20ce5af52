/*
 * Holds tint settings read from JSON by Moshi's generated adapters: variants, an optional
 * base_variant and key paths.
 */
package com.dalnolix.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LottieTint(
    @Json(name = "variants")
    val variants: List<String>,
    @Json(name = "base_variant")
    val baseVariant: String?,
    @Json(name = "key_paths")
    val keyPaths: List<KeyPath>
) {
    companion object

    /**
     * Each key path pairs a schema list with a string-to-string color_variants map.
     */
    @JsonClass(generateAdapter = true)
    data class KeyPath(
        @Json(name = "schema")
        val schema: List<String>,
        @Json(name = "color_variants")
        val colorVariants: Map<String, String>
    )
}
