/*
 * Reads the advertising ID from the repository and sends it to the user service in one request
 * body. A failure in either step is logged and then rethrown to the caller.
 */
package com.dalnolix.auth.domain

import com.dalnolix.app.AgreeLevelProgress
import com.dalnolix.app.extensions.onFailure
import com.dalnolix.user.data.AdvertisingIdBody
import com.dalnolix.user.data.UserService
import timber.log.Timber

class AdvertisingIdUploader(
    private val advertisingIdRepository: AgreeLevelProgress,
    private val userService: UserService,
) {
    suspend fun uploadAdvertisingId() {
        runCatching {
            val advertisingId = advertisingIdRepository.getAdvertisingId()
            userService.updateAdvertisingId(AdvertisingIdBody(advertisingId))
        }.onFailure(::logUploadError)
    }

    // Logs the failure and rethrows it.
    private fun logUploadError(error: Throwable) {
        Timber.e(error, "Advertising ID upload failed")
        // Rethrowing means the caller still sees the failure, including a coroutine cancellation
        // that runCatching captured.
        throw error
    }
}
