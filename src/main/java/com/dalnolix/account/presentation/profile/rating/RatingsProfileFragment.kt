/*
 * Shows the user's ratings as a vertical grid inside a view flipper, which switches between a
 * content, a loading and an empty child. onViewCreated builds the grid and adapter, then
 * subscribes to the view model's state on the main thread. Each emitted RatingGridModel picks a
 * flipper child, or shows a snackbar for an error while items exist, and its ratings always go to
 * the adapter. Scrolling reports the grid position back to the view model, and tapping an item
 * opens RateEntityActivity. The binding exists only between onCreateView and onDestroyView, and
 * the subscription is cleared when the view is destroyed.
 */
package com.dalnolix.account.presentation.profile.rating

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.Moshi
import com.dalnolix.AppStrings
import com.dalnolix.app.AssetReader
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.ShimmerStateHolder
import com.dalnolix.app.extensions.SnackbarBuilder
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.databinding.PlaceholderFlipperBinding
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class RatingsProfileFragment : Hilt_RatingFragment(), RatingsProfileAdapter.InteractionListener {

    private lateinit var ratingsProfileAdapter: RatingsProfileAdapter
    /**
     * Every binding!! access below relies on the view being alive, between onCreateView and
     * onDestroyView.
     */
    private var binding: PlaceholderFlipperBinding? = null

    @Inject
    lateinit var imageUrlTransformer: ImageUrlBuilder2

    @Inject
    lateinit var appSettings: AssetReader

    @Inject
    lateinit var moshi: Moshi

    val viewModel: RatingViewModel by viewModels()

    /**
     * clear() leaves the container usable, so a recreated view can add its new state subscription
     * to the same instance.
     */
    private val disposables = CompositeDisposable()
    private val itemSpacing = DensityUtils.dpToPxInt(ROW_SPACING_DP)
    private val portraitSpanCount = 3
    private val landscapeSpanCount = 5

    companion object {
        private const val ROW_SPACING_DP = 12
    }

    override fun onAction(uuid: String, cachedImageUrl: String?) {
        openRateEntity(uuid, cachedImageUrl)
    }

    private fun openRateEntity(uuid: String, cachedImageUrl: String?) {
        // Nothing opens if the fragment is no longer attached to an activity.
        activity?.let {
            RateEntityActivity.start(it, uuid, cachedImageUrl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlaceholderFlipperBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding!!.recyclerView
        setupRecyclerView(recyclerView)
        observeRatings()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The same span count goes to both the layout manager and the spacing decoration, so the
        // columns and the gaps agree.
        val spanCount = getSpanCount()
        val layoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        ratingsProfileAdapter = RatingsProfileAdapter(
            recyclerView.context,
            this,
            imageUrlTransformer
        )

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event, with any dy. For example, with 30 items and
                // item 27 the last visible, it sends (27, 30); the view model decides what to do
                // with it.
                viewModel.onScrollPositionChanged(
                    layoutManager.findLastVisibleItemPosition(),
                    layoutManager.itemCount
                )
            }
        })

        recyclerView.adapter = ratingsProfileAdapter
        recyclerView.addItemDecoration(RatingGridSpacing(itemSpacing, spanCount))
    }

    private fun observeRatings() {
        val d = viewModel.getState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleRatings(it)
            }
        disposables.add(d)
    }

    private fun handleRatings(ratingGridModel: RatingGridModel) {
        // Error is checked first. An error with no items shows the empty child. An error with
        // items keeps the current child and shows a snackbar. No error with no items means
        // loading. Anything else shows content.
        when {
            ratingGridModel.error -> showEmptyOrError(ratingGridModel.ratings.isEmpty())
            ratingGridModel.ratings.isEmpty() -> showLoading()
            else -> showRatingsContent()
        }
        // Items are submitted in every branch, including error and empty, so the adapter always
        // mirrors the latest state.
        ratingsProfileAdapter.submitItems(ratingGridModel.ratings)
    }

    /**
     * Child indices 0, 1 and 2 must follow the order of the flipper's children in the layout:
     * content, loading, empty.
     */
    private fun showLoading() {
        binding!!.viewFlipper.displayedChild = 1
    }

    private fun showEmptyOrError(isEmptyRatings: Boolean) {
        if (isEmptyRatings) {
            showEmptyState()
        } else {
            showErrorSnackBar()
        }
    }

    private fun showErrorSnackBar() {
        binding!!.viewFlipper.showSnackBar(::configureSnackBar)
    }

    private fun configureSnackBar(builder: SnackbarBuilder) {
        builder.textResId = AppStrings.error_generic
        builder.duration = Snackbar.LENGTH_LONG
        // The snackbar's view is configured separately, through configureSnackBarView.
        builder.configure(::configureSnackBarView)
    }

    private fun configureSnackBarView(view: ShimmerStateHolder) {
        view.setState(ShimmerStateHolder.ShimmerState.Idle.INSTANCE)
    }

    private fun showRatingsContent() {
        binding!!.viewFlipper.displayedChild = 0
    }

    private fun showEmptyState() {
        binding!!.viewFlipper.displayedChild = 2
    }

    /**
     * Landscape gives 5 columns. Any other orientation value, such as portrait, gives 3.
     */
    private fun getSpanCount(): Int {
        val orientation = resources.configuration.orientation

        return (
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeSpanCount
            } else {
                portraitSpanCount
            }
            )
    }
}
