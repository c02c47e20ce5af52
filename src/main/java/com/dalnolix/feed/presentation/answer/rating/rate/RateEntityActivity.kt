/*
 * Shows one entity for rating, found by the "entityUuid" extra, and turns each rating choice into
 * a submission. Entity state from rateEntityViewModel is collected while the activity is at least
 * STARTED, and it fills the title, subtitle and image. The shared RatingViewModel's selection
 * subject drives both the image's rating display and, for rated choices,
 * rateEntityViewModel.submitRating. The enter transition is postponed in onCreate and resumed only
 * from the image-loading callback. Rx subscriptions go into one CompositeDisposable, which is
 * disposed in onDestroy.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.app.extensions.DensityUtils.dpToPx
import com.dalnolix.app.extensions.fadeInWithTranslation
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.databinding.RatingItemBinding2
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.presentation.RateType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class RateEntityActivity : Hilt_RateEntityActivity() {


    private lateinit var binding: RatingItemBinding2
    @Inject
    lateinit var viewModelProvider: ViewModelLocator
    lateinit var ratingViewModel: RatingViewModel
    private val rateEntityViewModel: RateEntityViewModel by viewModels()
    /**
     * This is read on first use in onCreate, and the !! throws if the extra is absent;
     * Launcher.start always puts it.
     */
    private val entityUuid by lazy { intent.getStringExtra("entityUuid")!! }
    private val disposables = CompositeDisposable()
    /**
     * This may be null and is passed unchanged to loadImageWhenLaidOut alongside the entity's
     * label.
     */
    private val cachedImage by lazy {intent.getStringExtra("cachedImage")}

    @Inject
    lateinit var imageUrlTransformer: ImageUrlBuilder2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before bindPresenter and the two observe calls below, since all of
        // them read ratingViewModel.
        ratingViewModel = viewModelProvider.getActivityViewModel(this, RatingViewModel::class.java)

        binding = RatingItemBinding2.inflate(layoutInflater)

        setContentView(binding.root)
        // This runs right after setContentView because RevealAnimator hides and animates the
        // inflated views at once.
        startRevealAnimation()

        supportPostponeEnterTransition()

        // The uuid is handed over before entityModelState is collected, so the view model knows
        // which entity to load.
        rateEntityViewModel.setEntityUuid(entityUuid)

        // VERSION_CODES.O is API 26, so only API 27 and later clear the requested orientation
        // here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // Every emitted EntityModel passes through bindEntity, so a later state with
        // pendingBackTransition set is what ends the activity.
        launchWhenState(Lifecycle.State.STARTED) {
            rateEntityViewModel.entityModelState
                    .onEach(::bindEntity)
                    .collect()
        }

        with(binding.ratingView) {
            bindPresenter(ratingViewModel)
            setHorizontalScalableList(HorizontalScalableList(this@RateEntityActivity))
            isEnabled = true
        }
        observeRatingUpdates()
        observeRatings()

    }

    private fun bindEntity(entityModel: RateEntityViewModel.EntityModel) {
        val entity = entityModel.entity
        ratingViewModel.updateRating(entity)
        // This shows the entity's stored rating; handleRating overwrites it when the user selects
        // a rating.
        binding.entityImage.setRating(entity.getUser())
        bindText(entity)
        bindImage(entity.getLabel(), entity.isImageMasked())
        // Finishes with RESULT_OK once a rating has been given and the entity bound again.
        if (entityModel.pendingBackTransition) {
            finishWithResult()
            finish()
        }
    }

    private fun observeRatings() {
        // NotRated is dropped, so clearing a selection submits nothing; the cast relies on every
        // other RateType value being RateType.Rated.
        ratingViewModel.ratingSelectSubject
            .filter { it != RateType.NotRated }
            .map {
                RatingSelected(entityUuid, it as RateType.Rated)
            }
            .subscribe (rateEntityViewModel::submitRating)
            .also { disposables.add(it) }
    }

    private fun observeRatingUpdates() {
        // Views are touched in handleRating, so emissions are moved to the main thread; hide()
        // exposes only the observable side of the subject.
        ratingViewModel.ratingSelectSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRating)
                .also { disposables.add(it) }
    }

    private fun handleRating(rate: RateType) {
        with(binding) {
            entityImage.setRating(rate)
        }
    }

    private fun finishWithResult() {
        // The result carries no extras; only the RESULT_OK code is set.
        setResult(RESULT_OK, Intent())
    }

    private fun bindText(entity: EntityToRate) {
        binding.titleText.text = entity.getName()
        binding.subtitleText.text = entity.getTypeName()
    }

    private fun bindImage(url: String?, imageMasked: Boolean) {
        binding.entityImage.apply {
            // The image's transition name is set to the entity uuid, which pairs it with a shared
            // element of the same name.
            setImageTransitionName(entityUuid)
            // The transition postponed in onCreate resumes only when this callback runs.
            loadImageWhenLaidOut(url, cachedImage, imageMasked, imageUrlTransformer) {
                supportStartPostponedEnterTransition()
            }
        }
    }

    private fun startRevealAnimation() {
        // The RevealAnimator instance is discarded because its init block does all the work, and
        // the three views animate together.
        listOf(
                binding.subtitleText,
                binding.titleText,
                binding.ratingView
        ).let(::RevealAnimator)
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so no later emission reaches
        // handleRating or submitRating.
        disposables.dispose()
        super.onDestroy()
    }

    // Hides the given views, then fades and slides them into place together.
    private class RevealAnimator(private val viewsToRevealList: List<View>) {

        /**
         * The negative offset starts each view 5 dp above its final position.
         */
        private val translationOffset = dpToPx(-5f)
        /**
         * This duration is set on the AnimatorSet, so it applies to every child animator, and each
         * view takes 100 ms.
         */
        private val animationDuration = 100L

        init {
            applyInitialState()
            animateIn()
        }

        private fun applyInitialState() {
            viewsToRevealList.forEach {
                it.alpha = 0f
                it.translationY = translationOffset
            }
        }

        private fun animateIn() {
            AnimatorSet().apply {
                duration = animationDuration
                playTogether(viewsToRevealList.map(View::fadeInWithTranslation))
                start()
            }
        }

    }

    companion object Launcher {
        fun start(activity: Activity, uuid: String, cachedImage: String?) {
            Intent(activity, RateEntityActivity::class.java).apply {
                // These keys must match the ones read lazily by entityUuid and cachedImage.
                putExtra("entityUuid", uuid)
                putExtra("cachedImage", cachedImage)
            }
                .run(activity::startActivity)
        }
    }


}
