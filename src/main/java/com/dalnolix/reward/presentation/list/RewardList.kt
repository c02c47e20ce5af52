/*
 * Draws the reward list screen for one RewardListState: a fixed run of placeholder rows while
 * loading, the reward rows once loaded, or a full-screen error block. RewardList picks the branch
 * and hands the LazyColumn scope to addPlaceholderItems or addRewardItems. addRewardItems passes
 * each row to RewardItem, which chooses a card by item kind. Click callbacks pass straight
 * through: a reward card reports the reward id and a lottery card reports its url.
 */
package com.dalnolix.reward.presentation.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.composables.IconWithText
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.reward.presentation.composables.RewardCardContent
import com.dalnolix.reward.presentation.composables.RewardItem as RewardItemCard
import com.dalnolix.reward.presentation.list.RewardListState.ErrorState
import com.dalnolix.reward.presentation.list.RewardListState.LoadingState
import com.dalnolix.reward.presentation.list.RewardListState.SuccessState

@Composable
fun RewardList(
    state: RewardListState,
    paddingValues: PaddingValues,
    onRewardClicked: (String) -> Unit,
    onLotteryClicked: (String) -> Unit,
) {
    Box(
        modifier = Modifier.padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // The when is exhaustive over the sealed state, so a new RewardListState type will not
        // compile until it gets a branch here.
        when (state) {
            is LoadingState -> LazyColumn(
                //Use only top padding for the loading placeholder
                modifier = Modifier.background(ColorPalette.elementsPrimary())
                    .padding(top = 24.dp)
            ) {
                // Unlike the success column, the loading column has no fillMaxSize.
                addPlaceholderItems(this)
            }

            is SuccessState -> LazyColumn(
                modifier = Modifier.fillMaxSize()
                    .background(ColorPalette.elementsPrimary()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Rows are spaced 16.dp apart; spacing at the top and bottom comes from the
                // spacers added inside the first and last rows.
                addRewardItems(state, onRewardClicked, onLotteryClicked, this)
            }

            // ErrorState is an object, so it is matched by equality rather than by type check; its
            // background is white rather than the palette colour the lists use.
            ErrorState -> ImageTitleBlock(
                title = stringResource(AppStrings.notAvailableTitle),
                subtitle = stringResource(AppStrings.notAvailableBody),
                image = Illustrations.Illustration(DrawableResources.errorIcon),
                modifier = Modifier.fillMaxSize().background(Color.White)
            )
        }
    }
}

private fun addRewardItems(
    state: SuccessState,
    onRewardClicked: (String) -> Unit,
    onLotteryClicked: (String) -> Unit,
    scope: LazyListScope,
) {
    val rewards = state.rewards
    // With three rewards, a 16.dp spacer goes above index 0 and below index 2; a single reward
    // gets both spacers, and an empty list draws nothing.
    scope.itemsIndexed(rewards) { index, reward ->
        //Add small padding for the first item
        if (index == 0) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        RewardItem(reward, onRewardClicked, onLotteryClicked)
        if (index == state.rewards.lastIndex) {
            //Add small padding for the last item
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

private fun addPlaceholderItems(scope: LazyListScope) {
    // Always emits itemsCount rows drawn by ListComposables.itemsLambda, whatever data arrives
    // later.
    scope.items(itemsCount, itemContent = ListComposables.itemsLambda)
}

@Composable
private fun RewardItem(
    reward: RewardListItem,
    onRewardClicked: (String) -> Unit,
    onLotteryClicked: (String) -> Unit
) {
    // Reward and LotteryWinners wrap the outer callback, so the card itself is never handed the id
    // or url.
    when (reward) {
        is RewardListItem.Reward -> RewardItemCard(
            reward = reward,
            onRewardClicked = { onRewardClicked.invoke(reward.id) }
        )

        is RewardListItem.LotteryWinners -> RewardCardContent(
            imageId = reward.iconId,
            onClick = { onLotteryClicked.invoke(reward.url) }
        )

        // No click handler is passed to this row.
        RewardListItem.Unavailable -> IconWithText(
            backgroundColor = ColorPalette.elementsPrimary(),
            icon = ListComposables.notAvailableLambda,
            text = ListComposables.titleLambda
        )
    }
}

/**
 * Number of placeholder rows shown while loading.
 */
private const val itemsCount = 12
