/*
 * Plays a survey-completion sequence inside a custom ConstraintLayout that inflates its curtain
 * layout into itself. Each step is a suspend function that starts an animator, a Lottie view or a
 * layout transition and then suspends until it ends. This lets playCompleteSequence run steps one
 * after another, and use async with awaitAll for steps that should overlap. In order, the sequence
 * waits for layout, scales in the progress view, counts the points up while filling progress to
 * full, then bounces and shows the success view. It then moves views, fades in text, plays both
 * Lottie animations, pauses, and animates the new progress while hiding the curtain. Cancelling
 * the calling coroutine cancels the running animator or detaches the pending listener.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.dalnolix.ColorResources
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.formatNumber
import com.dalnolix.app.extensions.scaleUp
import com.dalnolix.app.extensions.setScale
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.CurtainLayoutBinding
import java.text.NumberFormat
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * All state lives in the inflated views and the fixed durations below; every animation step is
 * private, and playCompleteSequence is the only entry point.
 */
internal class PaidSurveyCompleteView : ConstraintLayout {
	
	constructor(context: Context) : super(context)
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	
	private val progressDuration = 1000L
	
	private val progressFadeDuration = 250L
	private val fadeDuration = 250L
	/**
	 * 250 × 7.5 gives 1875 ms, equal to pointsDuration, so the progress fill and the point count
	 * that run together finish on the same frame.
	 */
	private val pointsProgressDuration = (fadeDuration*7.5).toLong()
	private val pointsDuration = 1875L
	private val textFadeDuration = 250L
	private val transitionDuration = 250L
	private val bounceDuration = 450L
	private val countDuration = 400L
	private val delayDuration = 1500L
	private val bounceScale = 1.2f
	private val maxScale = 2f
	private val iconSize = DensityUtils.dpToPx(40f)
	private val progressStrokeWidth = DensityUtils.dpToPx(10f)
	
	/**
	 * Created on the first points frame and then reused for every later frame, instead of building
	 * a formatter per update.
	 */
	private val numberFormatLazy = lazy { createNumberFormat() }
	private val numberFormat: NumberFormat get() = numberFormatLazy.value
	/**
	 * Declared before the init block, so the layout is already inflated and attached to this view
	 * when init reads binding; the getter throws if _binding is null.
	 */
	private var _binding: CurtainLayoutBinding? = CurtainLayoutBinding.inflate(LayoutInflater.from(context), this)
	private val binding: CurtainLayoutBinding get() = _binding!!
	
	init {
		setupProgressView()
		
		binding.curtainView.setColor(
			ContextCompat.getColor(
				context,
				ColorResources.color24
			)
		)
	}
	
	/**
	 * Callers start the animator first and attach the end listener here afterwards; this still
	 * catches the end, because a timed animator finishes on a later frame.
	 */
	private suspend fun runAwaitAnimator(animator: Animator) =
		suspendCancellableCoroutine<Unit> { cont ->
			cont.invokeOnCancellation { animator.cancel() }
			
			val listener = object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					if (cont.isActive) cont.resume(Unit)
				}
			}
			animator.addListener(listener)
		}
	
	/**
	 * Callers call playAnimation just before this; the listener removes itself so repeated plays
	 * don't stack listeners on the Lottie view.
	 */
	private suspend fun awaitLottieEnd(lottie: LottieAnimationView) =
		suspendCancellableCoroutine<Unit> { cont ->
			val listener = object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					lottie.removeAnimatorListener(this)
					if (cont.isActive) cont.resume(Unit)
				}
			}
			cont.invokeOnCancellation { lottie.removeAnimatorListener(listener) }
			lottie.addAnimatorListener(listener)
		}
	
	// Resumes right away if the view is already measured, otherwise after its next layout pass.
	private suspend fun awaitLayout(view: View) = suspendCancellableCoroutine<Unit> { cont ->
		if (view.measuredHeight == 0) {
			val listener = object : View.OnLayoutChangeListener {
				override fun onLayoutChange(
					v: View,
					left: Int,
					top: Int,
					right: Int,
					bottom: Int,
					oldLeft: Int,
					oldTop: Int,
					oldRight: Int,
					oldBottom: Int
				) {
					// Detaching first ensures the continuation resumes on one layout pass only.
					view.removeOnLayoutChangeListener(this)
					if (cont.isActive) cont.resume(Unit)
				}
			}
			cont.invokeOnCancellation { view.removeOnLayoutChangeListener(listener) }
			view.addOnLayoutChangeListener(listener)
		} else {
			cont.resume(Unit)
		}
	}
	
	/**
	 * Drives the progress ring from the old value to the new one; for example, 0.4 to 1 over 1875
	 * ms, decelerating near the end.
	 */
	private suspend fun animatePointsProgress(oldPointsProgress: Float, newPointsProgress: Float) {
		val animator = ValueAnimator.ofFloat(oldPointsProgress, newPointsProgress)
		
		val listener = ValueAnimator.AnimatorUpdateListener(::onProgressUpdate)
		animator.addUpdateListener(listener)
		
		animator.duration = pointsProgressDuration
		animator.interpolator = DecelerateInterpolator()
		animator.start()
		
		runAwaitAnimator(animator)
	}
	
	private fun onProgressUpdate(valueAnimator: ValueAnimator) {
		binding.progressView.setProgress(valueAnimator.animatedValue as Float)
	}
	
	/**
	 * Suspends until both the curtain and the progress view have been laid out; both waits run at
	 * once and finish when the slower one does.
	 */
	private suspend fun runInitialAnimations() = coroutineScope {
		awaitAll(
			async { awaitLayout(binding.curtainView) },
			async { awaitLayout(binding.progressView) }
		)
	}
	
	/**
	 * Each of the four views gets two sibling coroutines, one making it visible and one fading it
	 * in, so eight jobs are awaited together.
	 */
	private suspend fun fadeInViews() = coroutineScope {
		val views = listOf(
			binding.actionText,
			binding.subtitleText,
			binding.footerText,
			binding.loadingAnimation
		)
		
		awaitAll(*views.flatMap { view ->
			listOf(
				async { view.show() },
				async {
					// Alpha restarts from 0 whatever the view's current alpha is.
					val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
					animator.duration = fadeDuration
					animator.start()
					runAwaitAnimator(animator)
				}
			)
		}.toTypedArray())
	}
	
	/**
	 * Re-anchors movedView to the top of topAnchorView and chains followingView below it, then
	 * resumes when the 250 ms ChangeBounds transition ends.
	 */
	private suspend fun animateLayoutChange() = suspendCancellableCoroutine<Unit> { cont ->
		val giftIcon = binding.loadingAnimation
		giftIcon.show()
		
		val constraintSet = ConstraintSet()
		constraintSet.clone(this)
		constraintSet.connect(
			ViewIds.followingView,
			ConstraintSet.TOP,
			ViewIds.movedView,
			ConstraintSet.BOTTOM
		)
		constraintSet.connect(
			ViewIds.movedView,
			ConstraintSet.TOP,
			ViewIds.topAnchorView,
			ConstraintSet.TOP
		)
		constraintSet.applyTo(this)
		
		val transition = ChangeBounds()
		transition.duration = transitionDuration
		
		val listener = object : TransitionListenerAdapter() {
			override fun onTransitionEnd(endedTransition: Transition) {
				// Self-removal keeps the transition from resuming this continuation twice.
				transition.removeListener(this)
				if (cont.isActive) cont.resume(Unit)
			}
		}
		cont.invokeOnCancellation { transition.removeListener(listener) }
		transition.addListener(listener)
		
		TransitionManager.beginDelayedTransition(this, transition)
	}
	
	private fun createNumberFormat(): NumberFormat =
		NumberFormat.getNumberInstance()
	
	private suspend fun animatePoints(oldPoints: Long, newPoints: Long) {
		val animator =
			ValueAnimator.ofInt(oldPoints.toInt(), newPoints.toInt())
		
		animator.duration = pointsDuration
		animator.interpolator = DecelerateInterpolator()
		
		val listener = ValueAnimator.AnimatorUpdateListener(::updatePointsText)
		animator.addUpdateListener(listener)
		
		animator.start()
		runAwaitAnimator(animator)
	}
	
	/**
	 * Runs on every frame; the animated Int is rendered through the shared NumberFormat.
	 */
	private fun updatePointsText(valueAnimator: ValueAnimator) {
		binding.subtitleText.text =
			(valueAnimator.animatedValue as Int).formatNumber(numberFormat)
	}
	
	/**
	 * Scales the progress view 1 → 1.2 → 1 over 450 ms, so it grows and then settles back.
	 */
	private suspend fun animateBounce() {
		val animator = ValueAnimator.ofFloat(1f, bounceScale, 1f)
		animator.duration = bounceDuration
		animator.interpolator = DecelerateInterpolator()
		
		val listener = ValueAnimator.AnimatorUpdateListener(::updateProgressFromAnimator)
		animator.addUpdateListener(listener)
		
		animator.start()
		runAwaitAnimator(animator)
	}
	
	private fun updateProgressFromAnimator(valueAnimator: ValueAnimator) =
		binding.progressView.setScale(valueAnimator.animatedValue as Float)
	
	/**
	 * The fill always starts from 0, not from the current ring value; the bounce runs alongside
	 * it, and the call returns when the 1000 ms fill ends.
	 */
	private suspend fun animateProgressValue(progress: Float) =
		coroutineScope {
			val bounce = async { animateBounce() }
			awaitAll(
				async {
					val animator = ValueAnimator.ofFloat(0f, progress)
					animator.addUpdateListener(::onProgressUpdate)
					animator.duration = progressDuration
					animator.start()
					runAwaitAnimator(animator)
				},
				bounce
			)
		}
	
	/**
	 * Runs from init, before any animation, so the ring has its colours, stroke width and rounded
	 * ends from the start.
	 */
	private fun setupProgressView() =
		with(binding.progressView) {
			setProgressColor(ContextCompat.getColor(context, ColorResources.color4))
			setProgressBackgroundColor(ContextCompat.getColor(context, ColorResources.color5))
			setProgressWidth(progressStrokeWidth)
			setRounded(true)
		}
	
	private suspend fun playGiftAnimation() =
		with(binding.loadingAnimation) {
			playAnimation()
			awaitLottieEnd(this)
		}
	
	private suspend fun animateProgressFade(oldProgress: Float): ObjectAnimator {
		val progressView = binding.progressView
		// Setting the old progress before showing the view means the first visible frame already
		// shows the previous value.
		progressView.setProgress(oldProgress)
		progressView.show()
		
		val animator = progressView.scaleUp().apply {
			duration = progressFadeDuration
		}
		
		animator.start()
		runAwaitAnimator(animator)
		return animator
	}
	
	private suspend fun animateTextAndIcon() = coroutineScope {
		awaitAll(
			async { binding.actionText.show() },
			async { binding.footerText.show() }
		)
	}
	
	private suspend fun animateLottieAndText() = coroutineScope {
		awaitAll(
			async { binding.subtitleText.show() },
			async { binding.loadingAnimation.visibility = INVISIBLE }
		)
	}
	
	/**
	 * The unformatted number is only a starting value; animatePoints overwrites it with formatted
	 * text on its first frame.
	 */
	private suspend fun showFinalPoints(points: Long) = coroutineScope {
		binding.subtitleText.text = points.toString()
		
		awaitAll(
			async { binding.actionText.visibility = INVISIBLE },
			async { binding.subtitleText.show() }
		)
	}
	
	private suspend fun animateCompletion() =
		coroutineScope {
			awaitAll(
				async { binding.successAnimation.show() },
				async { animateBounce() }
			)
		}
	
	private suspend fun playCheckAnimation() =
		with(binding.successAnimation) {
			playAnimation()
			awaitLottieEnd(this)
		}
	
	/**
	 * Steps run strictly in sequence, except the three awaitAll groups, whose members overlap. For
	 * example, with oldProgress 0.4 and newProgress 0.1, the ring scales in at 0.4, fills to 1,
	 * then later restarts from 0 and fills to 0.1.
	 */
	suspend fun playCompleteSequence(result: PaidSurveyResult.PaidSurveyFinished) = coroutineScope {
		runInitialAnimations()
		animateProgressFade(result.oldProgress)
		showFinalPoints(result.oldPoints)
		
		awaitAll(
			async { animatePointsProgress(result.oldProgress, 1f) },
			async { animatePoints(result.oldPoints, result.newPoints) }
		)
		
		animateCompletion()
		// Starts only after the completion bounce has finished, so the views move once the ring
		// has settled at scale 1.
		animateLayoutChange()
		
		awaitAll(
			async { fadeInViews() },
			async { playGiftAnimation() },
			async { playCheckAnimation() }
		)
		
		animateLottieAndText()
		animateTextAndIcon()
		// Holds the finished state on screen for 1500 ms before the final progress step.
		delay(delayDuration)
		
		awaitAll(
			async { animateProgressValue(result.newProgress) },
			async { binding.curtainView.visibility = GONE }
		)
	}
}
