/*
 * Holds the country and language codes of the region being loaded, with both codes null when no
 * region is being loaded.
 */
package com.dalnolix.onboarding.select

data class LoadingRegion(
    val countryCode: String?,
    val languageCode: String?
) {
    companion object {
        fun empty(): LoadingRegion {
            return LoadingRegion(countryCode = null, languageCode = null)
        }
    }
}
