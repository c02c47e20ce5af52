/*
 * Backs the account screen with three state flows: the account state, the sign-out confirmation
 * alert and the Zendesk help-center configuration. On construction it starts collecting the
 * account state and the support config into their holders, fetches regions, and refreshes user
 * data and points. Each of these runs in its own coroutine in viewModelScope, so all stop when the
 * view model is cleared. Each public action launches one coroutine and returns at once.
 */
package com.dalnolix.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.account.domain.ZendeskSupportProvider
import com.dalnolix.app.logout.LogoutService
import com.dalnolix.user.domain.AgreeLevelProgress
import com.dalnolix.user.domain.RefreshPointsUseCase
import com.dalnolix.user.domain.RefreshUserDataUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import zendesk.configurations.Configuration as HelpCenterConfig

class AccountViewModel(
    zendeskConfigUseCase: ZendeskSupportProvider,
    regionRefresher: RegionPresenter,
    private val pointsRefresher: RefreshPointsUseCase,
    private val userDataRefresher: RefreshUserDataUseCase,
    private val logoutHandler: LogoutService,
    private val accountUiStateProvider: AccountStateProvider,
    private val disableInsightsBadgeUseCase: AgreeLevelProgress,
) : ViewModel() {

    /**
     * Default string resource ids fill every text field. isDismissed is the only mutable field,
     * and as part of the data class it takes part in equality.
     */
    data class SignOutConfirmationAlert(
        val title: Int = AppStrings.signOut,
        val description: Int = AppStrings.signOutDescription,
        val confirmButton: Int = AppStrings.signOut,
        val dismissButton: Int = AppStrings.cancel,
        var isDismissed: Boolean = false,
    )

    /**
     * Null means no sign-out alert is pending.
     */
    private val signOutAlertState = MutableStateFlow<SignOutConfirmationAlert?>(null)

    private val zendeskConfigState = MutableStateFlow<HelpCenterConfig?>(null)

    /**
     * Holds Error until the provider's first emission replaces it.
     */
    private val accountUiState = MutableStateFlow<AccountState>(AccountState.Error)

    init {
        viewModelScope.launch {
            accountUiStateProvider
                .accountState()
                .onEach(accountUiState::emit)
                .collect()
        }
        viewModelScope.launch {
            zendeskConfigUseCase
                .getSupportConfigFlow()
                .catch { throwable -> Timber.e(throwable, "Failed to get zendesk config") }
                .onEach { config -> zendeskConfigState.emit(config) }
                .collect()
        }
        viewModelScope.launch {
            regionRefresher.fetchRegions()
        }
        refreshUserAndPoints()
    }

    val uiState: StateFlow<AccountState>
        get() = accountUiState

    val signOutAlertFlow: Flow<SignOutConfirmationAlert?>
        get() = signOutAlertState.asStateFlow()

    val zendeskConfigFlow: Flow<HelpCenterConfig?>
        get() = zendeskConfigState.asStateFlow()

    fun disableInsights() {
        viewModelScope.launch {
            disableInsightsBadgeUseCase.acknowledgeInsights()
        }
    }

    fun showSignOutConfirmation() {
        viewModelScope.launch {
            // StateFlow skips values equal to its current one, so a second call while an
            // undismissed default alert is held notifies no collector.
            signOutAlertState.emit(SignOutConfirmationAlert())
        }
    }

    fun logout() {
        viewModelScope.launch {
            logoutHandler.logout()
        }
    }

    // Failures of either refresh are ignored so the other still runs.
    private fun refreshUserAndPoints() {
        // The points refresh starts only after the user data refresh has finished or failed.
        viewModelScope.launch {
            runCatching { userDataRefresher.refreshUserData() }
            runCatching { pointsRefresher.refreshPoints() }
        }
    }
}
