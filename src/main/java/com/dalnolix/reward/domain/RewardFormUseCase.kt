/*
 * Sends a reward's form to a handler picked by the reward type and reports progress as FormState
 * values. Loading is emitted when collection starts, Success once the handler returns, and Failure
 * if the handler throws.
 */
package com.dalnolix.reward.domain

import com.dalnolix.reward.cash.CashRewardFormSubmitter
import com.dalnolix.reward.paypal.PaypalRewardRedeemer
import com.dalnolix.reward.standard.FormSubmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class RewardFormUseCase(
    private val cashFormFetcher: CashRewardFormSubmitter,
    private val standardFormFetcher: FormSubmitter,
    private val paypalRewardFetcher: PaypalRewardRedeemer,
) {
    fun fetchForm(rewardId: String, type: String): Flow<FormState> {
        return flow<FormState> {
            // cashReward and bankTransfer share the cash submitter, and paypalCashReward goes to
            // the PayPal redeemer. Every other type, including unknown ones, uses the standard
            // submitter.
            when (type) {
                "cashReward",
                "bankTransfer",
                -> cashFormFetcher.submitForm(rewardId)
                "paypalCashReward" -> paypalRewardFetcher.redeem(rewardId)
                else -> standardFormFetcher.submitForm(rewardId)
            }
            emit(FormState.Success)
        }.onStart {
            emit(FormState.Loading)
        }.catch {
            // The error is only logged at debug level, and the collector sees just Failure.
            Timber.d(it)
            emit(FormState.Failure)
        }
    }

    sealed interface FormState {
        object Success : FormState
        object Loading : FormState
        object Failure : FormState
    }
}
