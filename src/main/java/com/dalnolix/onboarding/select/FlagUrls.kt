/*
 * Builds a flag image address by inserting the country code, unescaped, into a fixed template.
 */
package com.dalnolix.onboarding.select

class FlagUrls {

    private companion object

    fun flagUrl(countryCode: String) : String {
        return "https://cdn.example/flags/$countryCode.png"
    }
}
