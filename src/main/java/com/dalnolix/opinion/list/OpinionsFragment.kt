/*
 * Shows one tab of opinions, chosen by an int type that newInstance stores in the arguments.
 * onAttach sets the lateinit dependencies, and onCreate gets a view model keyed by the type and
 * starts loading. onViewCreated fills in the placeholder text, sets up pull-to-refresh and the
 * list, and then subscribes on the main thread to the view model's opinion and refreshing streams.
 * The subscriptions collect in one CompositeDisposable, which is cleared when the view is
 * destroyed. Card clicks navigate to the entity page or to the opinion details.
 */
package com.dalnolix.opinion.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.app.ImageUrlBuilder
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.app.extensions.ColorShimmerConfig
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.app.extensions.show
import com.dalnolix.app.pulltorefresh.YGSwipeRefreshLayout
import com.dalnolix.databinding.PlaceholderRefreshBinding
import com.dalnolix.opinion.main.OpinionsMainDirections
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

private const val ARG_TYPE = "type"

@Deprecated("")
class OpinionsFragment : Fragment() {

  /**
   * Set by the injector in onAttach; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModelProvider: ViewModelLocator

  private var binding: PlaceholderRefreshBinding? = null

  lateinit var entityImageUrlTransformer: ImageUrlBuilder2
  lateinit var avatarImageUrlTransformer: ImageUrlBuilder

  /**
   * requireArguments throws if the fragment was built without arguments, as happens when
   * newInstance is bypassed.
   */
  private val type by lazy { requireArguments().getInt(ARG_TYPE) }
  private val itemSpacing = DensityUtils.dpToPxInt(16)

  /**
   * Lazy because requireContext works only once the fragment is attached.
   */
  private val shimmerColor by lazy {
    ContextCompat.getColor(requireContext(), ColorResources.shimmerColor)
  }

  private val placeholderColor by lazy {
    ContextCompat.getColor(requireContext(), ColorResources.placeholderColor)
  }

  /**
   * Built once per fragment and attached again to every new RecyclerView. It reads the injected
   * transformers, so its first use must come after onAttach.
   */
  private val adapter by lazy {
    OpinionsAdapter(
      shimmerColor,
      placeholderColor,
      ColorShimmerConfig(placeholderColor, shimmerColor, true),
      entityImageUrlTransformer,
      avatarImageUrlTransformer,
      ::onOpinionClicked,
      ::onRespondClicked,
      ::onEntityClicked
    )
  }

  /**
   * clear(), not dispose(), is used in onDestroyView, so the same container accepts the
   * subscriptions of the next view.
   */
  private val disposables by lazy {
    CompositeDisposable()
  }

  private fun onEntityClicked(uuid: String, entityImageUrl: String) {
    findNavController().navigateSafe(
      OpinionsMainDirections.actionToEntityPage(uuid, entityImageUrl)
    )
  }

  private fun onOpinionClicked(uuid: String, entityImageUrl: String) {
    findNavController().navigateSafe(
      OpinionsMainDirections.actionToOpinionDetails(uuid)
    )
  }

  /**
   * Goes to the same details destination as onOpinionClicked, with true as the second argument.
   */
  private fun onRespondClicked(uuid: String, entityImageUrl: String) {
    findNavController().navigateSafe(
      OpinionsMainDirections.actionToOpinionDetails(uuid, true)
    )
  }

  lateinit var viewModel: OpinionListViewModel

  companion object {
    fun newInstance(type: Int): OpinionsFragment =
      OpinionsFragment().apply {
        arguments = Bundle().apply {
          putInt(ARG_TYPE, type)
        }
      }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Not a Hilt fragment: the app's component sets its members.
    EntryPointAccessors.fromApplication(context, OpinionsFragmentInjector::class.java).inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The type's string is passed as the key, so tabs of different types ask for separate view
    // models.
    viewModel = viewModelProvider.getFragmentViewModel(
      this,
      type.toString(),
      OpinionListViewModel::class.java
    )
    viewModel.load(type)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // binding is non-null only from here until onDestroyView; every binding!! in this class
    // depends on that window.
    binding = PlaceholderRefreshBinding.inflate(inflater, container, false)

    return binding!!.root
  }

  /**
   * Subscriptions are cleared first, so no emission touches binding after it becomes null. The
   * adapter outlives the view, so it is detached to let the old RecyclerView go.
   */
  override fun onDestroyView() {
    disposables.clear()
    binding!!.recyclerView.adapter = null
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The placeholder, refresh and list are set up before subscribing, so the first emission finds
    // the adapter already attached.
    updatePlaceholder()
    setupRefresh()
    setupRecyclerView()
    // An empty list shows the placeholder and hides nothing else; a list of only null placeholder
    // entries still counts as non-empty and hides it.
    viewModel.opinions.observeOn(AndroidSchedulers.mainThread()).subscribe { opinions ->
      adapter.opinions = opinions
      // The placeholder shows while the tab has no card.
      binding!!.placeholderView.visibility = if (opinions.isEmpty()) View.VISIBLE else View.GONE
    }.also { disposables.add(it) }
  }


  /**
   * Runs on every scroll callback and passes the last visible position; whether to fetch more is
   * up to loadMore.
   */
  private fun checkForMoreItems(linearLayoutManager: LinearLayoutManager) {
    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
    viewModel.loadMore(lastVisibleItemPosition)
  }

  private fun setupRecyclerView() {
    val recyclerView = binding!!.recyclerView

    recyclerView.adapter = adapter
    val linearLayoutManager = LinearLayoutManager(recyclerView.context)

    recyclerView.run {
      layoutManager = linearLayoutManager

      addItemDecoration(SpacingDecoration(itemSpacing))

      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          checkForMoreItems(linearLayoutManager)
        }
      })
    }
  }

  private fun setupRefresh() {
    binding!!.refreshLayout.setOnRefreshListener(object : YGSwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        viewModel.refresh()
      }
    })
    // The spinner follows the view model's state, so it stops when the view model reports the
    // refresh is done.
    viewModel.refreshing.observeOn(AndroidSchedulers.mainThread())
      .subscribe { binding!!.refreshLayout.isRefreshing = it }.also { disposables.add(it) }
  }

  private fun updatePlaceholder() {
    // Types 0 and 1 each have their own header and subheader strings.
    val (title, subheaderRes) = when(type) {
      0 -> Pair(AppStrings.placeholderTitle, AppStrings.placeholderSubheader)
      1 -> Pair(AppStrings.otherPlaceholderTitle, AppStrings.otherPlaceholderSubheader)
      else -> Pair(0, 0)
    }

    val placeholderView = binding!!.placeholderView

    placeholderView.binding.run {
      header.setText(title)
      subheader.setText(subheaderRes)
      subheader.show()
    }
  }
}
