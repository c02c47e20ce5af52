/*
 * Manages the WebView cookie store. It can clear every cookie, or build a session cookie from a
 * token and URL and store it.
 */
package com.dalnolix.auth.domain

import android.webkit.CookieManager
import android.webkit.ValueCallback

class CookieSession(
    private val cookieManager: CookieManager,
    private val sessionCookieFactory: SessionCookieFactory,
) {
    fun clearCookies(callback: ValueCallback<Boolean>? = null) {
        cookieManager.removeAllCookies(callback)
    }

    fun setSessionCookie(token: String, url: String) {
        // The destructured url shadows the parameter, so the cookie is set for the URL the factory
        // returns.
        val (url, value) = sessionCookieFactory.createSessionCookie(token, url)
        cookieManager.setCookie(url, value)
    }
}
