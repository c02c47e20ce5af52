/*
 * Stacks four agree-level bars vertically, one for each answer level from strongly agree to
 * strongly disagree. Each of the three constructors gives every bar a fixed icon asset name and a
 * progress drawable for its level. setStatistics then gives each bar its formatted count as the
 * title and its percentage for the animated fill. The binding names do not follow the visual order
 * of the levels: thirdLevelView is strongly agree, firstLevelView is mildly agree, secondLevelView
 * is mildly disagree and fourthLevelView is strongly disagree.
 */
package com.dalnolix.opinion.opiniondetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.databinding.OpinionAgreeLevelsBinding
import com.dalnolix.opinion.db.Statistics

/**
 * OpinionStatisticsView is the view that shows the opinion results as agree-level bars
 */
class OpinionStatisticsView : LinearLayout {
	/**
	 * This initializer runs before any constructor body, so the child bars exist by the time the
	 * constructors configure them.
	 */
	private val binding = OpinionAgreeLevelsBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * The same setup is repeated in all three constructors, so a change to the icons or drawables
	 * must be made in each one.
	 */
	constructor(context: Context) : super(context) {
		orientation = VERTICAL
		binding.thirdLevelView.setIcon("strongly_agree")
		binding.firstLevelView.setIcon("mildly_agree")
		binding.secondLevelView.setIcon("mildly_disagree")
		binding.fourthLevelView.setIcon("strongly_disagree")
		binding.thirdLevelView.setProgressDrawable(DrawableResources.progress_strongly_agree)
		binding.firstLevelView.setProgressDrawable(DrawableResources.progress_mildly_agree)
		binding.secondLevelView.setProgressDrawable(DrawableResources.progress_mildly_disagree)
		binding.fourthLevelView.setProgressDrawable(DrawableResources.progress_strongly_disagree)
	}

	/**
	 * This constructor is the one used when the view is inflated from XML with attributes.
	 */
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		orientation = VERTICAL
		binding.thirdLevelView.setIcon("strongly_agree")
		binding.firstLevelView.setIcon("mildly_agree")
		binding.secondLevelView.setIcon("mildly_disagree")
		binding.fourthLevelView.setIcon("strongly_disagree")
		binding.thirdLevelView.setProgressDrawable(DrawableResources.progress_strongly_agree)
		binding.firstLevelView.setProgressDrawable(DrawableResources.progress_mildly_agree)
		binding.secondLevelView.setProgressDrawable(DrawableResources.progress_mildly_disagree)
		binding.fourthLevelView.setProgressDrawable(DrawableResources.progress_strongly_disagree)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context, attrs, defStyleAttr
	) {
		orientation = VERTICAL
		binding.thirdLevelView.setIcon("strongly_agree")
		binding.firstLevelView.setIcon("mildly_agree")
		binding.secondLevelView.setIcon("mildly_disagree")
		binding.fourthLevelView.setIcon("strongly_disagree")
		binding.thirdLevelView.setProgressDrawable(DrawableResources.progress_strongly_agree)
		binding.firstLevelView.setProgressDrawable(DrawableResources.progress_mildly_agree)
		binding.secondLevelView.setProgressDrawable(DrawableResources.progress_mildly_disagree)
		binding.fourthLevelView.setProgressDrawable(DrawableResources.progress_strongly_disagree)
	}

	/**
	 * A null count is shown as 0 in the title. Each percentage goes to its bar unchanged, and the
	 * bar scales it by ten against a maximum of 1000, so a stronglyAgreePercent of 60 fills the
	 * bar to 600.
	 */
	fun setStatistics(stats: Statistics, agreeLevelProgress: RatingPercentages) {
		binding.thirdLevelView.setAgreeLevel(
			context.getString(AppStrings.opinion_strongly_agree_count, stats.stronglyAgreeCount ?: 0),
			agreeLevelProgress.stronglyAgreePercent
		)
		// agreeCount fills the mildly agree string, and disagreeCount fills the mildly disagree
		// string at 142.
		binding.firstLevelView.setAgreeLevel(
			context.getString(AppStrings.opinion_mildly_agree_count, stats.agreeCount ?: 0),
			agreeLevelProgress.mildlyAgreePercent
		)
		binding.secondLevelView.setAgreeLevel(
			context.getString(AppStrings.opinion_mildly_disagree_count, stats.disagreeCount ?: 0),
			agreeLevelProgress.mildlyDisagreePercent
		)
		binding.fourthLevelView.setAgreeLevel(
			context.getString(AppStrings.opinion_strongly_disagree_count, stats.stronglyDisagreeCount ?: 0),
			agreeLevelProgress.stronglyDisagreePercent
		)
	}
}
