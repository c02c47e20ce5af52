/*
 * Models the settings screen as a sealed state: Loading and Idle carry no data, while Success
 * bundles a privacy-level section, a notifications section and a snackbar ScreenState. Each
 * section has its own sealed variants, so one section can be present while the other is empty or
 * unavailable.
 */
package com.dalnolix.account.presentation.settings

import com.dalnolix.app.ScreenState

sealed interface SettingsUiState {

    // The snackbar message of a Success state, if one is currently shown.
    val snackBarState: ScreenState.Message?
        get() = (this as? Success)?.snackBarUiState as? ScreenState.Message

    object Loading : SettingsUiState
    object Idle : SettingsUiState

    data class Success(
        val privacyLevelUiState: PrivacyLevelUiState,
        val notificationUiState: NotificationsUiState,
        val snackBarUiState: ScreenState,
    ) : SettingsUiState {

        sealed interface PrivacyLevelUiState {
            /**
             * isLoading here covers the whole privacy section, whereas notifications track loading
             * per item in NotificationItem.
             */
            data class PrivacyLevelPresent(
                val items: List<PrivacyLevelItem>,
                val isLoading: Boolean,
            ) : PrivacyLevelUiState {

                /**
                 * id identifies the level for selection, and title and description are held as Int
                 * values rather than text.
                 */
                data class PrivacyLevelItem(
                    val id: String,
                    val isSelected: Boolean,
                    val title: Int,
                    val description: Int,
                )
            }

            object PrivacyLevelEmpty : PrivacyLevelUiState
            object PrivacyLevelUnavailable : PrivacyLevelUiState

        }

        sealed interface NotificationsUiState {
            data class NotificationsPresent(
                val items: List<NotificationItem>,
            ) : NotificationsUiState

            object NotificationsUnavailable : NotificationsUiState
        }

        /**
         * Declared directly under Success rather than inside NotificationsUiState, so it is
         * referenced as Success.NotificationItem.
         */
        data class NotificationItem(
            val id: String,
            val isLoading: Boolean,
            val titleResId: Int,
            val checked: Boolean,
            val enabledInSystem: Boolean,
        )

    }
}
