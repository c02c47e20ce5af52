/*
 * Shows the end-of-survey status screen: a Lottie animation plus up to three text views from
 * LottieStatusBinding, all styled according to FeedMode. The only public entry is setStyle, which
 * routes to one of two private appliers. Both appliers load the same "survey_completed" animation
 * with a mode-specific second key and tint the title and subtitle with the same color. DAILY
 * additionally shows secondText with button wording, while FEED hides it. Until setStyle is
 * called, the views keep whatever the inflated layout defines.
 */
package com.dalnolix.feed.presentation.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.moshi.Moshi
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.app.AssetReader
import com.dalnolix.app.extensions.getCompatColor
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.setTintableAnimation
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.LottieStatusBinding

class FeedFinishView : ConstraintLayout {

    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = LottieStatusBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Loads the DAILY variant, sets the title and subtitle, and makes secondText visible with
     * button text.
     */
    private fun applyDailyStyle(textFileReader: AssetReader, moshi: Moshi) {
        binding.animation.setTintableAnimation(
            "survey_completed",
            "daily_rebranding",
            textFileReader = textFileReader,
            moshi = moshi
        )

        // thirdText carries the title and firstText the subtitle; both share one color in either
        // mode.
        arrayOf(
            binding.thirdText,
            binding.firstText,
        ).forEach {
            it.setTextColor(context.getCompatColor(ColorResources.finishTextColor))
        }

        binding.thirdText.setText(AppStrings.dailyFinishTitle)
        binding.firstText.setText(AppStrings.dailyFinishSubtitle)

        binding.secondText.setText(AppStrings.dailyFinishButton)
        binding.secondText.show()
    }

    /**
     * FEED uses the same animation and text colors as DAILY but hides secondText, so no button
     * label appears.
     */
    private fun applyFeedStyle(textFileReader: AssetReader, moshi: Moshi) {
        binding.animation.setTintableAnimation(
            "survey_completed",
            "feed_rebranding",
            textFileReader = textFileReader,
            moshi = moshi
        )

        arrayOf(
            binding.thirdText,
            binding.firstText,
        ).forEach {
            it.setTextColor(context.getCompatColor(ColorResources.finishTextColor))
        }

        binding.thirdText.setText(AppStrings.feedFinishTitle)
        binding.firstText.setText(AppStrings.feedFinishSubtitle)

        binding.secondText.hide()
    }

    /**
     * The AssetReader and Moshi instances are passed through to setTintableAnimation, which takes
     * them as named arguments.
     */
    fun setStyle(questionStyle: FeedMode, textFileReader: AssetReader, moshi: Moshi) {
        when (questionStyle) {
            FeedMode.FEED -> applyFeedStyle(textFileReader, moshi)
            FeedMode.DAILY -> applyDailyStyle(textFileReader, moshi)
        }
    }

}
