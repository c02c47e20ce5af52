/*
 * Shows the banking connections screen in Compose and connects it to the Safe activity flow. In
 * onCreate it builds a Navigator and an Interactor around the shared view model. It then collects
 * the model's non-null Safe launch requests and starts the Safe contract with each request's
 * fields. Results come back through the registered launcher into the view model's success, cancel
 * and failure handlers. The view draws three state flows from the view model, sends user actions
 * to the interactor and sends events to the tracker. onStop tells the view model that the screen
 * has stopped.
 */
package com.dalnolix.connections.banking.presentation

import kotlinx.coroutines.flow.filterNotNull
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalnolix.safe.presentation.SafeContract
import com.dalnolix.safe.presentation.SafeResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.dalnolix.safe.SafeLaunchRequest

class BankingConnectionsFragment : BaseBankingConnectionsFragment() {

    private val viewModel: BankingConnectionsViewModel by viewModels()
    private lateinit var navigator: Navigator
    private lateinit var interactor: Interactor

    @Inject lateinit var eventsTracker: EventsTracker

    // Forwards the outcome of the Safe flow to the view model; a null result is ignored
    private val activityLauncher = registerForActivityResult(SafeContract()) {
        when (it) {
            null -> {}
            SafeResult.Success -> viewModel.onSafeSuccess()
            SafeResult.Cancelled -> viewModel.onSafeCancelled()
            SafeResult.Failure -> viewModel.onSafeFailure()
        }
    }

    /**
     * This is lazy, so findNavController first runs in onCreate, after the fragment is attached to
     * its navigation host.
     */
    private val navController by lazy { findNavController() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigator = Navigator(requireActivity(), navController)
        // The navigator must exist before this line, because the interactor takes it along with
        // the view model.
        interactor = Interactor(navigator, viewModel)

        // lifecycleScope is cancelled only when the fragment is destroyed, so launch requests are
        // still collected while the fragment is stopped.
        lifecycleScope.launch {
            viewModel.safeLaunchRequests.filterNotNull().collect {
                activityLauncher.launch(SafeLaunchRequest(it.type, it.source, it.bankId, it.bankName, it.reference))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the screen each time any of these three flows emits a
                // new value.
                val uiState = viewModel.uiState.collectAsState()
                val panelUi = viewModel.panelState.collectAsState()
                val dialogUi = viewModel.dialogState.collectAsState()

                BankingConnectionsScreen(
                    uiState = uiState.value,
                    panelUi = panelUi.value,
                    dialogUi = dialogUi.value,
                    onEvent = { eventsTracker.track(it) },
                    onAction = { interactor.onAction(it) },
                    onBackPressedDispatcher = requireActivity().onBackPressedDispatcher,
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.onScreenStopped()
    }
}
