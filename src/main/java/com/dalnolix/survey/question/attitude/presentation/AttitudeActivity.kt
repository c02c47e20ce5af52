/*
 * Shows a single-option attitude rating screen for one survey question and returns the chosen
 * rating to its caller as an activity result. It is started through createIntent with survey and
 * question ids and an adapter position. onCreate postpones the enter transition, starts loading
 * the survey into AttitudeRatingViewModel and re-binds the screen on each preview emission. A
 * RatingViewModel keyed by the question uuid drives the rating view; its rated selections are
 * written into the result and passed on to the attitude view model. The postponed transition
 * resumes once the rating view reports a width and the included layout matches it.
 */
package com.dalnolix.survey.question.attitude.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.databinding.RateAnswerBinding
import com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.presentation.RateSelect
import com.dalnolix.user.presentation.RateType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class AttitudeActivity : Hilt_AttitudeActivity() {
    companion object {
        /**
         * The extra keys must match the ones read by the lazy properties below.
         */
        fun createIntent(context: Context, surveyUuid: String, questionUuid: String, adapterPosition: Int): Intent {
            return Intent(context, AttitudeActivity::class.java).apply {
                putExtra("surveyUuid", surveyUuid)
                putExtra("questionUuid", questionUuid)
                putExtra("adapterPosition", adapterPosition)
            }
        }
    }

    @Inject
    lateinit var viewModelProvider: ViewModelLocator

    private lateinit var binding: RateAnswerBinding
    private val surveyUuid: String by lazy {
        // Throws if the activity was started without these extras, for example without going
        // through createIntent.
        intent.getStringExtra("surveyUuid")!!
    }
    private val questionUuid: String by lazy {
        intent.getStringExtra("questionUuid")!!
    }
    private val adapterPosition: Int by lazy {
        // Falls back to -1 when missing; the value is only echoed back in the result intent.
        intent.getIntExtra("adapterPosition", -1)
    }
    private val viewModel: AttitudeRatingViewModel by viewModels()
    private val ratingViewModel: RatingViewModel by lazy {
        // Fetched with questionUuid as key; the cast assumes the locator returns a RatingViewModel
        // for that class.
        viewModelProvider.getKeyedActivityViewModel(this, questionUuid, RatingViewModel::class.java) as RatingViewModel
    }
    /**
     * The only option this screen offers; id 4 matches index 4 in the click listener's RateSelect,
     * and applyRate compares against it to set the selection state.
     */
    private val selectedRate: RateType.Rated by lazy { RateType.Rated(4, DrawableResources.attitudeRateIcon, resources.getString(AppStrings.attitudeRateLabel)) }
    /**
     * Holds the ratingSelectSubject subscription until onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun observeState() {
        viewModel.loadSurvey(surveyUuid, questionUuid)
        launchWhenState(Lifecycle.State.CREATED) {
            // Every emitted preview re-binds the whole screen.
            viewModel.previewFlow.onEach {
                bindAttitudeModel(it)
            }.collect()
        }
    }

    private fun bindAttitudeModel(previewAttitudeModel: AttitudeRatingViewModel.PreviewAttitudeModel) {
        val rateModel = previewAttitudeModel.attitudeModel
        binding.footerText.text = rateModel.text
        // The user's stored rating is applied before any tap, so the result reflects it even if
        // the user only presses back.
        ratingViewModel.updateRating(rateModel, true)
        applyRate(rateModel.user)
        // Registered again on every emission; a tap always selects the fixed option as a finished
        // gesture (actionUp true).
        binding.includedLayout.root.setOnClickListener {
            ratingViewModel.onRatingSelected(
                    RateSelect(
                            type = selectedRate,
                            isMoving = false,
                            showHint = false,
                            index = 4,
                            actionUp = true
                    )
            )
        }
        // Finishing after applyRate keeps the result it just set.
        if (previewAttitudeModel.pendingBackTransition) {
            finish()
        }
    }

    private fun observeRatings() {
        // NotRated emissions are dropped, so only a rated choice updates the result and reaches
        // the attitude view model.
        ratingViewModel.ratingSelectSubject.filter { it is RateType.Rated }.map { RatingSelected(questionUuid, it as RateType.Rated) }
                .doOnNext { applyRate(it.rate) }
                .subscribe(viewModel::onRatingSelected)
                .let { disposables.add(it) }
    }

    private fun applyRate(rate: RateType) {
        // Example: a rating equal to selectedRate highlights the layout; any other Rated value
        // clears the highlight but still sets RESULT_OK with its id.
        val selected = rate == selectedRate
        binding.includedLayout.root.isSelected = selected
        when (rate) {
            is RateType.Rated -> {
                val data = Intent().apply {
                    putExtra("rateOrdinal", rate.id)
                    putExtra("adapterPosition", adapterPosition)
                }
                setResult(Activity.RESULT_OK, data)
            }
            is RateType.NotRated -> {
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    private fun setupTopPadding() {
        // One-shot listener: it removes itself so the footer padding is set only after the first
        // layout, when the spacer's height is measured.
        binding.spacerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.spacerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = binding.spacerView.measuredHeight
                with(binding.footerText) {
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, height)
                }
            }
        })
    }

    private fun setupRatingList() {
        binding.ratingView.setHorizontalScalableList(HorizontalScalableList(this))
        binding.ratingView.ratingViewMeasuredAware = object : AttitudeSelectionListener {
            override fun onAttitudeSelected(width: Int) {
                val layoutParams = binding.includedLayout.root.layoutParams
                // When the width already matches, no relayout will follow, so the transition
                // resumes at once; otherwise it waits for the layout pass that the new params
                // trigger.
                if (width != layoutParams.width) {
                    binding.includedLayout.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Removed first so later layout changes cannot resume the transition
                            // again.
                            binding.includedLayout.root.removeOnLayoutChangeListener(this)
                            supportStartPostponedEnterTransition()
                        }
                    })
                    layoutParams.width = width
                    binding.includedLayout.root.layoutParams = layoutParams
                } else {
                    supportStartPostponedEnterTransition()
                }
            }
        }
        binding.ratingView.bindPresenter(ratingViewModel)
        binding.ratingView.isEnabled = true
    }

    override fun onBackPressed() {
        // While a back transition is pending, the result set by applyRate is kept; otherwise back
        // cancels.
        if (!viewModel.isPendingBackTransition) {
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RateAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Resumed only from the width callback in setupRatingList; if that never fires, the enter
        // transition stays postponed.
        supportPostponeEnterTransition()
        setupTopPadding()
        observeState()
        setupRatingList()
        observeRatings()
    }

    override fun onDestroy() {
        // Stops the rating subscription so it cannot touch the binding or the result after
        // destruction.
        disposables.dispose()
        super.onDestroy()
    }
}
