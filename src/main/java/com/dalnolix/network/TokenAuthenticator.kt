package com.dalnolix.network

import com.dalnolix.auth.domain.TokenRefresher
import com.dalnolix.auth.domain.UserSession
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * Refreshes the auth token when OkHttp asks for the request to be re-authenticated.
 */
class TokenAuthenticator(
  private val userSession: UserSession,
  private val accessTokenRefresher: TokenRefresher,
  private val responseCounter: ResponseCounter
) : Authenticator {

  /** Serializes token refreshes across concurrent requests. */
  private val mutex = Mutex()

  override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
    val initialRequestToken = response.request.header("YG-Authorization")
    // Returning null makes OkHttp stop retrying and deliver the failing response.
    if (responseCounter.countPriorResponses(response) > MAX_AUTH_ATTEMPTS) {
      Timber.w("Failed to authenticate after $MAX_AUTH_ATTEMPTS attempt(s).")
      return@runBlocking null
    }
    // A request without the header has no token to refresh.
    if (initialRequestToken == null) {
      return@runBlocking null
    }
    mutex.withLock {
      // Retry the request with a refreshed token if the current (failing) one is the same token
      // we have saved as the session token.
      if (initialRequestToken == userSession.getSessionToken()) {
        accessTokenRefresher.refresh()
      }
      // Uses whatever token the session holds after any refresh.
      response.request
        .newBuilder()
        .header("YG-Authorization", userSession.getSessionToken())
        .build()
    }
  }

  private companion object {
    const val MAX_AUTH_ATTEMPTS: Int = 1
  }
}
