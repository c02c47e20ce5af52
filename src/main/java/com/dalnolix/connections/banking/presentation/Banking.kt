/*
 * Holds the bank connections screen's state and logic. The view model loads the dashboard content,
 * the connection list and the notifications into one UI state when it is created. It keeps the
 * consent form and the result dialog as two separate flows. Once the consents are confirmed and a
 * connection is enabled, it emits a request for the safe session. Interactor turns each screen
 * action into a call on the navigator or the view model, and the safe session's outcome comes back
 * through onSafeSuccess, onSafeCancelled or onSafeFailure, each of which reloads the list.
 */
package com.dalnolix.connections.banking.presentation

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent
import com.dalnolix.app.HiltScreenActivity
import com.dalnolix.app.HiltScreenFragment
import com.dalnolix.connections.banking.data.connection.BankingConnectionEnableRequestBody
import com.dalnolix.connections.banking.data.connection.BankingConnectionsResponse
import com.dalnolix.connections.banking.data.connection.ConsentCreateRequestBody
import com.dalnolix.connections.banking.data.consent.BankingConsentResponse.ConsentFormResponse.ConsentResponse
import com.dalnolix.connections.banking.data.notification.BankingNotificationsDeleteRequestBody
import com.dalnolix.connections.banking.data.notification.BankingNotificationsResponse.BankingNotificationBundleResponse
import com.dalnolix.connections.main.data.ConnectionsService
import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse
import com.dalnolix.safe.SafeLaunchRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/** The Hilt bases of the bank connections screen. */
abstract class BaseBankingConnectionsActivity : HiltScreenActivity()

abstract class BaseBankingConnectionsFragment : HiltScreenFragment()

/**
 * Loading lasts until the first refresh finishes. Error is set if any of the three loads throws,
 * and Loaded carries all three results. A later refresh does not go back to Loading: Loaded stays
 * until it is replaced by a new Loaded or by Error.
 */
sealed interface BankingUiState {
    data object Loading : BankingUiState

    data object Error : BankingUiState

    data class Loaded(
        val dashboard: ScreenContentResponse,
        val connections: BankingConnectionsResponse,
        val notifications: List<BankingNotificationBundleResponse>,
    ) : BankingUiState
}

/** The consent form shown before a bank is connected, with the user's choices. */
sealed interface BankingPanelState {
    data object Hidden : BankingPanelState

    data class Consent(val enable: ScreenContentResponse, val formId: String, val consents: List<ConsentResponse>, val values: Map<String, Boolean>) : BankingPanelState {
        /**
         * Optional consents never block. For consents a (required) and b (optional), values
         * {a=true, b=false} gives true and {a=false} gives false. An id missing from values counts
         * as unchecked.
         */
        val canConfirm get() = consents.all { !it.required || values[it.id] == true }
    }
}

/**
 * This state is independent of the panel; None means no dialog is shown.
 */
enum class BankingDialogState { None, Connected, Failed }

sealed interface BankingAction {
    data object Back : BankingAction
    data object Connect : BankingAction
    data class ToggleConsent(val id: String, val value: Boolean) : BankingAction
    data object Confirm : BankingAction
    data object ClosePanel : BankingAction
    data class DismissNotifications(val bundle: BankingNotificationBundleResponse) : BankingAction
    data object DismissDialog : BankingAction
    data class OpenLink(val url: String) : BankingAction
}

/**
 * eventName is the name passed to the analytics event builder.
 */
enum class BankingEvent(val eventName: String) {
    ConnectTapped("banking_connect_tap"),
    ConsentConfirmed("banking_consent_confirm"),
}

/**
 * The bank connections: the dashboard texts, the connections with their overview and the
 * notifications; connecting a bank asks for the consents, enables a connection and hands its
 * action to the safe session, whose result is shown and reloads the connections.
 */
class BankingConnectionsViewModel internal constructor(private val service: ConnectionsService) : ViewModel() {
    private val mutableUiState = MutableStateFlow<BankingUiState>(BankingUiState.Loading)
    private val mutablePanelState = MutableStateFlow<BankingPanelState>(BankingPanelState.Hidden)
    private val mutableDialogState = MutableStateFlow(BankingDialogState.None)
    /**
     * extraBufferCapacity = 1 lets emit return without waiting for a collector. With no
     * subscriber, a SharedFlow without replay drops the emitted request.
     */
    private val requests = MutableSharedFlow<SafeLaunchRequest?>(extraBufferCapacity = 1)
    val uiState: StateFlow<BankingUiState> = mutableUiState
    val panelState: StateFlow<BankingPanelState> = mutablePanelState
    val dialogState: StateFlow<BankingDialogState> = mutableDialogState

    /** Each request opens the safe session once. */
    val safeLaunchRequests: SharedFlow<SafeLaunchRequest?> = requests

    init {
        refresh()
    }

    /**
     * The three loads run one after another in the same coroutine. The first one that throws stops
     * the rest and sets Error, so Loaded is only set when all three results are present.
     */
    private fun refresh() = launchSafely({ mutableUiState.value = BankingUiState.Error }) {
        val dashboard = service.call { version, region -> getContent(version, region) }.flows.dashboard
        val connections = service.call { version, region -> getConnections(version, region) }
        val notifications = service.call { version, region -> getNotifications(version, region) }.bundles
        mutableUiState.value = BankingUiState.Loaded(dashboard, connections, notifications)
    }

    /**
     * Shows the panel with each consent's own value from the form as its initial choice. A failure
     * in either call shows the Failed dialog and leaves the panel as it was.
     */
    fun connect() = launchSafely({ mutableDialogState.value = BankingDialogState.Failed }) {
        val enable = service.call { version, region -> getContent(version, region) }.flows.enable
        val form = service.call { version, region -> getConsent(version, region) }.consentForm
        mutablePanelState.value = BankingPanelState.Consent(enable, form.id, form.consents, form.consents.associate { it.id to it.value })
    }

    /**
     * Ignored unless the consent form is open. Adds or replaces only this id in values and keeps
     * the others.
     */
    fun toggleConsent(id: String, value: Boolean) {
        val panel = mutablePanelState.value as? BankingPanelState.Consent ?: return
        mutablePanelState.value = panel.copy(values = panel.values + (id to value))
    }

    /**
     * Returns without any call when the form is closed or a required consent is unchecked. One
     * entry is sent per form consent, with unset ones as false: for consents a and b with values
     * {a=true}, it sends (a, true) and (b, false). The list is fetched again to find the new
     * connection's name, which is empty if the id is missing or not listed. The panel stays open;
     * onScreenStopped closes it.
     */
    fun confirm() = launchSafely({ mutableDialogState.value = BankingDialogState.Failed }) {
        val panel = mutablePanelState.value as? BankingPanelState.Consent ?: return@launchSafely
        if (!panel.canConfirm) return@launchSafely
        val consents = panel.consents.map { ConsentCreateRequestBody(it.id, panel.values[it.id] == true) }
        val action = service.call { version, region -> enable(version, region, BankingConnectionEnableRequestBody(panel.formId, consents)) }
        val connectionId = action.connectionId.orEmpty()
        val connection = service.call { version, region -> getConnections(version, region) }.connections.firstOrNull { it.id == connectionId }
        requests.emit(SafeLaunchRequest(PROVIDER, SOURCE, connectionId, connection?.name.orEmpty(), action.actionId))
    }

    fun closePanel() {
        mutablePanelState.value = BankingPanelState.Hidden
    }

    /**
     * Deletes only this bundle's id and then reloads. refresh starts its own coroutine, so a
     * failed reload sets Error rather than the Failed dialog.
     */
    fun dismissNotifications(bundle: BankingNotificationBundleResponse) = launchSafely({ mutableDialogState.value = BankingDialogState.Failed }) {
        service.call { version, region -> deleteNotifications(version, region, BankingNotificationsDeleteRequestBody(setOf(bundle.id))) }
        refresh()
    }

    fun dismissDialog() {
        mutableDialogState.value = BankingDialogState.None
    }

    /**
     * Each safe-session outcome reloads the list so that the connection's new state is shown.
     */
    fun onSafeSuccess() {
        mutableDialogState.value = BankingDialogState.Connected
        refresh()
    }

    /** The connection stays pending; the list shows it so. */
    fun onSafeCancelled() {
        refresh()
    }

    fun onSafeFailure() {
        mutableDialogState.value = BankingDialogState.Failed
        refresh()
    }

    /** Leaving the screen (the safe session covers it) closes the consent form. */
    fun onScreenStopped() = closePanel()

    /**
     * Runs block on viewModelScope, so the work stops when the view model is cleared.
     * CancellationException is rethrown so that cancellation never reaches onError. Any other
     * Exception is logged and then passed to onError.
     */
    private fun launchSafely(onError: () -> Unit, block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Bank connections call failed")
                onError()
            }
        }
    }

    /**
     * These fixed values go into every safe-launch request as its provider and its source.
     */
    private companion object {
        const val PROVIDER = "plaid"
        const val SOURCE = "banking"
    }
}

/** Leaves the screen or opens a content link. */
class Navigator(private val activity: Activity, private val navController: NavController) {
    /**
     * Pops the navigation back stack; when there is nothing to pop, it finishes the activity
     * instead.
     */
    fun back() {
        if (!navController.popBackStack()) activity.finish()
    }

    fun openLink(url: String) = activity.startActivity(WebsiteActivity.createIntent(activity, url, AppStrings.connections_title))
}

/** Hands the screen's actions to the navigator or the view model. */
class Interactor(private val navigator: Navigator, private val viewModel: BankingConnectionsViewModel) {
    /**
     * The when covers every BankingAction case, so a new action has to be mapped here.
     */
    fun onAction(action: BankingAction) {
        when (action) {
            BankingAction.Back -> navigator.back()
            is BankingAction.OpenLink -> navigator.openLink(action.url)
            BankingAction.Connect -> viewModel.connect()
            is BankingAction.ToggleConsent -> viewModel.toggleConsent(action.id, action.value)
            BankingAction.Confirm -> viewModel.confirm()
            BankingAction.ClosePanel -> viewModel.closePanel()
            is BankingAction.DismissNotifications -> viewModel.dismissNotifications(action.bundle)
            BankingAction.DismissDialog -> viewModel.dismissDialog()
        }
    }
}

/**
 * Sends each event as a user-properties update built from its eventName.
 */
class EventsTracker(private val tracker: AnalyticsTracker) {
    fun track(event: BankingEvent) = tracker.setUserProperties(buildEvent(name = event.eventName))
}
