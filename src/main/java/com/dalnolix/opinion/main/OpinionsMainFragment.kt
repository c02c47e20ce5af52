/*
 * Shows the opinions screen as a toolbar above tabs and a view pager whose pages come from
 * OpinionsPagerAdapter. onViewCreated makes the toolbar the activity's support action bar, turns
 * on the options menu and attaches the adapter and tabs. The menu item is routed through the
 * NavController, and the navigation icon closes the hosting activity. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.dalnolix.opinion.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.ResMenus
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.getCompatDrawable
import com.dalnolix.app.extensions.tintNavigationIcon
import com.dalnolix.databinding.TabbedToolbarBinding

@Deprecated("Nested navigation graphs are no longer supported in production app. We use modal now. Keeping this for testing and future reference.")
class OpinionsMainFragment : Fragment() {
    private val viewModel: OpinionsMainViewModel by viewModels()

    private var _binding: TabbedToolbarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code running while the
     * view exists may use it.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabbedToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        setupToolbar()
        setupViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is gone keeps the fragment from holding on to the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(ResMenus.opinionsMainMenu, menu)
        // The icon given in the menu resource is replaced here with a drawable loaded through the
        // context extension.
        menu.findItem(ViewIds.opinionsMainMenuItem).icon =
            requireContext().getCompatDrawable(DrawableResources.opinionsMainMenuItemIcon)
    }

    // The menu item has the opinion search destination's id.
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, findNavController()) || super.onOptionsItemSelected(item)

    private fun setupToolbar() {
        binding.toolbar.apply {
            (activity as? AppCompatActivity)?.setSupportActionBar(this)
            setNavigationIcon(DrawableResources.toolbarNavigationIcon)
            tintNavigationIcon(ColorResources.toolbarNavigationIconTint)
            setNavigationOnClickListener { view: View -> onNavigationClick(view) }
        }
    }

    /**
     * Ends the whole hosting activity rather than navigating back within the graph.
     */
    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            // Pages are added through childFragmentManager, so they belong to this fragment and
            // are torn down with it.
            adapter = OpinionsPagerAdapter(childFragmentManager, context)
            // The tabs take their count and titles from the adapter, so the adapter has to be
            // assigned before this call.
            binding.tabLayout.setupWithViewPager(this)
        }
    }
}
