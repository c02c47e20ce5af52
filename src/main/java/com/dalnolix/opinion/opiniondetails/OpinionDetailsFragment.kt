package com.dalnolix.opinion.opiniondetails

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.AppStrings
import com.dalnolix.PluralStrings
import com.dalnolix.ResMenus
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.ColorShimmerConfig
import com.dalnolix.app.extensions.SnackbarViewConfig
import com.dalnolix.app.extensions.createShimmer
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.hideKeyboard
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.app.extensions.show
import com.dalnolix.app.extensions.showKeyboard
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.app.extensions.tintNavigationIcon
import com.dalnolix.app.presentation.DismissingDialogProperty
import com.dalnolix.app.presentation.DateTextFormatter
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.databinding.OpinionDetailsFullBinding
import com.dalnolix.feed.presentation.answer.rating.RatingCategory
import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider
import com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.opinion.details.presentation.ConfirmationDialog
import com.dalnolix.opinion.details.presentation.SnackbarData
import com.dalnolix.opinion.details.presentation.add.InputState
import com.dalnolix.opinion.opiniondetails.mappers.ReportDialogBuilder
import com.dalnolix.survey.question.RatingQuestion
import com.dalnolix.user.presentation.RateType
import javax.inject.Inject

@Deprecated("")
class OpinionDetailsFragment :
    OpinionDetailsBaseFragment(), OpinionResponsesAdapter.ResponseActionListener  {

    @Inject
    lateinit var ratingsFactory: RatingItemsProvider

    @Inject
    lateinit var dateFormatter: DateTextFormatter

    private val viewModel: OpinionDetailsViewModel by viewModels()

    private var _binding: OpinionDetailsFullBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    val binding: OpinionDetailsFullBinding
        get() = _binding!!

    private val navArgs: OpinionDetailsFragmentArgs by navArgs()
    /**
     * The toolbar menu is inflated once, on the first details emission; inflating again on later
     * emissions would append a second copy of the items.
     */
    private var menuInitialized = false

    private val disposables by lazy { CompositeDisposable() }
    /**
     * Lazy because ratingsFactory is injected after construction; building the adapter in a plain
     * initializer would read the lateinit before it is set and throw.
     */
    private val adapter by lazy { OpinionResponsesAdapter(ratingsFactory) }
    private var dialog: AlertDialog? by DismissingDialogProperty()
    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val primaryColor: Int by lazy { ContextCompat.getColor(requireContext(), ColorResources.primary) }
    private val accentColor: Int by lazy { ContextCompat.getColor(requireContext(), ColorResources.accent) }
    private val shimmerConfig by lazy { ColorShimmerConfig(accentColor, primaryColor, true) }

    private val ratingViewModel: RatingViewModel by viewModels()

    override fun onAttach(context: Context) {
        // This runs on every attach, before any view exists, so the load is requested again
        // whenever the fragment is reattached; results are observed from onViewCreated.
        viewModel.loadOpinion(navArgs.opinionUuid, navArgs.respond)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = OpinionDetailsFullBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        disposables.d()
        dialog = null
        super.onDestroyView()
        // Cleared last, after the other teardown steps, so those steps can still reach the views;
        // from here on binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No line cap, so the full opinion text is shown on this screen.
        binding.headerSection.bodyText.maxLines = Integer.MAX_VALUE
        setupToolbar()
        setupRecyclerView()
        startShimmers()
        bindInputInteractions()
        observeDiscardDialog()
        observeDeleteRequests()
        observeDeleteDialog()
        observeResponses()
        setupBackNavigation()
        observeProgress()
        observeOpinionDeleted()
        observeOpinionReportDialogs()
        observeReportDialogs()

        binding.headerSection.bodyText.setTextIsSelectable(true)
        binding.rating.bindPresenter(ratingViewModel)
        binding.rating.horizontalScalableList = HorizontalScalableList(requireContext())
        binding.rating.isEnabled = true

        viewModel.opinionDetailsRelay
            .Y(AndroidSchedulers.a())
            .g0 { showOpinionDetails(it) }
            .let { disposables.a(it) }
        ratingViewModel.ratingSelectSubject
            .Y(AndroidSchedulers.a())
            .g0 { viewModel.onRatingSelected(it!!) }
            .let { disposables.a(it) }
    }

    private fun setupRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(this@OpinionDetailsFragment.context)
        adapter = this@OpinionDetailsFragment.adapter
        // The fragment receives the adapter's response actions through onResponseSubmitted and
        // onUserUuidSelected.
        this@OpinionDetailsFragment.adapter.listener = this@OpinionDetailsFragment
    }

    private fun setupToolbar() = with(binding.toolbar) {
        title = getString(AppStrings.opinionDetailsTitle)
        setNavigationIcon(DrawableResources.navigationBack)
        tintNavigationIcon(ColorResources.toolbarIcon)
    }

    private fun setupOpinionMenu() = with(binding.toolbar) {
        inflateMenu(ResMenus.opinionMenu)
        setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                ViewIds.opinionMenuAction -> {
                    viewModel.loadReportOptions()
                    true
                }
                else -> false
            }
        }
    }

    private fun setupResponseMenu() = with(binding.toolbar) {
        inflateMenu(ResMenus.responseMenu)
        setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                ViewIds.responseMenuAction -> {
                    viewModel.onRatingAccepted()
                    true
                }
                else -> false
            }
        }
    }

    private fun bindInputInteractions() {
        binding.inputView.inputInteraction.g0 { viewModel.onResponseInputInteraction(it) }
            .let { disposables.a(it) }
        binding.inputView.setOnSaveListener {
            viewModel.submitRating()
        }
        viewModel.responseRelay
            .Y(AndroidSchedulers.a())
            .g0 { handleInputState(it) }
            .let { disposables.a(it) }
    }

    private fun setupBackNavigation() {
        // Tied to viewLifecycleOwner, so the callback goes away with the view. While signed out it
        // stays enabled and swallows back presses. When signed in it removes itself first so that
        // back is not intercepted again during navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.isSignedIn) {
                        remove()
                        navigateBack()
                    }
                }
            }
        )
        binding.toolbar.setNavigationOnClickListener {
            if (viewModel.isSignedIn) {
                navigateBack()
            }
        }
    }

    private fun navigateBack() {
        // finishOnExit closes the whole activity instead of popping this destination.
        if (navArgs.finishOnExit) {
            requireActivity().finish()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun startShimmers() = with(binding) {
        listOf(statsLoadingPlaceholder, responsesLoadingPlaceholder).forEach {
            it.setShimmer(createShimmer(shimmerConfig.baseColor, shimmerConfig.highlightColor, shimmerConfig.autoStart))
        }
    }

    /**
     * Runs on every details emission and rebinds header, body, stats, responses and rating each
     * time.
     */
    private fun showOpinionDetails(opinionDetails: OpinionDetails) = with(opinionDetails) {
        bindHeader(opinionDetails)
        bindOpinion(opinion)
        bindStatistics(opinionDetails)
        bindResponses(responseList)
        bindRating(opinionDetails)
        bindEntityImage(opinion.entity.image?.url)
        // The menu kind is fixed by isOwn on the first emission; later emissions only rebind
        // content.
        if (!menuInitialized) {
            if (opinion.opinion.isOwn) {
                setupResponseMenu()
            } else {
                setupOpinionMenu()
            }
            menuInitialized = true
        }
    }

    private fun bindEntityImage(entityImageUrl: String?) {
        // No-op
    }

    private fun bindAvatar(avatarUrl: String?) {
        // No-op
    }

    private fun bindHeader(opinionDetails: OpinionDetails) = with(binding) {
        if (opinionDetails.opinion.opinion.isOwn) {
            headerSection.agreeText.text = getString(AppStrings.ownOpinionTitle)
            agreeLevelHeader.hide()
            headerSection.lottieView
            rating.hide()
        } else {
            bindAvatar(opinionDetails.opinion.user.avatar?.url)
            // The user's agree level is inserted into the title as text.
            headerSection.agreeText.text = getString(AppStrings.agreeLevelTitle,
                opinionDetails.opinion.user.agreeLevel.toString())
            agreeLevelHeader.show()
            rating.show()
        }
    }

    private fun bindStatistics(opinionDetails: OpinionDetails) = with(binding) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // statistics must be non-null here or the !! throws, and that check lets the lines below
        // read it directly.
        detailText.text = resources
            .getQuantityString(
                PluralStrings.responses,
                opinionDetails.opinion.opinion.statistics?.responseCount!!,
                opinionDetails.opinion.opinion.statistics.responseCount
            )
        statsLoadingPlaceholder.stopShimmerAndHide()
        // Zero responses shows the empty placeholder instead of an empty stats view.
        if (opinionDetails.opinion.opinion.statistics.responseCount == 0) {
            statsEmptyPlaceholder.show()
            stats.hide()
        } else {
            statsEmptyPlaceholder.hide()
            stats.show()
            stats.setStatistics(opinionDetails.opinion.opinion.statistics,
                opinionDetails.agreeLevelProgress)
        }
    }

    private fun bindOpinion(opinion: Opinion) = with(binding.headerSection) {
        nameText.text = opinion.entity.name
        // The opinion date must be non-null, or this throws.
        timeText.text = dateFormatter.formatRelativeTime(opinion.opinion.date!!)
        bodyText.text = opinion.opinion.text

        // The avatar and the name share this listener, and both open the entity page.
        val listener: (View) -> Unit = {
            val directions = OpinionDetailsDirections.toEntityPage(
                opinion.entity.uuid, opinion.entity.image?.url)
            findNavController().navigateSafe(directions)
        }
        listOf(avatarView, nameText).forEach { it.setOnClickListener(listener) }
    }

    private fun bindRating(opinionDetails: OpinionDetails) {
        // Only other users' opinions get a rating question; for own opinions bindHeader has
        // already hidden the rating view.
        if (!opinionDetails.opinion.opinion.isOwn) {
            ratingViewModel.setQuestion(object : RatingQuestion {
                override val ratingType: String = RatingCategory.OPINION_RATING.value
                override var rating: RateType = opinionDetails.userRating
            })
            binding.rating.show()
        }
    }

    private fun bindResponses(responseList: List<Any>) {
        // The loading placeholder is removed whether or not any responses came back.
        binding.responsesLoadingPlaceholder.stopShimmerAndHide()
        when {
            responseList.isEmpty() -> with(binding) {
                responsesEmptyPlaceholder.show()
                recyclerView.hide()
            }
            else -> with(binding) {
                responsesEmptyPlaceholder.hide()
                adapter.setItemList(responseList)
                recyclerView.show()
            }
        }
    }

    private fun ShimmerFrameLayout.stopShimmerAndHide() {
        d()
        hide()
    }

    private fun observeDiscardDialog() {
        viewModel.discardDialogRelay
            .E { !it.handled }
            .Y(AndroidSchedulers.a())
            .g0 { showResponseDiscardDialog(it) }
            .let { disposables.a(it) }
    }

    private fun observeDeleteRequests() {
        viewModel.confirmRelay
            .E { !it.handled }
            .Y(AndroidSchedulers.a())
            .g0 { showDeleteConfirmationDialog(it) }
            .let { disposables.a(it) }
    }

    private fun showDeleteConfirmationDialog(dialog: ConfirmationDialog) {
        with(AlertDialog.Builder(requireContext())) {
            setTitle(dialog.titleResId)
            setMessage(dialog.messageResId)
            setPositiveButton(dialog.positiveButtonResId) { _, _ ->
                viewModel.deleteOpinion()
            }
            setNegativeButton(dialog.negativeButtonResId) { _, _ -> viewModel.onDeleteCancelled() }
            setOnDismissListener {
                viewModel.onDismissed()
                // Marking handled on dismiss rather than in a button covers every way the dialog
                // closes, including back and outside taps.
                dialog.handled = true
            }
            // Kept in the dialog property, which onDestroyView sets to null.
            this@OpinionDetailsFragment.dialog = show()
        }
    }

    private fun observeDeleteDialog() {
        viewModel.rateDialogRelay
            .E { !it.handled }
            .Y(AndroidSchedulers.a())
            .g0 { showResponseConfirmationDialog(it) }
            .let { disposables.a(it) }
    }

    private fun observeOpinionReportDialogs() {
        viewModel.opinionReportDialogRelay
            .E { !it.handled }
            .Y(AndroidSchedulers.a())
            .g0 { showOpinionReportDialog(it) }
            .let { disposables.a(it) }
    }

    private fun observeReportDialogs() {
        viewModel.reportDialogRelay
            .E { !it.handled }
            .Y(AndroidSchedulers.a())
            .g0 { showResponseReportDialog(it) }
            .let { disposables.a(it) }
    }

    private fun observeOpinionDeleted() {
        viewModel.toastRelay
            .Y(AndroidSchedulers.a())
            .g0 { handleOpinionDeleted(it) }
            .let { disposables.a(it) }
    }

    private fun observeResponses() {
        viewModel.responseReportRelay
            .E { !it.handled }
            .Y(AndroidSchedulers.a())
            .g0 { showSnackbar(it) }
            .let { disposables.a(it) }
    }

    private fun observeProgress() {
        viewModel.loadingRelay
            .Y(AndroidSchedulers.a())
            .g0 { setProgressVisible(it) }
            .let { disposables.a(it) }
    }

    private fun setProgressVisible(visible: Boolean) {
        val item = binding.toolbar.menu.findItem(ViewIds.responseMenuAction)

        when (visible) {
            // While loading, a progress view takes the place of the menu action; null gives back
            // its normal icon.
            true -> item.actionView = ToolbarProgressView(requireContext())
            false -> item.actionView = null
        }
    }

    private fun showOpinionReportDialog(reportDialog: ReportDialog) {
        val actionCreator = ReportDialogBuilder(reportDialog, requireActivity()).also {
            // Both report dialogs record the chosen option the same way and differ only in what
            // the positive button submits.
            it.setOnOptionSelected { option -> viewModel.setRating(option) }
            it.setOnPositiveClick { viewModel.submitOpinionReport() }
        }

        dialog = actionCreator.show()
    }

    private fun showResponseReportDialog(reportDialog: ReportDialog) {
        val actionCreator = ReportDialogBuilder(reportDialog, requireActivity()).also {
            it.setOnOptionSelected { option -> viewModel.setRating(option) }
            it.setOnPositiveClick { viewModel.submitResponseReport() }
        }

        dialog = actionCreator.show()
    }

    private fun showResponseConfirmationDialog(dialog: ConfirmationDialog) {
        with(AlertDialog.Builder(requireContext())) {

            setTitle(dialog.titleResId)
            setMessage(dialog.messageResId)
            setPositiveButton(dialog.positiveButtonResId) { _, _ -> viewModel.addResponse() }
            setNegativeButton(dialog.negativeButtonResId) { _, _ ->
                viewModel.onRatingCleared()
            }
            setOnDismissListener {
                viewModel.onRatingDismissed()
                // Set on any dismissal, so a closed dialog is not shown again.
                dialog.handled = true
            }

            this@OpinionDetailsFragment.dialog = show()
        }
    }

    /**
     * Asks whether to discard the response; confirming leaves the screen.
     */
    private fun showResponseDiscardDialog(dialog: ConfirmationDialog) {
        with(AlertDialog.Builder(requireContext())) {
            setTitle(dialog.titleResId)
            setMessage(dialog.messageResId)
            // Confirming drops the response and leaves through the same path as the back button.
            setPositiveButton(dialog.positiveButtonResId) { _, _ -> navigateBack() }
            setNegativeButton(dialog.negativeButtonResId) { i, _ -> i.dismiss() }
            // The negative button only dismisses, which still reaches this listener and marks the
            // dialog handled.
            setOnDismissListener { dialog.handled = true }
            this@OpinionDetailsFragment.dialog = show()
        }
    }

    private fun handleOpinionDeleted(snackbarData: SnackbarData) {
        // No-op
    }

    private fun showSnackbar(snackbarData: SnackbarData) {
        val recyclerView = binding.recyclerView
        recyclerView.showSnackBar {
            setTextResId(snackbarData.messageResId)
            setDuration(snackbarData.duration)
            view {
                setState(SnackbarViewConfig.State.Idle)
            }
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Handled is set whatever the dismiss reason.
                override fun onDismissed(s: Snackbar?, i: Int) {
                    snackbarData.handled = true
                }
            })
        }
    }

    /**
     * Handle a new input state in the view
     * @param inputState the new state
     */
    private fun handleInputState(inputState: InputState) {
        binding.inputView.setState(inputState)
        // A hidden input always closes the keyboard. A visible one opens it only if the input
        // already has focus, so showing the input does not pop the keyboard up unasked.
        if (!inputState.visible) {
            requireActivity().hideKeyboard(binding.inputView.binding.input)
        } else if (binding.inputView.hasFocus) {
            requireActivity().showKeyboard(binding.inputView.binding.input)
        }
    }

    override fun onResponseSubmitted() {
        viewModel.onResponseSubmitted()
    }

    /**
     * The selected user's uuid identifies which response gets reported.
     */
    override fun onUserUuidSelected(userUuid: String) {
        viewModel.reportResponse(userUuid)
    }
}
