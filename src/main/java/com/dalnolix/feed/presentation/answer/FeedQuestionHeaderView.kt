/*
 * Styles the header above a question: a title line, a subtitle carrying the survey name, and a
 * divider. setSurveyName and setQuestionLabel write text straight into the bound views. setStyle
 * switches between FEED, which shows the subtitle with its own color and the feed divider, and
 * DAILY, which hides the subtitle and uses the daily divider. The text setters and setStyle act
 * independently, so they can be called in any order.
 */
package com.dalnolix.feed.presentation.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.SurveyStatsItemBinding

class FeedQuestionHeaderView : ConstraintLayout {

    val binding = SurveyStatsItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only this path sets the subtitle color. After switching from FEED to DAILY and back, the
     * subtitle keeps the color set here.
     */
    private fun applyFeedStyle() {
        binding.subtitleView.show()
        binding.dividerView.setBackgroundResource(DrawableResources.feedHeaderBackground)

        binding.subtitleView.setTextColor(
            ContextCompat.getColor(
                context,
                ColorResources.surveyNameTextColor
            )
        )
    }

    /**
     * Hiding the subtitle leaves any survey name already set in place; it reappears if FEED is
     * applied again.
     */
    private fun applyDailyStyle() {
        binding.subtitleView.hide()
        binding.dividerView.setBackgroundResource(DrawableResources.dailyHeaderBackground)
    }

    /**
     * The survey name only shows in FEED style, because DAILY hides this view.
     */
    fun setSurveyName(surveyName: String) {
        binding.subtitleView.text = surveyName
    }

    fun setQuestionLabel(questionLabel: String) {
        binding.titleView.text = questionLabel
    }

    fun setStyle(questionStyle: FeedMode) {
        when (questionStyle) {
            FeedMode.FEED -> applyFeedStyle()
            FeedMode.DAILY -> applyDailyStyle()
        }
    }
}
