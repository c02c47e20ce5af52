/*
 * Fetches the user's feature set from the user service, then passes it on to storage, to
 * passive-tracking registration and activation, and to rating-config loading. The fetch runs on
 * the injected dispatcher. Once it succeeds, two child coroutines run under a supervisor, so a
 * failure in one branch does not cancel the other, and a private handler logs their errors. A
 * failure of the fetch itself is logged and rethrown to the caller.
 */
package com.dalnolix.auth.domain

import com.dalnolix.app.extensions.onFailure
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.onboarding.RatingConfigLoader
import com.dalnolix.passivetracking.domain.PassiveTrackingRegistrar
import com.dalnolix.passivetracking.domain.TrackingActivationController
import com.dalnolix.user.data.UserService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class FeaturesRefresher(
    private val userService: UserService,
    private val featuresRepository: FeaturesRepository,
    private val passiveTrackingCredentialUpdater: PassiveTrackingRegistrar,
    private val ratingConfigFetcher: RatingConfigLoader,
    private val passiveTrackingToggler: TrackingActivationController,
    private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun refreshFeatures() = withContext(ioDispatcher) {
        runCatching {
            val featuresResponse = userService.getRewardsBalance()
            val features = featuresResponse.features
            val exceptionHandler = FeaturesExceptionHandler()
            // Errors raised inside these children go to their own handler and are not thrown out
            // of this block, so only the fetch can fail the runCatching.
            supervisorScope {
                joinAll(
                    launch(exceptionHandler) {
                        // The three steps run in order, so an exception in one skips the steps
                        // after it while the other branch keeps running.
                        featuresRepository.saveFeatures(features)
                        passiveTrackingCredentialUpdater.register(features.passiveTracking)
                        passiveTrackingToggler.startTracking(features.passiveTracking)
                    },
                    launch(exceptionHandler) {
                        // The rating config is loaded only when the response carries a feed
                        // feature.
                        if (features.feed != null) {
                            ratingConfigFetcher.loadRatingConfig()
                        }
                    }
                )
            }
        }.onFailure { ex ->
            Timber.e(ex, "User data refresh failed")
            // Rethrowing from this block passes the failure to the caller, such as
            // LoginDataRefresher, instead of leaving it inside the result.
            throw ex
        }
    }

    /**
     * Each launched branch carries this handler, so an uncaught exception in a supervisor child is
     * logged instead of reaching the parent scope.
     */
    private class FeaturesExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "Failed to refresh features")
        }
    }
}
