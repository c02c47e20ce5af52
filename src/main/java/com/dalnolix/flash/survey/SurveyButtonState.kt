package com.dalnolix.flash.survey

import androidx.annotation.StringRes

/**
 * The label of a survey step's continue button: ColorValue when the step's answer lets the user go
 * on, ColorRes while it does not.
 */
sealed class SurveyButtonState {
    data class ColorRes(@StringRes val resId: Int) : SurveyButtonState()
    data class ColorValue(@StringRes val value: Int) : SurveyButtonState()
}
