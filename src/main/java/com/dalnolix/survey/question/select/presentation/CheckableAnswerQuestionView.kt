/*
 * Shows a select-type survey question as a flat card with a header, an option list driven by
 * OptionsAdapter and a footer with a submit button. A SelectQuestionViewModel must be passed in
 * through onViewModelReady or setViewModel before the view is attached, because attaching
 * subscribes to it. While the view is attached, each question model is rendered, its answered and
 * skipping flags are copied into fields, and those flags drive the footer. Option taps go to the
 * view model, and submit clicks are reported on interaction first. Detaching clears the
 * subscriptions, and the next attach creates them again.
 */
package com.dalnolix.survey.question.select.presentation

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.subjects.Subject

import io.reactivex.subjects.PublishSubject

import io.reactivex.disposables.CompositeDisposable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.dalnolix.R
import com.dalnolix.app.extensions.DensityUtils.dpToPx
import com.dalnolix.app.extensions.DensityUtils.dpToPxInt
import com.dalnolix.databinding.FeedQuestionListBinding
import com.dalnolix.feed.presentation.answer.FeedMode
import com.dalnolix.feed.presentation.answer.QuestionEntranceAnimator
import com.dalnolix.survey.question.QuestionHost
import com.dalnolix.survey.question.SurveyQuestionView
import com.dalnolix.survey.question.SurveyQuestionEvent

@StabilityInferred(parameters = 0)
class CheckableAnswerQuestionView : CardView, SurveyQuestionView, QuestionHost {

    /**
     * Set only through setViewModel. Any use before that, including an attach outside edit mode,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SelectQuestionViewModel

    private val answersAdapter = OptionsAdapter()

    /**
     * Holds the subscriptions made on attach. Calling clear rather than dispose keeps it usable
     * for the next attach.
     */
    private val disposables = CompositeDisposable()

    /**
     * Mirrors the latest model's isAnswered and isSkipping values. Both stay false until the first
     * model arrives.
     */
    private var answered: Boolean = false
    private var skipping: Boolean = false
    /**
     * A PublishSubject does not replay, so only subscribers present at emission time see
     * SUBMIT_CLICKED or SELECTION_CHANGED.
     */
    override val interaction: Subject<SurveyQuestionEvent> = PublishSubject.create()

    // Resolved on first access, after the view model has been set
    override val answerState by lazy { viewModel.statusSubject }

    lateinit var binding: FeedQuestionListBinding
        private set

    private lateinit var questionViews: QuestionEntranceAnimator

    fun setStyle(questionStyle: FeedMode) {
        binding.headerView.setStyle(questionStyle)
        binding.footerView.setStyle(questionStyle)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after whichever constructor's super call. It inflates the layout into this card, sets
     * 16 dp margins on the left, top and right and 24 dp at the bottom, and removes elevation and
     * corner radius.
     */
    init {
        binding = FeedQuestionListBinding.inflate(LayoutInflater.from(context), this)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.setMargins(
            dpToPxInt(
                16
            ), dpToPxInt(
                16
            ), dpToPxInt(
                16
            ), dpToPxInt(24)
        )
        setLayoutParams(layoutParams)
        setCardElevation(dpToPx(0f))
        setRadius(dpToPx(0f))
        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.question_card_background
            )
        )
        questionViews = QuestionEntranceAnimator(binding.headerView, binding.listView, binding.footerView)

        setupAnswersList()
    }

    override fun isAnswerValid() = answered

    override fun onViewModelReady(viewModel: ViewModel) {
        // Any other ViewModel type fails this cast with a ClassCastException.
        setViewModel(viewModel as SelectQuestionViewModel)
    }

    override fun onSubmitClicked() {
        viewModel.cancelPending()
    }

    override fun onSelectionChanged() {
        binding.footerView.restoreSubmitWidth()
    }

    override fun onBackPressed() { viewModel.answer() }

    override fun onResult(surveyUuid: String, questionUuid: String) {
        viewModel.loadQuestion(surveyUuid, questionUuid)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor so that preview rendering does not touch the view model.
        if(!isInEditMode) {
            bindUserActions()
            observeViewModel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    /**
     * An error is only logged, and it ends this subscription. No further models render until the
     * view is detached and attached again.
     */
    private fun observeViewModel() {
        disposables.add(
            viewModel.observeQuestion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    renderQuestion(model)
                    applyQuestionModel(model)
                    // A model not yet animated gives true here, so the list animates in and
                    // markAnimated is called. A model with animated set to true gives false, so
                    // animateIn runs without animation.
                    setAnswersAnimated(!model.animated)
                }, { error ->
                    Timber.e(error, "Failed to subscribe to question model")
                })
        )
    }

    /**
     * Option selections are moved to the main thread before reaching onOptionSelected. A submit
     * click is emitted on interaction before answer is called on the view model.
     */
    private fun bindUserActions() {
        disposables.add(
            answersAdapter.selections.observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::onOptionSelected)
        )

        disposables.add(
            binding.footerView.binding.button.clicks().subscribe {
                interaction.onNext(SurveyQuestionEvent.SUBMIT_CLICKED)
                viewModel.answer()
            }
        )
    }

    /**
     * Runs after renderQuestion for every model. Submit is enabled only when the model is
     * answered, and SELECTION_CHANGED is emitted even when nothing changed.
     */
    private fun applyQuestionModel(model: QuestionModel) {
        setAnswered(model.isAnswered)
        setSkipping(model.isSkipping)

        binding.footerView.setSkipping(isSkipping())
        binding.footerView.setSubmitButtonEnabled(isAnswerValid())

        interaction.onNext(SurveyQuestionEvent.SELECTION_CHANGED)
    }

    private fun renderQuestion(questionState: QuestionModel) {
        binding.headerView.setSurveyName(questionState.surveyName)
        binding.headerView.setQuestionLabel(questionState.question)

        answersAdapter.questionType = questionState.type
        answersAdapter.setItems(questionState.answers)
    }

    private fun setAnswersAnimated(withAnimation: Boolean) {
        questionViews.animateIn(withAnimation)

        if (withAnimation) {
            viewModel.markAnimated()
        }
    }

    private fun setupAnswersList() {
        binding.listView.adapter = answersAdapter
    }

    internal fun setViewModel(viewModel: SelectQuestionViewModel) {
        this.viewModel = viewModel
    }

    fun isSkipping() = skipping

    fun setSkipping(value: Boolean) {
        this.skipping = value
    }

    fun setAnswered(value: Boolean) {
        this.answered = value
    }

    override fun setScrollProgress(progress: Float) {
        binding.footerView.setScrollProgress(progress)
    }
}
