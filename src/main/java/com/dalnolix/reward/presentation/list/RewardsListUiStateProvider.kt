/*
 * Turns the stream of supported rewards into list UI states. Each new reward list cancels the
 * previous inner flow. An empty list yields ErrorState; otherwise the winners-URL flow and the
 * points flow are combined and mapped into a SuccessState whenever either emits. LoadingState is
 * emitted first, and any upstream exception is logged and ends the flow with ErrorState.
 */
package com.dalnolix.reward.presentation.list

import timber.log.Timber
import com.dalnolix.reward.domain.LotteryWinnerUseCase
import com.dalnolix.reward.domain.SupportedRewardsUseCase
import com.dalnolix.user.domain.ObservePointsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class RewardsListUiStateProvider(
    private val getYGRewardsUseCase: SupportedRewardsUseCase,
    private val mapper: RewardListMapper,
    private val getLotteryWinnersUrlUseCase: LotteryWinnerUseCase,
    private val pointsGetter: ObservePointsUseCase,
    ) {
    fun observeRewards(): Flow<RewardListState> {
        return getYGRewardsUseCase
            .observeSupportedRewards()
            .transformLatest { rewards ->
                emitAll(
                    if (rewards.isEmpty()) {
                        flowOf(RewardListState.ErrorState)
                    } else {
                        // combine produces nothing until both flows have emitted at least once, so
                        // LoadingState stays visible until then.
                        getLotteryWinnersUrlUseCase.fetchWinnerUrl().combine(pointsGetter.observePoints()) { state, points ->
                            RewardListState.SuccessState(mapper.buildItems(state, rewards, points))
                        }
                    }
                )
            }
            .onStart {
                emit(RewardListState.LoadingState)
            }.catch { e ->
                Timber.e(e, "Failed to get rewards")
                emit(RewardListState.ErrorState)
            }
    }
}
