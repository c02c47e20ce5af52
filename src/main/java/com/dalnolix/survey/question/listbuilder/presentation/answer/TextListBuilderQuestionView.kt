/*
 * Renders a list-builder survey question as a card that shows a header, a list of chosen items
 * with a placeholder for when the list is empty, and a footer with a submit button. A
 * ListBuilderAnswerViewModel is handed in through onViewModelReady. When the view is attached it
 * subscribes to click streams, to selectionStream for the header text and to itemsStream for the
 * chosen items. It clears all of these when detached. The view model must therefore be set before
 * the view is attached, before answerState is read and before any item is tapped.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.subjects.Subject

import io.reactivex.subjects.PublishSubject

import io.reactivex.disposables.CompositeDisposable

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.transition.Fade
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.dalnolix.ColorResources
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.isLandscape
import com.dalnolix.app.extensions.makeInvisible
import com.dalnolix.app.extensions.show
import com.dalnolix.app.presentation.VerticalSpacingItemDecoration
import com.dalnolix.databinding.FeedQuestionDetailBinding
import com.dalnolix.feed.presentation.answer.FeedMode
import com.dalnolix.survey.question.QuestionHost
import com.dalnolix.survey.question.SurveyQuestionEvent
import com.dalnolix.survey.question.SurveyQuestionView
import com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchActivity

class TextListBuilderQuestionView : CardView, SurveyQuestionView, QuestionHost {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Built lazily from the lateinit viewModel, so reading it before setViewModel throws
     * UninitializedPropertyAccessException.
     */
    override val answerState by lazy { viewModel.statusStream }

    /**
     * A PublishSubject, so a subscriber only receives SUBMIT_CLICKED and SELECTION_CHANGED events
     * emitted after it subscribes.
     */
    override val interaction: Subject<SurveyQuestionEvent> = PublishSubject.create()

    /**
     * Lazy because binding is initialized further down; the list is first built inside init, after
     * binding exists.
     */
    private val placeholderViews: List<View> by lazy {
        listOf(
            binding.imageView,
            binding.titleText
        )
    }
    /**
     * Shown only when the chosen-item list is non-empty; hidden together with placeholderViews
     * during init.
     */
    private val contentViews: List<ViewGroup> by lazy {
        listOf(
            binding.recyclerView,
            binding.includedSection.root
        )
    }

    /**
     * Set only through setViewModel or onViewModelReady; every subscription and click handler
     * reads it.
     */
    private lateinit var viewModel: ListBuilderAnswerViewModel
    private val disposables = CompositeDisposable()

    private val descriptorAdapter = AnswerAdapter()
    /**
     * Both values are converted from dp once: itemSpacing (4 dp) goes to the landscape-only
     * decoration, and gridSpacing (2 dp) goes to the vertical decoration used in every
     * orientation.
     */
    private val itemSpacing = DensityUtils.dpToPxInt(DEFAULT_ROW_SPACING)
    private val gridSpacing = DensityUtils.dpToPxInt(DEFAULT_COLUMN_SPACING)
    private val spanCount = DEFAULT_SPAN_COUNT
    /**
     * Both flags hold the last values passed to applyAnswerState; answered backs isAnswerValid.
     */
    private var skipping = false
    private var answered = false

    /**
     * Inflated with this card as the parent, so the layout becomes the card's content.
     */
    val binding = FeedQuestionDetailBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Everything starts hidden, so neither the placeholder nor the list shows until itemsStream
     * first emits.
     */
    init {
        setupRecyclerView()
        configureCard()
        descriptorAdapter.setListener(object : AnswerAdapter.AnswerClickListener {
            // A tap on a listed item removes it from the selection; the shortened list comes back
            // through itemsStream and is redrawn there.
            override fun onItemSelected(descriptor: SelectedItem) {
                viewModel.removeSelection(descriptor)
            }
        })
        binding.footerView.binding.button.isEnabled = false

        hidePlaceholderViews()
        hideContentViews()
    }

    /**
     * The adapter receives the list even when it is empty, so any rows from before are cleared
     * while the placeholder shows.
     */
    private fun updateDescriptors(descriptorList: List<SelectedItem>) {
        when (descriptorList.isEmpty()) {
            true -> showEmptyState()
            else -> showContentState()
        }
        descriptorAdapter.setItems(descriptorList)
    }

    private fun bindQuestion(question: QuestionKey) {
        with(binding) {
            headerView.setSurveyName(question.surveyName)
            headerView.setQuestionLabel(question.questionLabel)
        }
    }

    /**
     * Landscape gives a grid of DEFAULT_SPAN_COUNT (2) columns; any other orientation gives a
     * single vertical column.
     */
    private fun createLayoutManager(isInLandscape: Boolean): RecyclerView.LayoutManager = when (isInLandscape) {
        true -> GridLayoutManager(context, spanCount)
        else -> LinearLayoutManager(context)
    }

    private fun showEmptyState(){
        showPlaceholderViews()
        hideContentViews()
    }

    private fun showContentState() {
        hidePlaceholderViews()
        showContentViews()
    }

    private fun hideContentViews() {
        contentViews.forEach {
            it.makeInvisible()
        }
    }

    private fun hidePlaceholderViews() {
        placeholderViews.forEach {
            it.makeInvisible()
        }
    }

    /**
     * Orientation is checked once, here in init. Only landscape adds the second decoration with
     * itemSpacing.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager =
                createLayoutManager(isLandscape())
            adapter = descriptorAdapter
            addItemDecoration(
                VerticalSpacingItemDecoration(
                    0,
                    gridSpacing
                )
            )
            if (this.isLandscape()) {
                addItemDecoration(
                    RatingMeasuredListener(itemSpacing)
                )
            }
            isNestedScrollingEnabled = false
        }
    }

    /**
     * The context must be an Activity, or the cast throws. The fade exit transition is set before
     * startActivity so that the scene transition uses it.
     */
    private fun openSearch(searchClicked: ListBuilderAnswerViewModel.SearchClicked) {
        val activity = context as Activity
        activity.window.exitTransition = Fade(Fade.OUT)
        val intent = ListBuilderSearchActivity.createIntent(
            context,
            searchClicked.surveyUuid,
            searchClicked.questionUuid,
            searchClicked.questionType,
            searchClicked.elementsType
        )
        context.startActivity(
            intent, ActivityOptions
                .makeSceneTransitionAnimation(activity)
                .toBundle()
        )
    }

    private fun showPlaceholderViews() {
        placeholderViews.forEach {
            it.show()
        }
    }

    /**
     * Fills the parent with 16 dp margins on the left, top and right and 24 dp at the bottom; zero
     * elevation and radius make the card flat and square.
     */
    private fun configureCard() {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(
                DensityUtils.dpToPxInt(16),
                DensityUtils.dpToPxInt(16),
                DensityUtils.dpToPxInt(16),
                DensityUtils.dpToPxInt(24)
            )
        }

        cardElevation = DensityUtils.dpToPx(0f)
        radius = DensityUtils.dpToPx(0f)
        setCardBackgroundColor(ContextCompat.getColor(context, ColorResources.cardBackground))
        binding.headerView.setStyle(FeedMode.FEED)
        binding.footerView.setStyle(FeedMode.FEED)
        binding.footerView.setSubmitButtonEnabled(true)
    }

    private fun showContentViews() {
        contentViews.forEach {
            it.show()
        }
    }

    /**
     * Taps on the image, the title or the included section all open search. buildSearchParams runs
     * at click time, so the current view-model state is used.
     */
    private fun bindClicks() {
        binding.imageView.clicks()
            .mergeWith(binding.includedSection.root.clicks())
            .mergeWith(binding.titleText.clicks())
            .map { viewModel.buildSearchParams() }
            .subscribe { openSearch(it) }
            .also { disposables.add(it) }

        binding.footerView.binding.button.clicks()
            .subscribe(::submitClicked)
            .also { disposables.add(it) }
    }

    /**
     * The parameter is ignored; it exists only so the method matches the Unit emitted by clicks().
     * The host sees SUBMIT_CLICKED before the view model submits.
     */
    private fun submitClicked(unit: Unit) {
        interaction.onNext(SurveyQuestionEvent.SUBMIT_CLICKED)
        viewModel.submitAnswer()
    }

    /**
     * Delivered on the main thread because applySelectionState changes views.
     */
    private fun observeSelectionState() {
        viewModel.itemsStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applySelectionState)
            .also { disposables.add(it) }
    }

    /**
     * For example, an emission with one item whose hasDescriptors() is true shows the list,
     * enables submit and makes isAnswerValid return true.
     */
    private fun applySelectionState(selectedItems: SelectedItemList) {
        updateDescriptors(selectedItems.descriptorList)
        applyAnswerState(selectedItems.hasDescriptors(), selectedItems.isEmpty())
    }

    private fun observeQuestion() {
        viewModel.selectionStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindQuestion)
            .also { disposables.add(it) }
    }

    /**
     * Submit is enabled exactly when isAnswered is true. SELECTION_CHANGED is emitted on every
     * call, including the first emission from itemsStream.
     */
    private fun applyAnswerState(
        isAnswered: Boolean,
        isSkipping: Boolean
    ) {
        setAnswered(isAnswered)
        setSkipping(isSkipping)
        binding.footerView.setSkipping(isSkipping)
        when (isAnswered) {
            true -> binding.footerView.setSubmitButtonEnabled(true)
            else -> binding.footerView.setSubmitButtonEnabled(false)
        }
        interaction.onNext(SurveyQuestionEvent.SELECTION_CHANGED)
    }

    internal fun setViewModel(viewModel: ListBuilderAnswerViewModel) { this.viewModel = viewModel }


    /**
     * Spacing constants are in dp; the span count is the number of grid columns in landscape.
     */
    companion object {
        private const val DEFAULT_ROW_SPACING = 4
        private const val DEFAULT_COLUMN_SPACING = 2
        private const val DEFAULT_SPAN_COUNT = 2
    }

    /**
     * Returns false until itemsStream has emitted a state that counts as answered.
     */
    override fun isAnswerValid() = answered

    override fun onViewModelReady(model: ViewModel) {
        setViewModel(model as ListBuilderAnswerViewModel)
    }

    /**
     * Disposes only the view model's own subscriptions; this view's disposables stay active until
     * it is detached.
     */
    override fun onSubmitClicked() {
        viewModel.disposeSubscriptions()
    }

    override fun onSelectionChanged() {
        binding.footerView.restoreSubmitWidth()
    }

    /**
     * Calls SurveyQuestionView's default implementation explicitly and adds no handling of its
     * own.
     */
    override fun onActivityResult(requestCode: Int, data: Intent?) {
        super<SurveyQuestionView>.onActivityResult(requestCode, data)
    }

    /**
     * Submits through the view model without emitting SUBMIT_CLICKED, unlike the submit button.
     */
    override fun onBackPressed() {
        viewModel.submitAnswer()
    }

    /**
     * Starts the view model for the given survey and question.
     */
    override fun onResult(surveyUuid: String, questionUuid: String) {
        viewModel.initialize(surveyUuid, questionUuid)
    }

    /**
     * Subscriptions are created again on each attach; clearing them on detach keeps them from
     * piling up across attach cycles.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindClicks()
        observeQuestion()
        observeSelectionState()
    }

    /**
     * clear() is used rather than dispose(), so the same CompositeDisposable accepts new
     * subscriptions on the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    fun setAnswered(answered: Boolean) { this.answered = answered }

    /**
     * Only forwards the scroll progress to the footer.
     */
    override fun setScrollProgress(progress: Float) {
        binding.footerView.setScrollProgress(progress)
    }

    fun setSkipping(skipping: Boolean) { this.skipping = skipping }

}
