/*
 * Joins the two codes with a hyphen, so format("US", "en") returns "US-en".
 */
package com.dalnolix.onboarding.data.mapper

class RegionPathFormatter {

    fun format(countryCode: String, languageCode: String): String =
        "$countryCode-$languageCode"
}
