/*
 * Describes the three states the reward list screen draws: loading, error, and success carrying
 * ready-built rows.
 */
package com.dalnolix.reward.presentation.list

sealed interface RewardListState {
    data class SuccessState(val rewards: List<RewardListItem>) : RewardListState {
        override fun toString(): String = "Success(rewards=$rewards)"
    }

    data object ErrorState : RewardListState {
        override fun toString(): String = "Error"
    }

    data object LoadingState : RewardListState {
        override fun toString(): String = "Loading"
    }
}
