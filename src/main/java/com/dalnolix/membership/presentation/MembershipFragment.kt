/*
 * Draws the membership Compose screen from the view model's state, finishing the host activity on
 * back and turning a chosen option into an Intent. IntentFactory needs a context, so it is created
 * in onCreate, before any click can reach openOption.
 */
package com.dalnolix.membership.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

class MembershipFragment : BaseFragment() {
	
	lateinit var eventsTracker: MembershipEventsTracker
	private val viewModel by viewModels<MembershipViewModel>()
	private lateinit var intentFactory: IntentFactory
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		intentFactory = IntentFactory(requireContext())
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ComposeView(requireContext()).apply {
			setContent {
				val state by viewModel.state().collectAsState()
				
				MembershipScreen(
					state = state,
					onBack = { finishActivity() },
					onOption = { openOption(it) },
				)
			}
		}
	}
	
	private fun finishActivity() = requireActivity().finish()
	
	private fun openOption(option: MembershipState.Item.Option) {
		eventsTracker.trackOption(option.key)
		val intent = intentFactory.create(option)
		// The factory may return null for an option; in that case only the tracking event is
		// recorded and nothing is launched.
		if (intent != null) {
			startActivity(intent)
		}
	}
}
