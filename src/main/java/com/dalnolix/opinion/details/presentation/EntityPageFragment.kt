/*
 * Shows one entity's page and connects it to two view models: EntityPageViewModel owns the items,
 * paging and the add-opinion state, and RatingViewModel drives the rating scale inside the list.
 * Items and events arrive on Rx streams that are subscribed in onViewCreated, observed on the main
 * thread and held in disposables until onDestroyView. Dialog, toast and snackbar events carry an
 * isDismissed flag that the fragment sets once they are gone. Back from the toolbar and back from
 * the system both go through canAddOpinion.
 */
package com.dalnolix.opinion.details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.app.ImageUrlBuilder
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.app.extensions.tintNavigationIcon
import com.dalnolix.app.presentation.DismissingDialogProperty
import com.dalnolix.databinding.OpinionDetailsBinding
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.presentation.RateType
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The entity page: the entity with its rating scale, the opinions on it (the user's own first)
 * paged in as the list scrolls, and the field to add the user's opinion once the entity is rated.
 */
@AndroidEntryPoint
class EntityPageFragment : EntityPageBaseFragment(), EntityOpinionAdapter.OpinionListener {

    /**
     * Passed to the adapter together with entityImageUrlTransformer.
     */
    @Inject
    lateinit var avatarImageUrlTransformer: ImageUrlBuilder

    /**
     * Used only by the scroll listener to fade the toolbar background.
     */
    @Inject
    lateinit var calculateAlphaUseCase: AlphaFader

    @Inject
    lateinit var entityImageUrlTransformer: ImageUrlBuilder2

    @Inject
    lateinit var imageUrlTransformer: ImageUrlBuilder2

    private val viewModel: EntityPageViewModel by viewModels()
    private val ratingViewModel: RatingViewModel by viewModels()
    private val navArgs: EntityPageFragmentArgs by navArgs()

    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that window throws.
     */
    private var _binding: OpinionDetailsBinding? = null
    private val binding get() = _binding!!
    private val disposables = CompositeDisposable()
    /**
     * Each new dialog replaces the one held here; onDestroyView sets it back to null.
     */
    private var dialog: AlertDialog? by DismissingDialogProperty()
    /**
     * Created on first use in setupRecyclerView, because it needs a context. The same instance
     * outlives a recreated view.
     */
    private val adapter by lazy {
        EntityOpinionAdapter(requireContext(), entityImageUrlTransformer, avatarImageUrlTransformer, ratingViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on first creation. After recreation the view model already holds the entity,
        // so loading again would repeat the request.
        if (savedInstanceState == null) viewModel.loadEntity(navArgs.entityUuid, navArgs.url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OpinionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        setupInput()
        observeRatings()
        observeEvents()
        // Tied to the view lifecycle and always enabled, so every system back press is consumed
        // here even when nothing navigates.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leaveIfNothingTyped()
        })
    }

    override fun onDestroyView() {
        // Subscriptions are cleared first, because their callbacks touch the binding. The adapter,
        // which outlives the view, is detached from the old RecyclerView before the binding is
        // dropped.
        disposables.clear()
        dialog = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setNavigationIcon(DrawableResources.toolbarNavigationIcon)
        tintNavigationIcon(ColorResources.toolbarNavigationIconTint)
        setNavigationOnClickListener { leaveIfNothingTyped() }
        // The toolbar starts transparent. mutate keeps the alpha change from reaching other users
        // of the same drawable.
        background?.mutate()?.alpha = 0
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        val linearLayoutManager = LinearLayoutManager(context)
        layoutManager = linearLayoutManager
        adapter = this@EntityPageFragment.adapter
        // 16 dp between items, converted to pixels.
        addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPxInt(16)))
        // Routes the adapter's opinion and respond clicks to onOpinionClicked and
        // onRespondClicked.
        this@EntityPageFragment.adapter.listener = this@EntityPageFragment
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The toolbar fades in as the entity header scrolls away.
                binding.toolbar.background?.alpha = 255 - calculateAlphaUseCase.computeAlpha(
                    binding.appBar.height * 3, recyclerView.computeVerticalScrollOffset(), 0)
                // Sent on every scroll callback with the last visible position and the item count;
                // the view model decides whether another page is needed.
                viewModel.onLoadMore(linearLayoutManager.findLastVisibleItemPosition(), linearLayoutManager.itemCount)
            }
        })
    }

    private fun setupInput() = with(binding.inputView) {
        // The subscription is added to disposables and ends with the view; a save tap goes to
        // onRateClicked.
        getInputInteraction().subscribe(viewModel::onInputInteraction).also { disposables.add(it) }
        setOnSaveListener { viewModel.onRateClicked() }
    }

    /**
     * Forwards every selection except NotRated to the view model, tagged with this page's entity
     * uuid from the nav args.
     */
    private fun observeRatings() {
        ratingViewModel.ratingSelectSubject
            .filter { it != RateType.NotRated }
            .subscribe { viewModel.onRatingSelected(RatingSelected(navArgs.entityUuid, it as RateType.Rated)) }
            .also { disposables.add(it) }
    }

    private fun observeEvents() {
        viewModel.items.observeOn(AndroidSchedulers.mainThread()).subscribe { items ->
            items.filterIsInstance<EntityToRate>().firstOrNull()?.let { ratingViewModel.updateRating(it) }
            adapter.updateItems(items)
        }.also { disposables.add(it) }
        viewModel.addEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(binding.inputView::setState).also { disposables.add(it) }
        // Events already marked dismissed are filtered out, so an event the user has seen is not
        // shown again when a recreated view subscribes.
        viewModel.toastEvents.filter { !it.isDismissed }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showRatingRequired).also { disposables.add(it) }
        viewModel.dialogEvents.filter { !it.isDismissed }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showUnsavedOpinion).also { disposables.add(it) }
        viewModel.snackbarEvents.filter { !it.isDismissed }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showSnackbar).also { disposables.add(it) }
        viewModel.errorToastsEvents.filter { !it.isDismissed }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A toast gives no dismiss callback here, so the event is marked dismissed as soon
                // as the toast is shown.
                it.isDismissed = true
                Toast.makeText(requireContext(), AppStrings.opinionsLoadError, Toast.LENGTH_SHORT).show()
            }.also { disposables.add(it) }
        viewModel.closeEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findNavController().navigateUp() }.also { disposables.add(it) }
    }

    private fun showRatingRequired(rating: RatingRequiredDialog) {
        // The event counts as dismissed once the dialog goes away by any route, button or
        // otherwise.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(rating.titleResIs)
            .setMessage(rating.message)
            .setPositiveButton(rating.positiveButtonResId, null)
            .setOnDismissListener { rating.isDismissed = true }
            .show()
    }

    private fun showUnsavedOpinion(confirmation: ConfirmationDialog) {
        // Only the positive button leaves the page; the negative button just closes the dialog,
        // and either way the event is marked dismissed.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(confirmation.titleResIs)
            .setMessage(confirmation.messageResId)
            // Leaving drops the typed opinion.
            .setPositiveButton(confirmation.positiveButtonResId) { _, _ -> viewModel.onCloseClicked() }
            .setNegativeButton(confirmation.negativeButtonResId, null)
            .setOnDismissListener { confirmation.isDismissed = true }
            .show()
    }

    private fun showSnackbar(snackbarData: SnackbarData) {
        // Anchored to the list with the event's background colour. Its callback marks the event
        // dismissed when the snackbar goes away.
        Snackbar.make(binding.recyclerView, snackbarData.messageResId, Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), snackbarData.colorResId))
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    snackbarData.isDismissed = true
                }
            })
        }.show()
    }

    private fun leaveIfNothingTyped() {
        // When canAddOpinion returns false, the fragment does nothing further and the press is
        // still consumed.
        if (viewModel.canAddOpinion()) findNavController().navigateUp()
    }

    override fun onOpinionClicked(uuid: String) {
        findNavController().navigateSafe(EntityPageFragmentDirections.actionEntityPageToOpinionDetails(uuid))
    }

    override fun onRespondClicked(uuid: String) {
        // Opens the same opinion details as a plain click, with true as the second argument.
        findNavController().navigateSafe(EntityPageFragmentDirections.actionEntityPageToOpinionDetails(uuid, true))
    }
}
