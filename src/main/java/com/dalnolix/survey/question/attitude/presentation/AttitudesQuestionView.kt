/*
 * Shows one attitudes survey question as a horizontally paging row of cards between a header and a
 * submit footer. The view measures the free card height once and hands it to an activity-scoped
 * view model. After `initialize`, it binds each model from that view model on the main thread and
 * passes adapter ratings back. Tapping a card opens a preview activity through `launchForResults`.
 * The returned rating is then applied to the matching card before the postponed shared-element
 * transition resumes. Stream subscriptions are disposed when window focus is lost or the view
 * detaches, and rebuilt when focus returns.
 */
package com.dalnolix.survey.question.attitude.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.dalnolix.DimenResources
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.linearLayoutManager
import com.dalnolix.app.extensions.getMarginLayoutParams
import com.dalnolix.app.extensions.isRtl
import com.dalnolix.app.extensions.scrollToPositionCentered
import com.dalnolix.app.listeners.LayoutChangeCallback
import com.dalnolix.app.presentation.SpacingItemDecoration
import com.dalnolix.databinding.FeedQuestionCardBinding2
import com.dalnolix.feed.presentation.answer.FeedMode
import com.dalnolix.survey.question.SurveyQuestionEvent
import com.dalnolix.survey.question.SurveyQuestionView
import com.dalnolix.user.presentation.RateType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

@StabilityInferred(parameters = 0)
class AttitudesQuestionView : ConstraintLayout, SurveyQuestionView {

    /**
     * Emits SUBMIT_CLICKED for every footer button click; answer validity is not checked here.
     */
    override val interaction: PublishSubject<SurveyQuestionEvent> = PublishSubject.create()
    /**
     * Never emits: `Observable.empty()` completes at once.
     */
    override val answerState: Observable<Unit> = Observable.empty()
    
    private val itemSpacing = DensityUtils.dpToPxInt(8)

    private val sidePadding = DensityUtils.dpToPxInt(32)
    /**
     * Only the first bound model may move the list to its stored position; later models leave the
     * user's scroll alone.
     */
    private var initialPositionPending = true
    private val attitudesAdapter by lazy { AttitudeAdapter(activity, sidePadding) }

    /**
     * The context must be a FragmentActivity, or first use of this, or of the adapter built from
     * it, throws ClassCastException.
     */
    private val activity by lazy { context as FragmentActivity }
    private val ratingsDisposable by lazy { DisposableHolder() }
    private val dataDisposable by lazy { DisposableHolder() }
    private val scrollDisposable by lazy { DisposableHolder() }
    private val openPreviewDisposable by lazy { DisposableHolder() }
    private val interactionDisposable by lazy { DisposableHolder() }
    /**
     * Returned by `isAnswerValid`; `bindData` sets it from the ratings.
     */
    private var answered = false
    private var skipping = true

    private lateinit var binding: FeedQuestionCardBinding2
    /**
     * Assigned only in `initialize`, which must run before the first layout change, scroll or
     * window focus gain, since those paths read it.
     */
    private lateinit var viewModel: AttitudeSurveyViewModel
    /**
     * Must be assigned before any card is tapped, because `openAttitudePreview` calls it.
     */
    lateinit var launchForResults: (Intent) -> Unit

    constructor(context: Context) : super(context) {
        binding = FeedQuestionCardBinding2.inflate(LayoutInflater.from(getContext()), this)
        elevation = resources.getDimension(DimenResources.dimen6)
        clipToPadding = false
        clipChildren = false

        // Only registers a listener; the view model is not read until the first layout change.
        addLayoutListener()
        setupHeader()
        setupRecycler()
        // The click subscription needs no view model, so it can start before `initialize`.
        subscribeSubmit()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        binding = FeedQuestionCardBinding2.inflate(LayoutInflater.from(getContext()), this)
        elevation = resources.getDimension(DimenResources.dimen6)
        clipToPadding = false
        clipChildren = false

        addLayoutListener()
        setupHeader()
        setupRecycler()
        subscribeSubmit()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding = FeedQuestionCardBinding2.inflate(LayoutInflater.from(getContext()), this)
        elevation = resources.getDimension(DimenResources.dimen6)
        clipToPadding = false
        clipChildren = false

        addLayoutListener()
        setupHeader()
        setupRecycler()
        subscribeSubmit()
    }

    /**
     * The view model is keyed by uuid inside the activity, so views given the same uuid share
     * state. Scrolling subscribes now only if the window is focused; otherwise a later focus gain
     * subscribes it.
     */
    fun initialize(uuid: String, viewModelProvider: ViewModelLocator) {
        attitudesAdapter.viewModelProvider = viewModelProvider
        viewModel = viewModelProvider.getKeyedActivityViewModel(activity, uuid, AttitudeSurveyViewModel::class.java)
        viewModel.loadSurvey(uuid)

        subscribeData()
        subscribeOpenPreview()
        if (activity.hasWindowFocus()) {
            subscribeScroll()
        }
    }

    override fun onBackPressed() {
        /* no-op */
    }

    override fun onSelectionChanged() {
        binding.footerView.restoreSubmitWidth()
    }

    /**
     * The adapter is disposed before this view's own subscriptions.
     */
    override fun onDetachedFromWindow() {
        attitudesAdapter.dispose()
        disposeAll()
        super.onDetachedFromWindow()
    }

    /**
     * Losing focus, for example while the preview activity is on top, drops every subscription,
     * including submit clicks; regaining focus restores all of them.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        if (hasWindowFocus) {
            subscribeAll()
        } else {
            disposeAll()
        }
    }

    /**
     * Each model replaces the rating subscription, so exactly one adapter stream feeds
     * `selectRating`.
     */
    private fun bindData(model: AttitudesSurveyModel) {
        binding.headerView.setSurveyName(model.surveyName)
        binding.headerView.setQuestionLabel(model.question)

        ratingsDisposable.replace(attitudesAdapter.ratingChanges.subscribe(viewModel::selectRating))

        attitudesAdapter.setAvailableHeight(model.availableHeight)
        attitudesAdapter.setItems(model.attitudes)
        // An empty attitude list counts as answered, since `all` is true on no elements.
        setAnswered(model.attitudes.all { it.user is RateType.Rated })

        // Example: currentPosition 3 on the first bind scrolls to card 3; -1, or any later bind,
        // gives null and no scroll.
        val desiredPosition = model.currentPosition.takeUnless { it == -1 || !initialPositionPending }

        desiredPosition?.let { setAttitudesPosition(it) }
        initialPositionPending = false
    }

    private fun disposeAll() {
        listOf(ratingsDisposable, dataDisposable, scrollDisposable, openPreviewDisposable, interactionDisposable)
            .forEach(DisposableHolder::dispose)
    }

    /**
     * Example: a top margin of 8 and a bottom margin of 12 give 20.
     */
    private fun verticalMargins(view: View) = with(view.getMarginLayoutParams()) {
        topMargin + bottomMargin
    }

    private fun openAttitudePreview(openPreview: AttitudeSurveyViewModel.OpenPreview) {
        val intent = AttitudeActivity.createIntent(
            context,
            openPreview.surveyUuid,
            openPreview.questionUuid,
            openPreview.position,
        )
        launchForResults(intent)
    }

    // Holds the shared-element transition until the list can show the returned rating.
    private fun applyRatingWhenDrawn(adapterPosition: Int, rateOrdinal: Int) {
        // Postponing happens on both paths, and `applyRating` always restarts the transition.
        activity.supportPostponeEnterTransition()
        if (binding.recyclerView.isAttachedToWindow) {
            applyRating(adapterPosition, rateOrdinal)
        } else {
            // The listener removes itself on first use so the rating is applied once; returning
            // true lets that frame draw.
            binding.recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                    applyRating(adapterPosition, rateOrdinal)
                    return true
                }
            })
        }
    }

    /**
     * Missing extras fall back to NO_POSITION and Int.MIN_VALUE, and those values are still passed
     * on.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val adapterPosition = data.getIntExtra("adapterPosition", RecyclerView.NO_POSITION)
            val rateOrdinal = data.getIntExtra("rateOrdinal", Int.MIN_VALUE)
            applyRatingWhenDrawn(adapterPosition, rateOrdinal)
        }
    }

    /**
     * NO_POSITION is ignored. Any other index smooth-scrolls there, then the view model's next
     * index is reset.
     */
    private fun scrollToCard(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            binding.recyclerView.smoothScrollToPosition(position)
            viewModel.resetNextIndex()
        }
    }

    private fun addLayoutListener() {
        this.addOnLayoutChangeListener(object : LayoutChangeCallback {
            override fun onLayoutChanged() {
                // Removing the listener on its first callback means the height is reported once;
                // later resizes send no new value.
                this@AttitudesQuestionView.removeOnLayoutChangeListener(this)
                viewModel.setAvailableHeight(availableCardHeight)
            }
        })
    }

    private fun applyRating(adapterPosition: Int, rateId: Int) {
        // If the card is off screen or of another holder type, no rating view is updated. The
        // transition still starts, and the next position is still requested.
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition)
        val rating = viewModel.getRatingForIndex(rateId)
        if (holder is AttitudeAdapter.AttitudeViewHolder) {
            holder.ratingView?.setRate(rating)
        }
        activity.supportStartPostponedEnterTransition()
        viewModel.requestNextPosition(adapterPosition)
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            // Horizontal paging with one card snapped at a time by the PagerSnapHelper.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = attitudesAdapter
            addItemDecoration(SpacingItemDecoration(
                sidePadding,
                itemSpacing,
                context.isRtl(),
            ))
            PagerSnapHelper().attachToRecyclerView(this)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This can be NO_POSITION while no card is fully visible mid-scroll, and it is
                    // forwarded unchanged.
                    val currentPosition = recyclerView.linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    viewModel.setCurrentPosition(currentPosition)
                }
            })
        }
    }

    private fun setupHeader() {
        // Header and footer both use the FEED style; submit is enabled whatever the answered
        // state.
        FeedMode.FEED.also { scheme ->
            binding.headerView.setStyle(scheme)
            binding.footerView.setStyle(scheme)
            binding.footerView.setSubmitButtonEnabled(true)
        }
    }

    private fun subscribeAll() {
        // Clicks are resubscribed first; the remaining three subscriptions read the view model.
        subscribeSubmit()
        subscribeData()
        subscribeScroll()
        subscribeOpenPreview()
    }

    private fun subscribeScroll() {
        val ds = viewModel.nextIndexStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::scrollToCard)
        scrollDisposable.replace(ds)
    }

    private fun subscribeData() {
        val ds = viewModel.modelStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::bindData)
        dataDisposable.replace(ds)
    }

    private fun subscribeSubmit() {
        // The old clicks() goes first: disposed after the new one, it would clear the button's listener.
        interactionDisposable.dispose()
        interactionDisposable.replace(
            binding.footerView.binding.button.clicks().subscribe {
                interaction.onNext(SurveyQuestionEvent.SUBMIT_CLICKED)
            },
        )
    }

    private val availableCardHeight: Int
        get() {
            // Example: footer top 900 minus header bottom 200 gives 700. Recycler margins of 16
            // and header margins of 24 leave 660.
            val height = binding.footerView.top - binding.headerView.bottom
            return height - verticalMargins(binding.recyclerView) - verticalMargins(binding.headerView)
        }

    private fun subscribeOpenPreview() {
        // Reassigned on each subscribe so a card tap always reaches the current view model.
        attitudesAdapter.attitudeClicked = viewModel::openPreview
        val ds = viewModel.openPreviewStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::openAttitudePreview)
        openPreviewDisposable.replace(ds)
    }

    private fun setAttitudesPosition(position: Int) = with(binding.recyclerView) {
        // Uses the same padding and spacing as the item decoration, so the target card lands
        // centered.
        scrollToPositionCentered(position, sidePadding, itemSpacing)
    }

    override fun isAnswerValid(): Boolean {
        // False until a bound model has every attitude rated.
        return answered
    }

    override fun onSubmitClicked() {
        /* no-op */
    }

    fun setAnswered(answered: Boolean) {
        this.answered = answered
    }

    fun setSkipping(skipping: Boolean) {
        this.skipping = skipping
    }

    override fun setScrollProgress(progress: Float) {
        // Forwarded to the footer unchanged.
        binding.footerView.setScrollProgress(progress)
    }
}
