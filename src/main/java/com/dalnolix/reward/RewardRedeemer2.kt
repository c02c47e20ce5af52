/*
 * Turns a reward redemption into a stream of RewardResult states for the UI. redeem reads the
 * reward's details once, then buildRedeemResult runs the supplied service call. When that call
 * succeeds, it records a tracking event and marks the rate-app prompt as shown, then emits a
 * success state built from those details.
 */
package com.dalnolix.reward

import io.reactivex.Completable
import io.reactivex.Observable
import timber.log.Timber
import android.content.res.Resources
import com.dalnolix.AppStrings
import com.dalnolix.home.presentation.RateAppPromptManager
import com.dalnolix.reward.presentation.details.RewardDetails
import com.dalnolix.reward.presentation.details.RewardDetailsSource
import com.dalnolix.reward.presentation.redeem.RedeemRewardTracker
import kotlinx.coroutines.runBlocking

class RewardRedeemer2(
    private val eventsTracker: RedeemRewardTracker,
    private val rateAppPromptRepository: RateAppPromptManager,
    private val rewardDetailsGetter: RewardDetailsSource,
    private val resources: Resources
) {

    /**
     * Only the first details emission is used, so the service call is subscribed at most once. An
     * error from the details source itself does not become RewardResult.Error, because
     * onErrorReturnItem is applied inside the concatMap.
     */
    fun redeem(
        rewardId: String,
        serviceCall: Completable
    ): Observable<RewardResult> =
        rewardDetailsGetter.getRewardDetails(rewardId)
                .take(1L)
                .concatMap { rewardDetails -> buildRedeemResult(serviceCall, rewardId, rewardDetails) }

    // Starts with Idle, emits Success once the service call completes, or Error if it fails.
    private fun buildRedeemResult(
        serviceCall: Completable,
        rewardId: String,
        rewardDetails: RewardDetails
    ): Observable<RewardResult> = serviceCall
            .doOnComplete { trackRedeem(rewardId) }
            .doOnComplete { promptRateApp() }
            .doOnError(ErrorLoggingFunction::invoke)
            .andThen(
                Observable.just<RewardResult>(RewardResult.Success(rewardDetails.title, rewardDetails.points.toInt(), rewardDetails.successMessage))
            )
            .startWith(
                Observable.just(RewardResult.Idle)
            )
            .onErrorReturnItem(RewardResult.Error(resources.getString(AppStrings.reward_redeem_error)))

    private fun trackRedeem(rewardId: String) {
        eventsTracker.trackRedeemReward(rewardId)
    }

    private fun promptRateApp() {
        // runBlocking holds the thread that completed the service call until markRatePromptShown
        // returns, so Success is emitted only after that.
        runBlocking {
            rateAppPromptRepository.markRatePromptShown()
        }
    }

    private object ErrorLoggingFunction : (Throwable) -> Unit {

        override fun invoke(e: Throwable) {
            Timber.e(e)
        }
    }
}
