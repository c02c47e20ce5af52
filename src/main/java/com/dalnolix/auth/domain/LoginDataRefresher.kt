/*
 * Runs three refreshes at the same time: user data, features and the advertising-ID upload. They
 * run under a supervisor scope, and the call waits for all of them. Each child carries a handler
 * that logs its failure, so one failing refresh does not cancel the others or propagate out of
 * refreshLoginData.
 */
package com.dalnolix.auth.domain

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.user.domain.RefreshUserDataUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class LoginDataRefresher(
    private val userDataRefresher: RefreshUserDataUseCase,
    private val featuresRefresher: FeaturesRefresher,
    private val advertisingIdUploader: AdvertisingIdUploader
) {

    suspend fun refreshLoginData() {
        val exceptionHandler = LoginDataExceptionHandler()
        supervisorScope {
            // joinAll suspends until all three children end. A failure rethrown by refreshFeatures
            // ends only its own child and is logged by this class's handler.
            joinAll(
                launch(exceptionHandler) { userDataRefresher.refreshUserData() },
                launch(exceptionHandler) { featuresRefresher.refreshFeatures() },
                launch(exceptionHandler) { advertisingIdUploader.uploadAdvertisingId() }
            )
        }
    }

    private class LoginDataExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // This check runs before logging, so the extension deals with a cancellation before it
            // could be reported as an error.
            exception.rethrowIfCancellation()
            Timber.e(exception, "Refreshing login data failed.")
        }
    }

}
