package com.dalnolix.auth.domain

import com.dalnolix.onboarding.data.SelectedRegionSource
import kotlinx.coroutines.flow.first

class CookieSessionSetter(
    private val cookieSession: CookieSession,
    private val regionGetter: SelectedRegionSource,
    private val webDomainExtractor: UrlHostParser,
) {
    suspend fun setCookieForRegion(token: String) {
        // Takes only the current region, suspending until one is emitted; later region changes
        // don't reset the cookie.
        val region = regionGetter.selectedRegion.first()
        // Region.Urls holds no site URL of its own; the privacy page is on the region's web site.
        val webDomain = webDomainExtractor.extractHost(region.urls.privacyPolicy)
        cookieSession.setSessionCookie(token, webDomain)
    }
}
