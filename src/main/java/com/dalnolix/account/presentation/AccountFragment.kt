/*
 * Shows the account menu as a Compose screen driven by AccountViewModel.uiState and turns each
 * item click into one of four actions: opening an item's intent, showing the help center, asking
 * to confirm sign-out, or clearing the insights badge. The sign-out confirmation is shown by
 * collecting signOutAlertFlow into an AlertDialog, and its result is sent back to the view model.
 * Setup order matters: onViewCreated starts observing alerts and builds the intent factory, which
 * item clicks depend on.
 */
package com.dalnolix.account.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.app.presentation.DismissingDialogProperty
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import zendesk.support.guide.HelpCenterActivity

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {
    @Inject
    lateinit var eventsTracker: AccountItemTracker

    @Inject
    lateinit var numberFormat: NumberFormat

    private val viewModel by viewModels<AccountViewModel>()

    /**
     * Only one dialog is held at a time; assignments and clearing go through the delegate.
     */
    private var dialog: AlertDialog? by DismissingDialogProperty()

    /**
     * Set in onViewCreated; opening an item before then would throw, because the lateinit field is
     * not yet set.
     */
    private lateinit var accountItemIntentFactory: AccountItemIntentFactory

    private fun showHelpCenter() {
        lifecycleScope.launch {
            // first() suspends until the config flow emits once. This coroutine is tied to
            // lifecycleScope, so the help center only opens if the config arrives while the
            // fragment is alive.
            val config = viewModel.zendeskConfigFlow.first()
            HelpCenterActivity.builder()
                .show(requireContext(), config)
        }
    }

    private fun observeAlerts() {
        launchWhenState {
            viewModel.signOutAlertFlow
                .filterNotNull()
                .filter {
                    // Alerts the user already dismissed are skipped, so if the same alert object
                    // is emitted again, the dialog does not reappear.
                    it.isDismissed.not()
                }
                .onEach(::showAlertDialog)
                .collect()
        }
    }

    private fun launchAccountItem(accountItem: AccountState.Success.AccountItem) {
        lifecycleScope.launch {
            try {
                startActivity(accountItemIntentFactory.createIntent(accountItem))
            } catch (e: Exception) {
                // Failures while creating or starting the intent go through rethrowIfCancellation
                // first; other errors are only logged, so a failed click leaves the screen in
                // place.
                e.rethrowIfCancellation()
                Timber.e(e, "Failed to launch account section")
            }
        }
    }

    private fun showAlertDialog(alert: AccountViewModel.SignOutConfirmationAlert) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(alert.title)
        builder.setMessage(alert.description)
        builder.setPositiveButton(alert.confirmButton) { _, _ -> viewModel.logout() }
        builder.setNegativeButton(alert.dismissButton) { dialog, _ ->
            alert.isDismissed = true
            dialog.dismiss()
        }
        dialog = builder.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // collectAsState recomposes this block on each uiState change. Only Success draws
                // anything; Error and Loading leave the view empty.
                when (val state = viewModel.uiState.collectAsState().value) {
                    is AccountState.Success -> {
                        AccountScreen(
                            uiState = state,
                            onBackPressed = { requireActivity().finish() },
                            onItemClicked = {
                                eventsTracker.trackItemClick(it.id)
                                when (it.id) {
                                    "member_insights" -> {
                                        // The badge is cleared only when it is showing, and the
                                        // item opens either way.
                                        if (it.hasNewBadge) {
                                            viewModel.disableInsights()
                                        }
                                        launchAccountItem(it)
                                    }

                                    "support" -> {
                                        showHelpCenter()
                                    }

                                    "sign_out" -> {
                                        viewModel.showSignOutConfirmation()
                                    }

                                    else -> launchAccountItem(it)
                                }
                            }
                        )
                    }

                    AccountState.Error -> Unit

                    AccountState.Loading -> Unit
                }
            }
        }
    }

    override fun onDestroyView() {
        // The dialog is cleared before the view goes away, so it is not kept past the view it was
        // shown over.
        dialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAlerts()
        // Created after observeAlerts starts, using the fragment's current context.
        accountItemIntentFactory = AccountItemIntentFactory(requireContext())
    }
}
