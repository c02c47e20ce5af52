/*
 * Shows a screen that holds only a toolbar, and its tinted navigation icon closes the hosting
 * activity.
 */
package com.dalnolix.passivetracking.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.tintNavigationIcon
import com.dalnolix.databinding.ToolbarLayoutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class PlaceholderFragment : Hilt_PlaceholderFragment() {

    /**
     * Set only between onCreateView and onDestroyView, and cleared there so the fragment does not
     * keep a destroyed view hierarchy alive.
     */
    private var _binding: ToolbarLayoutBinding? = null
    /**
     * Throws if it is read outside that window, for example after onDestroyView.
     */
    private val binding: ToolbarLayoutBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationIcon(DrawableResources.toolbar_navigation_icon)
            tintNavigationIcon(ColorResources.toolbar_navigation_icon_tint)
            setNavigationOnClickListener {
                // Finishes the whole activity instead of popping the back stack, which leaves
                // onboarding from this screen.
                requireActivity().finish()
            }
        }
    }
}
