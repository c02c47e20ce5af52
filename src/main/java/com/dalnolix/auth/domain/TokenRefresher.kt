/*
 * Swaps the stored refresh token for new tokens. The new access token goes into the session and
 * into the region's web cookie, and the new refresh token is stored last. A missing token or an
 * HTTP 401 logs the user out, other exceptions are only logged, and cancellation is rethrown.
 */
package com.dalnolix.auth.domain

import com.dalnolix.app.logout.LogoutService
import com.dalnolix.auth.data.AuthService
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.util.concurrent.CancellationException
import timber.log.Timber
import retrofit2.HttpException

class TokenRefresher(
    private val refreshTokenService: AuthService,
    private val userSession: UserSession,
    private val cookieSessionSetter: CookieSessionSetter,
    private val refreshTokenRepository: AuthDataStore,
    private val logoutHandler: LogoutService,
) {
    suspend fun refresh() {
        try {
            val storedRefreshToken = refreshTokenRepository.readStoredValue()
            // An empty stored value counts as no token. Throwing here sends control to the logout
            // branch without calling the service.
            if (storedRefreshToken.isEmpty()) throw MissingRefreshTokenException()
            val tokens = refreshTokenService.authenticate(storedRefreshToken)
            userSession.saveSessionToken(tokens.accessToken)
            cookieSessionSetter.setCookieForRegion(tokens.accessToken)
            // This is saved last, so if any earlier step throws, the old refresh token stays
            // stored.
            refreshTokenRepository.saveStoredValue(tokens.refreshToken)
        } catch (e: Exception) {
            if (e is MissingRefreshTokenException) {
                Timber.w(e, "Token refresh failed: refresh token is missing.")
                logoutHandler.logout()
            } else if (e is HttpException && e.code() == HTTP_UNAUTHORIZED) {
                Timber.w(e, "Token refresh failed: refresh token has expired.")
                logoutHandler.logout()
            } else if (e is CancellationException) {
                // Without this rethrow, the final branch would log the cancellation and swallow
                // it, which would stop the coroutine from cancelling.
                throw e
            } else {
                Timber.e(e, "Token refresh failed.")
            }
        }
    }

    private class MissingRefreshTokenException : UnsupportedOperationException()
}
