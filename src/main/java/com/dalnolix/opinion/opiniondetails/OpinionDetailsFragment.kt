/*
 * Shows one opinion with its responses, statistics and a rating control, all driven by Rx streams
 * from OpinionDetailsViewModel. Loading starts in onAttach from the navigation arguments.
 * onViewCreated sets up the views and subscribes to the view model's relays on the main thread,
 * collecting every subscription in one CompositeDisposable that onDestroyView clears. Each entity
 * emission redraws the screen, and the first one also picks the toolbar menu. Dialog and snackbar
 * items carry an isDismissed flag that the fragment sets when they close, so an already handled
 * item is filtered out if it is emitted again. Menu actions, input saves, dialog buttons and
 * rating picks all call back into the view model.
 */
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
import com.dalnolix.app.extensions.ShimmerStateHolder
import com.dalnolix.app.extensions.buildShimmerWithSize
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
import com.dalnolix.feed.presentation.answer.rating.RatingType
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

/**
 * Implements ResponseActionListener so the adapter's per-response actions come back here, and
 * hosts two view models: one for the opinion and one for the rating control.
 */
@Deprecated("")
class OpinionDetailsFragment :
    OpinionDetailsBaseFragment(), OpinionResponsesAdapter.ResponseActionListener  {

    /**
     * Handed to the adapter on its first lazy access, so injection must finish before
     * setupRecyclerView runs.
     */
    @Inject
    lateinit var ratingsFactory: RatingItemsProvider

    @Inject
    lateinit var dateFormatter: DateTextFormatter

    private val viewModel: OpinionDetailsViewModel by viewModels()

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: OpinionDetailsFullBinding? = null
    /**
     * Reading this outside the view lifetime throws because of the !!.
     */
    val binding: OpinionDetailsFullBinding
        get() = _binding!!

    /**
     * Supplies opinionUuid and respond to the initial load, and popToHome to navigateBack.
     */
    private val navArgs: OpinionDetailsFragmentArgs by navArgs()
    /**
     * Guards against inflating a menu on every entity emission, since inflateMenu adds items to
     * the existing menu each time.
     */
    private var menuInitialized = false

    /**
     * Created once per fragment; onDestroyView calls clear rather than dispose, so the same
     * container can take new subscriptions when the view is created again.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Kept as a fragment field, so it outlives a destroyed view and is reattached to the new
     * RecyclerView in setupRecyclerView.
     */
    private val adapter by lazy { OpinionResponsesAdapter(ratingsFactory) }
    /**
     * Holds whichever dialog was shown last; each show call replaces it, and onDestroyView sets it
     * to null.
     */
    private var dialog: AlertDialog? by DismissingDialogProperty()
    /**
     * Resolved lazily because requireContext only works once the fragment is attached.
     */
    private val primaryColor: Int by lazy { ContextCompat.getColor(requireContext(), ColorResources.primary) }
    private val accentColor: Int by lazy { ContextCompat.getColor(requireContext(), ColorResources.accent) }
    /**
     * The accent color is the shimmer base and the primary color the highlight, with auto start
     * on, as read back in startShimmers.
     */
    private val shimmerConfig by lazy { ColorShimmerConfig(accentColor, primaryColor, true) }

    private val ratingViewModel: RatingViewModel by viewModels()

    override fun onAttach(context: Context) {
        // Starts the load before the view exists; results arrive later through entityRelay, which
        // onViewCreated subscribes to.
        viewModel.loadOpinion(navArgs.opinionUuid, navArgs.respond)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = OpinionDetailsFullBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is nulled, so no emission can reach a
        // released view.
        disposables.clear()
        dialog = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removes the line cap so the full opinion text is shown.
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
        binding.ratingView.bindPresenter(ratingViewModel)
        binding.ratingView.setHorizontalScalableList(HorizontalScalableList(requireContext()))
        binding.ratingView.isEnabled = true

        // Every emission rebuilds the header, statistics, responses and rating from the new
        // OpinionDetails.
        viewModel.entityRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showOpinionDetails(it) }
            .let { disposables.add(it) }
        // A rating picked in the rating view is sent to the details view model for submission.
        ratingViewModel.ratingSelectSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.submitRating(it!!) }
            .let { disposables.add(it) }
    }

    /**
     * Inside run, this refers to the RecyclerView, so the fragment's adapter and listener need the
     * qualified this to avoid clashing with RecyclerView.adapter.
     */
    private fun setupRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(this@OpinionDetailsFragment.context)
        adapter = this@OpinionDetailsFragment.adapter
        this@OpinionDetailsFragment.adapter.listener = this@OpinionDetailsFragment
    }

    private fun setupToolbar() = with(binding.toolbar) {
        title = getString(AppStrings.opinionDetailsTitle)
        setNavigationIcon(DrawableResources.navigationBack)
        tintNavigationIcon(ColorResources.toolbarIcon)
    }

    /**
     * Used for other people's opinions; the report action asks the view model for options, which
     * come back through reportDialogRelay to showOpinionReportDialog.
     */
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

    /**
     * Used for the user's own opinion; setProgressVisible later swaps this item's action view for
     * a spinner.
     */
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

    /**
     * Raw input interactions go to the view model, a save calls addResponse, and the resulting
     * InputState comes back through responseStateRelay.
     */
    private fun bindInputInteractions() {
        binding.inputView.getInputInteraction().subscribe { viewModel.recordInteraction(it) }
            .let { disposables.add(it) }
        binding.inputView.setOnSaveListener {
            viewModel.addResponse()
        }
        viewModel.responseStateRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleInputState(it) }
            .let { disposables.add(it) }
    }

    /**
     * The callback is tied to viewLifecycleOwner and consumes back presses; while signed out, back
     * does nothing. When signed in, the callback removes itself before navigating so it does not
     * catch the next press.
     */
    private fun setupBackNavigation() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.isSignedIn()) {
                        remove()
                        navigateBack()
                    }
                }
            }
        )
        binding.toolbar.setNavigationOnClickListener {
            if (viewModel.isSignedIn()) {
                navigateBack()
            }
        }
    }

    /**
     * With popToHome the whole activity is finished instead of popping one destination off the
     * navigation stack.
     */
    private fun navigateBack() {
        if (navArgs.popToHome) {
            requireActivity().finish()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Both placeholders share one config; bindStatistics stops the first and bindResponses stops
     * the second once data arrives.
     */
    private fun startShimmers() = with(binding) {
        listOf(firstShimmer, secondShimmer).forEach {
            it.setShimmer(buildShimmerWithSize(shimmerConfig.baseColor, shimmerConfig.highlightColor, shimmerConfig.autoStart))
        }
    }

    /**
     * Menu choice depends on isMyOpinion and is made only on the first emission.
     */
    private fun showOpinionDetails(opinionDetails: OpinionDetails) = with(opinionDetails) {
        bindHeader(opinionDetails)
        bindOpinion(opinion)
        bindStatistics(opinionDetails)
        bindResponses(responseList)
        bindRating(opinionDetails)
        bindEntityImage(opinion.entity.image?.url)
        if (!menuInitialized) {
            if (opinion.opinion.isMyOpinion) {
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

    /**
     * For the user's own opinion the title and rating are hidden; otherwise the agree title is
     * formatted with the author's memberId.
     */
    private fun bindHeader(opinionDetails: OpinionDetails) = with(binding) {
        if (opinionDetails.opinion.opinion.isMyOpinion) {
            headerSection.agreeText.text = getString(AppStrings.ownOpinionTitle)
            titleText.hide()
            headerSection.lottieView
            ratingView.hide()
        } else {
            bindAvatar(opinionDetails.opinion.user.avatar?.url)
            headerSection.agreeText.text = getString(AppStrings.agreeLevelTitle,
                opinionDetails.opinion.user.memberId.toString())
            titleText.show()
            ratingView.show()
        }
    }

    /**
     * The count picks the plural form and is also its format argument, so a count of 3 fills the
     * plural with 3. The !! requires statistics and its count to be present, and it lets the later
     * lines use statistics without a safe call.
     */
    private fun bindStatistics(opinionDetails: OpinionDetails) = with(binding) {
        detailText.text = resources
            .getQuantityString(
                PluralStrings.responses,
                opinionDetails.opinion.opinion.statistics?.responseCount!!,
                opinionDetails.opinion.opinion.statistics.responseCount
            )
        firstShimmer.stopShimmerAndHide()
        // A count of zero shows the plain count text instead of the statistics view.
        if (opinionDetails.opinion.opinion.statistics.responseCount == 0) {
            countText.show()
            statisticsView.hide()
        } else {
            countText.hide()
            statisticsView.show()
            statisticsView.setStatistics(opinionDetails.opinion.opinion.statistics,
                opinionDetails.agreeLevelProgress)
        }
    }

    /**
     * Requires a timestamp because of the !!; tapping the avatar or the name opens the entity page
     * with its uuid and image url.
     */
    private fun bindOpinion(opinion: Opinion) = with(binding.headerSection) {
        nameText.text = opinion.entity.name
        timeText.text = dateFormatter.formatRelativeTime(opinion.opinion.timestamp!!)
        bodyText.text = opinion.opinion.text

        val listener: (View) -> Unit = {
            val directions = OpinionDetailsDirections.toEntityPage(
                opinion.entity.uuid, opinion.entity.image?.url)
            findNavController().navigateSafe(directions)
        }
        listOf(avatarView, nameText).forEach { it.setOnClickListener(listener) }
    }

    /**
     * Other people's opinions only. The anonymous RatingQuestion starts from userAgreeLevel, and
     * setUser changes only this local copy.
     */
    private fun bindRating(opinionDetails: OpinionDetails) {
        if (!opinionDetails.opinion.opinion.isMyOpinion) {
            ratingViewModel.updateRating(object : RatingQuestion {
                private var user: RateType = opinionDetails.userAgreeLevel
                override fun getRatingType(): String = RatingType.OPINION_RATING.getRawType()
                override fun getUser(): RateType = user
                override fun setUser(rateType: RateType) { user = rateType }
            })
            binding.ratingView.show()
        }
    }

    /**
     * An empty list shows listContainer and hides the RecyclerView; otherwise the adapter gets the
     * items and the list is shown.
     */
    private fun bindResponses(responseList: List<ResponseOnList>) {
        binding.secondShimmer.stopShimmerAndHide()
        when {
            responseList.isEmpty() -> with(binding) {
                listContainer.show()
                recyclerView.hide()
            }
            else -> with(binding) {
                listContainer.hide()
                adapter.itemList = responseList
                recyclerView.show()
            }
        }
    }

    private fun ShimmerFrameLayout.stopShimmerAndHide() {
        stopShimmer()
        hide()
    }

    /**
     * Discard prompts come from dialogRelay; items already closed are skipped.
     */
    private fun observeDiscardDialog() {
        viewModel.dialogRelay
            .filter { !it.isDismissed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showResponseDiscardDialog(it) }
            .let { disposables.add(it) }
    }

    /**
     * Despite its name, rateDialogRelay drives the confirmation for deleting the opinion.
     */
    private fun observeDeleteRequests() {
        viewModel.rateDialogRelay
            .filter { !it.isDismissed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showDeleteConfirmationDialog(it) }
            .let { disposables.add(it) }
    }

    /**
     * Pressing a button also dismisses the dialog, so the dismiss listener runs after either
     * button as well as on cancel, calling onDismissed and marking the item handled.
     */
    private fun showDeleteConfirmationDialog(dialog: ConfirmationDialog) {
        with(AlertDialog.Builder(requireContext())) {
            setTitle(dialog.titleResIs)
            setMessage(dialog.messageResId)
            setPositiveButton(dialog.positiveButtonResId) { _, _ ->
                viewModel.deleteOpinion()
            }
            setNegativeButton(dialog.negativeButtonResId) { _, _ -> viewModel.onLoadingDismissed() }
            setOnDismissListener {
                viewModel.onDismissed()
                dialog.isDismissed = true
            }
            this@OpinionDetailsFragment.dialog = show()
        }
    }

    /**
     * confirmRelay drives the confirmation for deleting a response.
     */
    private fun observeDeleteDialog() {
        viewModel.confirmRelay
            .filter { !it.isDismissed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showResponseConfirmationDialog(it) }
            .let { disposables.add(it) }
    }

    /**
     * Reports on the opinion itself, started from the opinion menu.
     */
    private fun observeOpinionReportDialogs() {
        viewModel.reportDialogRelay
            .filter { !it.isDismissed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showOpinionReportDialog(it) }
            .let { disposables.add(it) }
    }

    /**
     * Reports on a response; shares the option handling with the opinion report but has a
     * different positive action.
     */
    private fun observeReportDialogs() {
        viewModel.responseReportRelay
            .filter { !it.isDismissed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showResponseReportDialog(it) }
            .let { disposables.add(it) }
    }

    /**
     * No isDismissed filter here, unlike the dialog and snackbar streams.
     */
    private fun observeOpinionDeleted() {
        viewModel.opinionDeletedRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleOpinionDeleted(it) }
            .let { disposables.add(it) }
    }

    /**
     * Messages from toastRelay appear as snackbars, skipping ones already dismissed.
     */
    private fun observeResponses() {
        viewModel.toastRelay
            .filter { !it.isDismissed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showSnackbar(it) }
            .let { disposables.add(it) }
    }

    /**
     * Loading changes only the toolbar spinner; the rest of the screen is left as is.
     */
    private fun observeProgress() {
        viewModel.loadingRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setProgressVisible(it) }
            .let { disposables.add(it) }
    }

    /**
     * Looks up the response menu item; setting its action view to null brings back the item's
     * normal appearance.
     */
    private fun setProgressVisible(visible: Boolean) {
        val item = binding.toolbar.menu.findItem(ViewIds.responseMenuAction)

        when (visible) {
            true -> item.actionView = ToolbarProgressView(requireContext())
            false -> item.actionView = null
        }
    }

    /**
     * Each option picked is passed to setRating, and confirming reports the opinion's rating.
     */
    private fun showOpinionReportDialog(reportDialog: ReportDialog) {
        val actionCreator = ReportDialogBuilder(reportDialog, requireActivity()).also {
            it.onOptionSelected = { option -> viewModel.setRating(option) }
            it.onPositiveClick = { viewModel.reportOpinionRating() }
        }

        dialog = actionCreator.show()
    }

    /**
     * Same option handling as the opinion report, but confirming calls reportOpinion.
     */
    private fun showResponseReportDialog(reportDialog: ReportDialog) {
        val actionCreator = ReportDialogBuilder(reportDialog, requireActivity()).also {
            it.onOptionSelected = { option -> viewModel.setRating(option) }
            it.onPositiveClick = { viewModel.reportOpinion() }
        }

        dialog = actionCreator.show()
    }

    /**
     * Confirming deletes the response; any dismissal tells the view model through
     * onRatingDismissed and marks the item handled.
     */
    private fun showResponseConfirmationDialog(dialog: ConfirmationDialog) {
        with(AlertDialog.Builder(requireContext())) {

            setTitle(dialog.titleResIs)
            setMessage(dialog.messageResId)
            setPositiveButton(dialog.positiveButtonResId) { _, _ -> viewModel.deleteResponse() }
            setNegativeButton(dialog.negativeButtonResId) { _, _ ->
                viewModel.onEntityLoadingFailed()
            }
            setOnDismissListener {
                viewModel.onRatingDismissed()
                dialog.isDismissed = true
            }

            this@OpinionDetailsFragment.dialog = show()
        }
    }

    /**
     * Asks whether to discard the response; confirming leaves the screen.
     */
    private fun showResponseDiscardDialog(dialog: ConfirmationDialog) {
        // The negative button only closes the dialog, and dismissal just marks the item handled
        // without telling the view model.
        with(AlertDialog.Builder(requireContext())) {
            setTitle(dialog.titleResIs)
            setMessage(dialog.messageResId)
            setPositiveButton(dialog.positiveButtonResId) { _, _ -> navigateBack() }
            setNegativeButton(dialog.negativeButtonResId) { i, _ -> i.dismiss() }
            setOnDismissListener { dialog.isDismissed = true }
            this@OpinionDetailsFragment.dialog = show()
        }
    }

    private fun handleOpinionDeleted(snackbarData: SnackbarData) {
        // No-op
    }

    /**
     * Anchored to the RecyclerView; the callback marks the data dismissed however the snackbar
     * closes, so it is not shown again.
     */
    private fun showSnackbar(snackbarData: SnackbarData) {
        val recyclerView = binding.recyclerView
        recyclerView.showSnackBar {
            textResId = snackbarData.messageResId
            duration = snackbarData.duration
            configure { setState(ShimmerStateHolder.ShimmerState.Idle.INSTANCE) }
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(s: Snackbar?, i: Int) {
                    snackbarData.isDismissed = true
                }
            })
        }
    }

    /**
     * Handle a new input state in the view
     * @param inputState the new state
     */
    private fun handleInputState(inputState: InputState) {
        // A hidden input always hides the keyboard; a visible one shows it only if the field has
        // focus, and otherwise leaves the keyboard as it is.
        binding.inputView.setState(inputState)
        if (!inputState.visible) {
            requireActivity().hideKeyboard(binding.inputView.binding.input)
        } else if (binding.inputView.isInputFocused()) {
            requireActivity().showKeyboard(binding.inputView.binding.input)
        }
    }

    /**
     * Adapter callback; asks the view model to clear the rating.
     */
    override fun onRetryClicked() {
        viewModel.onRatingCleared()
    }

    /**
     * Adapter callback; the tapped user's uuid goes to reportResponse.
     */
    override fun onUserClicked(userUuid: String) {
        viewModel.reportResponse(userUuid)
    }
}
