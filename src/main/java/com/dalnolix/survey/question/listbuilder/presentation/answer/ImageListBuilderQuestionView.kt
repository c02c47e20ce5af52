/*
 * A survey question card with two image grids, one of suggested entities and one of selected
 * entities, driven by an AnswerListBuilderViewModel. Taps in either grid go to the view model's
 * toggleSelection. The view model sends back GridItemsModel updates, which refill both grids, set
 * the count button, move the divider and enable or disable submit. The view model must be set
 * through setViewModel or onViewModelReady before the view is attached, because attaching
 * subscribes to its streams. All subscriptions share one CompositeDisposable that is cleared on
 * detach, and tapping the rating row opens ListBuilderSearchActivity with parameters taken from
 * the view model.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.subjects.Subject

import io.reactivex.subjects.PublishSubject

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.Observable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModel
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.dalnolix.DimenResources
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.isVisible
import com.dalnolix.databinding.FeedQuestionCardBinding
import com.dalnolix.feed.presentation.answer.FeedMode
import com.dalnolix.feed.presentation.answer.rating.EntityToSelect
import com.dalnolix.survey.question.SurveyQuestionStatus
import com.jakewharton.rxbinding3.view.clicks
import com.dalnolix.feed.presentation.answer.rating.RatingItem
import com.dalnolix.survey.question.QuestionHost
import com.dalnolix.survey.question.SurveyQuestionEvent
import com.dalnolix.survey.question.SurveyQuestionView
import com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchActivity

@StabilityInferred(parameters = 0)
class ImageListBuilderQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SurveyQuestionView, QuestionHost {

    private val binding: FeedQuestionCardBinding = FeedQuestionCardBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Lazy, so the lateinit viewModel is read only when answerState is first accessed, after it
     * has been set; the observable from that first access is kept from then on.
     */
    private val answerStateLazy: kotlin.Lazy<Observable<SurveyQuestionStatus>> = lazy { viewModel.getStateSubject() }
    override val answerState: Observable<SurveyQuestionStatus> get() = answerStateLazy.value

    /**
     * A PublishSubject, so events sent before anyone subscribes are lost; it emits
     * SELECTION_CHANGED on each grid update and SUBMIT_CLICKED on each footer button click.
     */
    override val interaction: Subject<SurveyQuestionEvent> = PublishSubject.create()

    private lateinit var viewModel: AnswerListBuilderViewModel

    /**
     * Duration, in milliseconds, of the ChangeBounds transition used when the divider constraint
     * moves.
     */
    private val transitionDuration = 150L
    /** If the survey is being skipped */
    private var skipping = false

    private val disposables = CompositeDisposable()

    /**
     * Becomes true once the first GridItemsModel has been handled, so the first divider move is
     * applied without animation and later moves animate.
     */
    private var gridLoaded = false
    /**
     * False until something is selected, so init leaves the submit button disabled.
     */
    private var answered = false

    init {
        this.elevation = resources.getDimension(DimenResources.cardElevation)

        binding.header.setStyle(FeedMode.FEED)
        binding.footer.setStyle(FeedMode.FEED)

        setupSuggestedGridListener()
        setupSelectedGridListener()

        binding.selectionButton.setOnClickListener { toggleGridVisibility() }
        binding.footer.setSubmitButtonEnabled(isAnswerValid())
    }

    internal fun setViewModel(viewModel: AnswerListBuilderViewModel) {
        this.viewModel = viewModel
    }

    fun setAnswered(answered: Boolean) {
        this.answered = answered
    }

    override fun isAnswerValid(): Boolean = answered

    override fun onViewModelReady(viewModel: ViewModel) {
        // An unchecked cast, so a view model of any other type throws ClassCastException here.
        setViewModel(viewModel as AnswerListBuilderViewModel)
    }

    override fun onSubmitClicked() { viewModel.dispose() }
    override fun onSelectionChanged() { binding.footer.restoreSubmitWidth() }

    override fun onBackPressed() { viewModel.submitAnswers() }
    fun setSkipping(skipping: Boolean) { this.skipping = skipping }

    override fun setScrollProgress(progress: Float) {
        binding.footer.setScrollProgress(progress)
    }

    override fun onResult(surveyUuid: String, questionUuid: String) {
        viewModel.initialize(surveyUuid, questionUuid)
    }

    private fun bindQuestion(question: QuestionKey) {
        binding.header.setSurveyName(question.surveyName)
        binding.header.setQuestionLabel(question.questionLabel)
    }

    /**
     * For example, with 3 selected items the button reads "3" and is animated in if hidden, the
     * divider attaches 8dp from the button's start, and submit is enabled.
     */
    private fun handleGridItemsModel(gridItemsModel: GridItemsModel) {
        binding.secondGrid.setGridItemList(gridItemsModel.suggested)
        binding.selectionButton.setText(gridItemsModel.selected.size.toString())
        // gridLoaded is passed before it is set, so on the first update this is false and the
        // divider jumps into place without animating.
        updateSelectionButton(gridItemsModel.selected.isEmpty(), gridLoaded)
        binding.firstGrid.setGridItemList(gridItemsModel.selected)
        // A selection answers the question and enables submit, as the text list builder does.
        setAnswered(gridItemsModel.selected.isNotEmpty())
        binding.footer.setSubmitButtonEnabled(isAnswerValid())
        interaction.onNext(SurveyQuestionEvent.SELECTION_CHANGED)
        gridLoaded = true
    }

    private fun updateSelectionButton(isListEmpty: Boolean, animateDivider: Boolean) {
        // Acts only when the button's visibility disagrees with the list's emptiness, so repeated
        // updates with the same emptiness change nothing; when the list empties, the divider goes
        // back to the parent end with a 32dp margin.
        if (isListEmpty && binding.selectionButton.isVisible()) {
            binding.selectionButton.animateOut()
            showSuggestedGrid()
            applyDividerConstraint(
                ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtils.dpToPxInt(32), animateDivider
            )
        } else if (!isListEmpty && !binding.selectionButton.isVisible()) {
            binding.selectionButton.animateIn()
            applyDividerConstraint(
                ViewIds.selectionButton, ConstraintSet.START, DensityUtils.dpToPxInt(8), animateDivider
            )
        }
    }

    private fun setupSelectedGridListener() {
        binding.firstGrid.listener = object: ListBuilderAnswerListener {
            override fun setRating(entity: RatingItem) {
                // The cast throws ClassCastException if the grid hands over a RatingItem that is
                // not an EntityToSelect.
                viewModel.toggleSelection(entity as EntityToSelect)
            }
        }
    }

    private fun setupSuggestedGridListener() {
        binding.secondGrid.listener = object : ListBuilderAnswerListener {
            override fun clear() {
                // The suggested grid's clear event asks the view model to refresh the grid.
                viewModel.refreshGrid()
            }

            override fun setRating(entity: RatingItem) {
                viewModel.toggleSelection(entity as EntityToSelect)
            }

            override fun moveItem(from: Int, to: Int) {
                // The from and to positions are passed on as the visible range, not as an item
                // move.
                viewModel.onVisibleRangeChanged(from, to)
            }
        }
    }

    private fun showSuggestedGrid() {
        binding.secondGrid.fadeIn()
        binding.firstGrid.fadeOut()
        binding.selectionButton.animateTextIn()
    }

    private fun showSelectedGrid() {
        binding.secondGrid.fadeOut()
        binding.firstGrid.fadeIn()
        binding.selectionButton.animateTextOut()
    }

    /**
     * Subscriptions are added on every attach; onDetachedFromWindow calls clear() on the same
     * container, so a re-attach subscribes afresh.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // All three subscriptions read viewModel, so attaching before it is set throws
        // UninitializedPropertyAccessException.
        subscribeToSearchClicks()
        subscribeToQuestion()
        subscribeToStreams()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    private fun subscribeToStreams() {
        // Results are moved to the main thread because the handler updates views.
        viewModel.getGridItemsSubject().observeOn(AndroidSchedulers.mainThread()).subscribe {
            handleGridItemsModel(it)
        }.let { disposables.add(it) }

        viewModel.getGridStateSubject().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The emitted value is ignored; each grid state emission only rebinds the suggested
            // grid's listeners.
            binding.secondGrid.bindListeners()
        }.let { disposables.add(it) }

        // RxBinding click streams emit on the main thread, so no observeOn is needed; a click both
        // reports SUBMIT_CLICKED to the host and submits answers through the view model.
        binding.footer.binding.button.clicks()
            .subscribe {
                interaction.onNext(SurveyQuestionEvent.SUBMIT_CLICKED)
                viewModel.submitAnswers()
            }.let { disposables.add(it) }
    }

    private fun subscribeToSearchClicks() {
        // map calls createSearchParams on each click, so the search screen gets parameters that
        // reflect the state at the moment of the tap.
        binding.ratingRow.root.clicks()
            .map { viewModel.createSearchParams() }
            .subscribe { createSearchParams ->
                context.startActivity(
                    ListBuilderSearchActivity.createIntent(
                        context,
                        createSearchParams.surveyUuid,
                        createSearchParams.questionUuid,
                        createSearchParams.questionType,
                        "entities_grid",
                        createSearchParams.entitiesUuid
                    )
                )
            }.let { disposables.add(it) }

    }

    private fun subscribeToQuestion() {
        viewModel.getAnswerSubject().observeOn(AndroidSchedulers.mainThread()).subscribe {
            bindQuestion(it)
        }.let { disposables.add(it) }
    }

    private fun toggleGridVisibility() {
        // Toggles between the grids: if the suggested grid is showing, the selected grid is shown,
        // otherwise the suggested grid comes back.
        if (binding.secondGrid.isVisible()) {
            showSelectedGrid()
        } else {
            showSuggestedGrid()
        }
    }


    // Reconnects the divider's end to the given side of endID, optionally animating the change.
    private fun applyDividerConstraint(endID: Int, endSide: Int, margin: Int, animated: Boolean) {
        val constraintSet = ConstraintSet()
        // Cloning copies this layout's current constraints, so applyTo changes only the divider's
        // end connection.
        constraintSet.clone(this)
        constraintSet.connect(
            ViewIds.divider,
            ConstraintSet.END,
            endID,
            endSide,
            margin
        )
        if (animated) {
            val transition = ChangeBounds()
            transition.setDuration(transitionDuration)
            // beginDelayedTransition must come before applyTo so the constraint change is captured
            // and animated.
            TransitionManager.beginDelayedTransition(this, transition)
        }

        constraintSet.applyTo(this)
    }

}
