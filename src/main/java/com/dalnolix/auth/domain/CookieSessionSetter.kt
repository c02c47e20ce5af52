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
        val webDomain = webDomainExtractor.extractHost(region.urls.web)
        cookieSession.setSessionCookie(token, webDomain)
    }
}
