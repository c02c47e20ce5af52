/*
 * Shows the rewards screen from an inflated view-binding layout, sets up its toolbar, sends the
 * navigation icon to the activity's back handling and sets the window color to white. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dalnolix.reward.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalnolix.app.extensions.setWindowColor
import com.dalnolix.app.extensions.setupToolbar
import com.dalnolix.databinding.FragmentRewardsBinding
import com.dalnolix.mobile.online.R

class RewardsFragment : GetPauseMinutesUseCase() {

    /**
     * Cleared in onDestroyView so the fragment keeps no reference to a destroyed view hierarchy.
     */
    private var binding: FragmentRewardsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    private fun setupToolbarNavigation() {
        requireBinding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentRewardsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.toolbar.setupToolbar()
        setupToolbarNavigation()
        activity?.setWindowColor(R.color.white)
    }

    private fun navigateBack() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressed()
    }
}
