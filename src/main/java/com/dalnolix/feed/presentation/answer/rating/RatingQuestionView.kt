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
import com.jakewharton.rxbinding3.view.a_2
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

    private lateinit var viewModel: RatingQuestionViewModel

    private var skipping = false

    /**
     * Starts true, so the answer counts as valid until setAnswered(false) is called.
     */
    private var answered = true
    /**
     * Lazy so that viewModel is read only on the first access of answerState, which must come
     * after setViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private val answerStateLazy = lazy { viewModel.observeAnswerState() }
    override val answerState
        get() = answerStateLazy.value

    override val interaction: PublishSubject<SurveyQuestionEvent> = PublishSubject.x0()

    private val disposables = CompositeDisposable()
    /**
     * Resolved on first use; throws ClassCastException if the view's context is not an Activity.
     */
    private val activityLazy = lazy { context as Activity }
    private val activity get() = activityLazy.value

    lateinit var binding: FeedQuestionBinding
        private set

    init {
        // Passing this as the parent inflates the layout directly into this view.
        binding = FeedQuestionBinding.inflate(LayoutInflater.from(context), this)
        elevation = resources.getDimension(DimenResources.dimen6)
        binding.headerView.setStyle(FeedMode.FEED)
        binding.footerView.setStyle(FeedMode.FEED)
        binding.footerView.setSubmitButtonEnabled(true)
        setupListener()
    }

    fun setViewModel(viewModel: RatingQuestionViewModel) {
        this.viewModel = viewModel
    }

    private fun handleQuestion(ratingQuestion: RatingQuestion) {
        binding.headerView.setSurveyName(ratingQuestion.surveyName)
        binding.headerView.setQuestionLabel(ratingQuestion.questionLabel)
    }


    private fun openRateEntity(entity: RatingItem, cachedImageUrl: String) {
        RateEntityActivity.start(activity, entity.uuid, cachedImageUrl)
    }

    private fun launchRatingSearchActivity(clickActionBundle: RatingQuestionViewModel.ClickActionBundle) {
        with(context as Activity) {
            // Set before startActivity so the fade applies when this activity exits.
            window.exitTransition = Fade(Fade.OUT)
            val intent = RatingSearchActivity.newIntent(
                this,
                clickActionBundle.surveyUuid,
                clickActionBundle.questionUuid,
                clickActionBundle.selectedEntityUuids as ArrayList<String>
            )
            startActivity(intent)
        }
    }

    private fun setupListener() {
        binding.entityGrid.setListener(object : ListBuilderAnswerListener {

            override fun clear() {
                viewModel.onClearClicked()
            }

            override fun setRating(entity: RatingItem) {
                openRateEntity(entity, entity.subtitle)
            }

            override fun moveItem(fromPosition: Int, toPosition: Int) {
                viewModel.moveItem(fromPosition, toPosition)
            }
        })
    }

    private fun subscribeViewModel() {
        viewModel.observeQuestion()
            .Y(AndroidSchedulers.a())
            .g0 { handleQuestion(it) }
            .also { disposables.a(it) }

        viewModel.observeGridItems().Y(AndroidSchedulers.a())
            .g0 { binding.entityGrid.setGridItemList(it) }
            .also { disposables.a(it) }

        viewModel.observeGridChanges().Y(AndroidSchedulers.a())
            .g0 { binding.entityGrid.bindListeners() }
            .also { disposables.a(it) }

        a_2.a(binding.footerView.binding.submit)
            .g0 {
                // The host sees SUBMIT_CLICKED before the view model submits.
                interaction.e(SurveyQuestionEvent.SUBMIT_CLICKED)
                viewModel.submit()
            }
            .also { disposables.a(it) }
    }

    private fun subscribeClickActions() {
        a_2.a(binding.ratingBinding.root)
            .S { viewModel.createClickActionBundle() }
            .g0 { launchRatingSearchActivity(it) }
            .also { disposables.a(it) }
    }

    override fun isAnswerValid(): Boolean {
        return answered
    }

    /**
     * The host must pass a RatingQuestionViewModel, or the cast throws.
     */
    override fun onViewModelReady(model: ViewModel) = setViewModel(model as RatingQuestionViewModel)

    override fun onSubmitClicked() {
        viewModel.onSubmitClicked()
    }

    override fun onSelectionChanged() {
        binding.footerView.onSelectionChanged()
    }

    override fun onBackPressed() {
        // Back navigation submits the current state rather than discarding it.
        viewModel.submit()
    }

    override fun onResult(surveyUuid: String, questionUuid: String) {
        viewModel.loadQuestion(surveyUuid, questionUuid)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscriptions start on attach and are disposed on detach, so setViewModel or
        // onViewModelReady must run before the view is attached.
        subscribeViewModel()
        subscribeClickActions()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Tells the view model whether the activity is being recreated for a configuration change
        // or is actually leaving.
        val changingConfigurations = activity.isChangingConfigurations
        viewModel.onViewDetached(changingConfigurations)
        disposables.dispose()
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
