/*
 * OkHttp interceptor that checks each 403 response for a suspect-error body and reports it on the
 * UserEventBus. The response is always returned unchanged. Only a peeked copy of the body is
 * parsed, so later consumers can still read it. JSON and IO failures are logged and swallowed.
 */
package com.dalnolix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.dalnolix.suspect.user.data.UserEvent
import com.dalnolix.suspect.user.data.UserEventBus
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class SuspectInterceptor(
  moshi: Moshi,
  private val suspectStateRepository: UserEventBus,
) : Interceptor {

  /**
   * The adapter is built on the first 403, not when the interceptor is created.
   */
  private val suspectErrorAdapterLazy by lazy { createSuspectErrorAdapter(moshi) }

  private val suspectErrorAdapter: JsonAdapter<SuspectErrorResponse>
    get() = suspectErrorAdapterLazy

  private fun createSuspectErrorAdapter(moshi: Moshi): JsonAdapter<SuspectErrorResponse> =
    moshi.adapter(SuspectErrorResponse::class.java)

  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())
    if (response.code != 403) {
      return response
    }

    // peekBody copies at most 2048 bytes without consuming the original, so a longer body is cut
    // and fails to parse.
    val body = response
      .peekBody(2048)
      .string()
    try {
      suspectErrorAdapter.fromJson(body)?.let { errorResponse ->
        val errorState = errorResponse.humanCheck
        // Blocks the OkHttp call thread until emitEvent returns.
        runBlocking {
          suspectStateRepository.emitEvent(
            if (errorState) {
              UserEvent.UserErrorEvent
            } else {
              UserEvent.UserUpdatedEvent
            }
          )
        }
      }
    } catch (ex: JsonDataException) {
      Timber.e(ex, "Invalid 403 suspect error data $body")
    } catch (ex: IOException) {
      Timber.e(ex, "Invalid 403 suspect error data $body")
    }
    return response
  }
}
