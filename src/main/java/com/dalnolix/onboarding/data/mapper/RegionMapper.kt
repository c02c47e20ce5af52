/*
 * Turns a RegionResponse into a Region by copying its fields one for one, and adds a path that the
 * injected RegionPathFormatter builds from the country and language codes.
 */
package com.dalnolix.onboarding.data.mapper

import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.model.RegionResponse

class RegionMapper(
    private val regionPathFormatter: RegionPathFormatter
) {

    fun map(regionResponse: RegionResponse) = Region(
        countryCode = regionResponse.countryCode,
        countryName = regionResponse.countryName,
        languageCode = regionResponse.languageCode,
        languageName = regionResponse.languageName,
        path = regionPathFormatter.format(regionResponse.countryCode, regionResponse.languageCode),
        zendeskLocale = regionResponse.zendeskLocale,
        urls = regionResponse.urls.let { urls ->
            Region.Urls(
                permissions = urls.permissions,
                privacyPolicy = urls.privacyPolicy,
                termsAndConditions = urls.termsAndConditions
            )
        }
    )
}
