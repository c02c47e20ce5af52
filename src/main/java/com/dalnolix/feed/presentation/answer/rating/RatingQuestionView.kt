/*
 * A feed-style rating question card that copies view model streams into its header and entity
 * grid, and sends grid, submit and click actions back to the view model, the host or other
 * activities. The view model must arrive through onViewModelReady or setViewModel before the view
 * is attached or a grid callback fires, because those paths read the lateinit field. Every
 * subscription goes into one CompositeDisposable. It is filled when the view is attached and
 * cleared when it is detached, so each attach starts a fresh set.
 */
package com.dalnolix.feed.presentation.answer.rating

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import android.app.Activity
import android.content.Context
import android.transition.Fade
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.dalnolix.DimenResources
import com.dalnolix.databinding.FeedQuestionBinding
import com.dalnolix.feed.presentation.answer.FeedMode
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity
import com.dalnolix.feed.presentation.answer.rating.search.RatingSearchActivity
import com.dalnolix.survey.question.QuestionHost
import com.dalnolix.survey.question.SurveyQuestionEvent
import com.dalnolix.survey.question.SurveyQuestionView
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerListener
import io.reactivex.subjects.PublishSubject

class RatingQuestionView : ConstraintLayout, SurveyQuestionView, QuestionHost {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var viewModel: RatingViewModel

    private var skipping = false

    private var answered = true
    /**
     * Lazy, so the view model's statusSubject is read only on first access of answerState, which
     * therefore has to come after setViewModel.
     */
    private val answerStateLazy = lazy { viewModel.statusSubject }
    override val answerState
        get() = answerStateLazy.value

    override val interaction: PublishSubject<SurveyQuestionEvent> = PublishSubject.create()

    private val disposables = CompositeDisposable()
    /**
     * Assumes the view was created with an Activity context. The cast runs on first use, not at
     * construction.
     */
    private val activityLazy = lazy { context as Activity }
    private val activity get() = activityLazy.value

    lateinit var binding: FeedQuestionBinding
        private set

    init {
        // Inflates the question layout with this view as its parent, so the header, footer and
        // grid become children of this layout.
        binding = FeedQuestionBinding.inflate(LayoutInflater.from(context), this)
        elevation = resources.getDimension(DimenResources.dimen6)
        binding.headerView.setStyle(FeedMode.FEED)
        binding.footerView.setStyle(FeedMode.FEED)
        binding.footerView.setSubmitButtonEnabled(true)
        // Runs during construction, but the listener reads viewModel only when a callback fires.
        setupListener()
    }

    internal fun setViewModel(viewModel: RatingViewModel) {
        this.viewModel = viewModel
    }

    private fun handleQuestion(ratingQuestion: SurveyQuestion) {
        binding.headerView.setSurveyName(ratingQuestion.surveyName)
        binding.headerView.setQuestionLabel(ratingQuestion.questionLabel)
    }


    private fun openRateEntity(entity: RatingItem, cachedImageUrl: String) {
        RateEntityActivity.start(activity, entity.uuid, cachedImageUrl)
    }

    private fun launchRatingSearchActivity(clickActionBundle: RatingViewModel.ClickActionBundle) {
        with(context as Activity) {
            // Set on the hosting window before startActivity, so the fade applies to this launch.
            window.exitTransition = Fade(Fade.OUT)
            val intent = RatingSearchActivity.newIntent(
                this,
                clickActionBundle.surveyUuid,
                clickActionBundle.questionUuid,
                clickActionBundle.entitiesUuid
            )
            startActivity(intent)
        }
    }

    private fun setupListener() {
        binding.entityGrid.listener = object : ListBuilderAnswerListener {

            override fun clear() {
                viewModel.refresh()
            }

            override fun setRating(entity: RatingItem) {
                openRateEntity(entity, entity.subtitle)
            }

            override fun moveItem(fromPosition: Int, toPosition: Int) {
                viewModel.onScrolled(fromPosition, toPosition)
            }
        }
    }

    /**
     * Called from onAttachedToWindow; view model results are observed on the main thread because
     * they touch views.
     */
    private fun subscribeViewModel() {
        viewModel.entitySubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleQuestion(it) }
            .also { disposables.add(it) }

        viewModel.gridItemsUpdates.observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.entityGrid.setGridItemList(it) }
            .also { disposables.add(it) }

        // Any error only rebinds the grid's listeners; the error value is ignored.
        viewModel.errors.observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.entityGrid.bindListeners() }
            .also { disposables.add(it) }

        binding.footerView.binding.button.clicks()
            .subscribe {
                // The host gets SUBMIT_CLICKED before the view model is asked to load the
                // question.
                interaction.onNext(SurveyQuestionEvent.SUBMIT_CLICKED)
                viewModel.loadQuestion()
            }
            .also { disposables.add(it) }
    }

    private fun subscribeClickActions() {
        binding.ratingBinding.root.clicks()
            .map { viewModel.buildClickActionBundle() }
            .subscribe { launchRatingSearchActivity(it) }
            .also { disposables.add(it) }
    }

    override fun isAnswerValid(): Boolean {
        // answered starts true and changes only through setAnswered.
        return answered
    }

    override fun onViewModelReady(model: ViewModel) = setViewModel(model as RatingViewModel)

    override fun onSubmitClicked() {
        viewModel.disposeQuestion()
    }

    override fun onSelectionChanged() {
        binding.footerView.restoreSubmitWidth()
    }

    override fun onBackPressed() {
        viewModel.loadQuestion()
    }

    override fun onResult(surveyUuid: String, questionUuid: String) {
        viewModel.loadSurvey(surveyUuid, questionUuid)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeViewModel()
        subscribeClickActions()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Tells the view model whether the activity is detaching only for a configuration change,
        // before the subscriptions are dropped.
        val changingConfigurations = activity.isChangingConfigurations
        viewModel.setGridEnabled(changingConfigurations)
        // clear rather than dispose keeps the composite usable, so the next onAttachedToWindow can
        // add new subscriptions.
        disposables.clear()
    }

    @Suppress("unused")
    fun setAnswered(answered: Boolean) {
        this.answered = answered
    }

    override fun setScrollProgress(progress: Float) {
        binding.footerView.setScrollProgress(progress)
    }
    @Suppress("unused")
    fun setSkipping(skipping: Boolean) {
        this.skipping = skipping
    }
}
