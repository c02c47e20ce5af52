/*
 * Copies each outgoing request, adds a YG-Authorization session token only when a user session
 * exists, always adds User-Agent and an Accept of application/json, then passes the rebuilt
 * request down the chain.
 */
package com.dalnolix.network

import com.dalnolix.auth.domain.SessionChecker
import com.dalnolix.auth.domain.SessionTokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val userAgentProvider: UserAgent,
    private val isUserLoggedInChecker: SessionChecker,
    private val sessionTokenProvider: SessionTokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().newBuilder().apply {
            // Blocks the calling OkHttp thread while the session state and token are resolved.
            runBlocking {
                // Without a session the request still goes out, just with no YG-Authorization
                // header.
                if (isUserLoggedInChecker.hasUserSession()) {
                    addHeader(
                        "YG-Authorization",
                        sessionTokenProvider.fetchSessionToken()
                    )
                }
            }
            addHeader(
                "User-Agent",
                userAgentProvider.userAgent
            )
            addHeader(
                "Accept",
                "application/json"
            )
        }.build().let(chain::proceed)
    }
}
