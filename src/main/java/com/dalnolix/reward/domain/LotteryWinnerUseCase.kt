/*
 * Produces a flow that emits one value saying whether a lottery winners URL can be shown. It first
 * asks RewardListUseCase whether the reward list holds a lottery ticket, and only then asks the
 * URL builder for the address.
 */
package com.dalnolix.reward.domain

import com.dalnolix.reward.data.LotteryWinnersUrlBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class LotteryWinnerUseCase(
    private val repository: LotteryWinnersUrlBuilder,
    private val isLotteryExistsUseCase: RewardListUseCase,
) {
    fun fetchWinnerUrl(): Flow<LotteryWinnerState> = flow<LotteryWinnerState> {
        val shouldSearchForUrl = isLotteryExistsUseCase.fetchRewards()

        if (!shouldSearchForUrl) {
            emit(LotteryWinnerState.NoWinner)
        } else {
            val url = repository.replaceRegionInUrl()
            // A blank URL counts as no winner, not as an error.
            if (url.isNotBlank()) {
                emit(LotteryWinnerState.Success(url))
            } else {
                emit(LotteryWinnerState.NoWinner)
            }
        }
    }.catch { throwable ->
        Timber.e(throwable, "Failed to fetch lottery winner url")
        // Failures from the check or the URL builder are logged and become NoWinner instead of
        // reaching the collector as an error.
        emit(LotteryWinnerState.NoWinner)
    }

    sealed class LotteryWinnerState {
        data class Success(val url: String) : LotteryWinnerState()

        object NoWinner : LotteryWinnerState()
    }
}
