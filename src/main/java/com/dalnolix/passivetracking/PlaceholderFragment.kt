/*
 * Shows a placeholder screen whose toolbar back arrow closes the hosting activity. The binding
 * exists only from onCreateView to onDestroyView, and setupToolbar runs from onViewCreated inside
 * that window.
 */
package com.dalnolix.passivetracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.dalnolix.app.extensions.tintNavigationIcon
import com.dalnolix.databinding.PlaceholderFragmentBinding
import com.dalnolix.mobile.online.R

@StabilityInferred(parameters = 0)
public class PlaceholderFragment : BaseFragment() {
  private var binding: PlaceholderFragmentBinding? = null

  private fun setupToolbar(): Unit {
    val toolbar: Toolbar = getBinding().toolbar
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
    toolbar.tintNavigationIcon(R.color.stonegrey_1200)
    toolbar.setNavigationOnClickListener { view -> onBackClicked(view) }
  }

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = PlaceholderFragmentBinding.inflate(inflater, container, false)
    return getBinding().getRoot()
  }

  public override fun onDestroyView(): Unit {
    super.onDestroyView()
    // Dropping the reference lets the destroyed view tree be freed while the fragment itself lives
    // on.
    binding = null
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
  }

  /**
   * Throws if called before onCreateView or after onDestroyView, when binding is null.
   */
  private fun getBinding(): PlaceholderFragmentBinding = binding!!

  private fun onBackClicked(view: View) {
    // Finishes the whole activity instead of popping a fragment back stack.
    this.requireActivity().finish()
  }
}
