/*
 * Renders a Compose screen from the view model's state and sends every user action to an
 * interactor that holds the host activity and navigation controller. The interactor is built in
 * onCreate, before onCreateView sets the content whose callback uses it. Each resume records a
 * screen view and asks the view model to refresh, so the collected state redraws the screen when
 * the user returns.
 */
package com.dalnolix.connections.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

class MainConnectionSourcesFragment : BaseFragment() {
	
	lateinit var eventsTracker: EventsTracker
	private lateinit var interactor: ConnectionSourcesInteractor
	private val viewModel by viewModels<MainConnectionSourcesViewModel>()
	private val navController by lazy { findNavController() }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		interactor = ConnectionSourcesInteractor(requireActivity(), navController)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ComposeView(requireContext()).apply {
			setContent {
				val state by viewModel.state().collectAsState()
				
				ConnectionSourcesScreen(
					state = state,
					onAction = { interactor.onAction(it) },
				)
			}
		}
	}
	
	override fun onResume() {
		super<BaseFragment>.onResume()
		eventsTracker.trackScreen()
		viewModel.refresh()
	}
}
