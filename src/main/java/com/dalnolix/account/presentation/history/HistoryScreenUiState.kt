/*
 * Pairs the points balance progress with the history list state, which is Loading, Success with
 * rows, Empty or Error.
 */
package com.dalnolix.account.presentation.history

import androidx.annotation.StringRes
import com.dalnolix.AppStrings

internal data class HistoryScreenUiState(
    val pointsBalanceUiState: ProgressState,
    val historyUiState: HistoryUiState
) {
    sealed interface HistoryUiState {
        data object Loading : HistoryUiState
        data class Success(val items: List<HistoryListItem>) : HistoryUiState
        /**
         * Empty carries its texts as string resource ids, not resolved strings.
         */
        data object Empty : HistoryUiState {
            @get:StringRes
            val titleResId: Int = AppStrings.historyEmptyTitle
            @get:StringRes
            val subtitleResId: Int = AppStrings.historyEmptySubtitle
        }

        data object Error : HistoryUiState
    }
}
