/*
 * Applies per-method timeouts. When the Retrofit method behind a request carries a Timeout
 * annotation, its duration and unit replace the read, connect and write timeouts for that call
 * only.
 */
package com.dalnolix.network

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class TimeoutInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    // This is null when the request has no Invocation tag or the method has no Timeout.
    val timeout = originalRequest.tag(Invocation::class.java)?.method()?.getAnnotation(Timeout::class.java)

    return if (timeout != null) {
      chain.withReadTimeout(timeout.duration, timeout.unit)
        .withConnectTimeout(timeout.duration, timeout.unit)
        .withWriteTimeout(timeout.duration, timeout.unit)
        .proceed(originalRequest)
    } else {
      chain.proceed(originalRequest)
    }
  }
}
