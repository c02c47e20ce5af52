/*
 * Shows a paged list of attitudes inside a view flipper, switching between content, loading and
 * empty children according to the state the view model emits. Once the view exists, setupRecycler
 * attaches the adapter and a scroll listener that reports the last visible position to the view
 * model, and then observeAttitudes subscribes on the main thread. Each emitted AttitudesListModel
 * picks a flipper child or an error snackbar, and its items are always handed to the adapter. The
 * binding and the subscription live only between onCreateView and onDestroyView.
 */
package com.dalnolix.account.presentation.profile.attitude

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import com.dalnolix.AppStrings
import com.dalnolix.app.AssetReader
import com.dalnolix.app.extensions.ShimmerStateHolder
import com.dalnolix.app.extensions.SnackbarBuilder
import com.dalnolix.app.extensions.linearLayoutManager
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.databinding.PlaceholderFlipperBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class AttitudesFragment : Hilt_AttitudeFragment() {
    @Inject
    lateinit var viewModelFactory: AssetReader

    @Inject
    lateinit var moshi: Moshi

    private lateinit var attitudesAdapter: AttitudeProfileAdapter
    /**
     * Null outside the view lifecycle, so every binding!! below assumes it runs between
     * onCreateView and onDestroyView.
     */
    private var binding: PlaceholderFlipperBinding? = null
    private val disposables = CompositeDisposable()

    private val viewModel: AttitudesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PlaceholderFlipperBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing stops state updates that would touch the nulled binding,
        // while keeping the composite reusable when the view is recreated.
        disposables.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            setupRecycler(recyclerView)
        }
        observeAttitudes()
    }

    private fun observeAttitudes() {
        disposables.add(
            viewModel.getAttitudesState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleAttitudes(it) }
        )
    }

    private fun handleAttitudes(attitudesListModel: AttitudesListModel) {
        // Cases are checked in order. An error with an empty list shows child 2. An error with
        // items keeps the current child and shows a snackbar. No error with an empty list shows
        // child 1, and anything else shows child 0.
        when {
            attitudesListModel.error -> updateEmptyState(attitudesListModel.attitudes.isEmpty())
            attitudesListModel.attitudes.isEmpty() -> showLoading()
            else -> {
                showContent()
            }
        }
        // Runs in every case, so items are submitted even when the error flag is set.
        attitudesAdapter.submitItems(attitudesListModel.attitudes)
    }

    private fun showLoading() {
        binding!!.viewFlipper.displayedChild = 1
    }

    private fun updateEmptyState(hasNoAttitudes: Boolean) {
        if (hasNoAttitudes) {
            showEmptyState()
        } else {
            showErrorSnackBar()
        }
    }

    private fun showContent() {
        binding!!.viewFlipper.displayedChild = 0
    }

    private fun setupRecycler(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        attitudesAdapter = AttitudeProfileAdapter()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                // Recomputed on each scroll event, and the view model decides whether these
                // numbers call for another page.
                val layoutManager = recyclerView.linearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                viewModel.onScrolledToEnd(lastVisiblePosition, itemCount)
            }
        })
        recyclerView.adapter = attitudesAdapter
    }

    private fun showEmptyState() {
        binding!!.viewFlipper.displayedChild = 2
    }

    private fun showErrorSnackBar() {
        binding!!.viewFlipper.showSnackBar(::configureSnackBar)
    }

    private fun configureSnackBar(snackbarBuilder: SnackbarBuilder) {
        with(snackbarBuilder) {
            textResId = AppStrings.load_error
            duration = 0
            // The retry action only resets the holder's shimmer state to Idle.
            configure { onRetryClicked(this) }
        }
    }

    private fun onRetryClicked(shimmerStateHolder: ShimmerStateHolder) {
        shimmerStateHolder.setState(ShimmerStateHolder.ShimmerState.Idle.INSTANCE)
    }

    companion object
}
