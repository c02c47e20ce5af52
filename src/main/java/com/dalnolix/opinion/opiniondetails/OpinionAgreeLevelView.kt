/*
 * Shows a title above a progress bar that animates to a percentage, with an icon animation beside
 * them. setAgreeLevel sets the title and then animates the bar from its current value to the new
 * value over 500 ms. setIcon loads a named asset animation, and setProgressDrawable changes the
 * bar's drawable.
 */
package com.dalnolix.opinion.opiniondetails

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalnolix.app.extensions.setAssetAnimation
import com.dalnolix.databinding.LoadingIndicatorBinding

@Deprecated("")
class OpinionAgreeLevelView : ConstraintLayout {
	/**
	 * The initializer runs after the superclass constructor, so context is already set. The layout
	 * is inflated with this view as its parent.
	 */
	val binding: LoadingIndicatorBinding = LoadingIndicatorBinding.inflate(LayoutInflater.from(context), this)

	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context, attrs, defStyleAttr)

	private fun animateProgress(progress: Int) {
		binding.progressBar.clearAnimation()
		// Progress is a percentage; the bar uses ten steps per percent for a smoother animation
		binding.progressBar.max = 1000

		// The bar starts from its current progress, so repeated calls continue from the last shown
		// value. For example, a bar at 300 given progress 45 animates from 300 to 450 out of 1000.
		val animator = ValueAnimator.ofInt(binding.progressBar.progress, 10 * progress)
		animator.duration = 500
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.addUpdateListener { animation ->
			binding.progressBar.progress = animation.animatedValue as Int
		}
		animator.start()
	}

	fun setAgreeLevel(headerText: String, progress: Int) {
		binding.titleView.text = headerText
		animateProgress(progress)
	}

	fun setIcon(lottieFileName: String) {
		binding.animationView.setAssetAnimation(lottieFileName)
	}

	fun setProgressDrawable(drawableResId: Int) {
		binding.progressBar.progressDrawable = ContextCompat.getDrawable(context, drawableResId)
	}

	companion object
}
