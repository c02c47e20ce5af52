/*
 * Draws one text answer option as a choice button and, for custom answers, a text field beneath
 * it. The button is drawn as a radio when showAsSingleChoice is set and reports the option's id on
 * tap. The caller then updates isSelected, which drives both the button state and whether the
 * field is visible.
 */
package com.dalnolix.flash.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.flash.common.AnswerOption
import com.dalnolix.flash.composables.survey.choiceButton
import com.dalnolix.flash.composables.survey.SurveyTextField

@Composable
fun AnswerOptionItem(
    answerOption: AnswerOption.TextAnswerOption,
    onClick: TextAnswerOptionClick,
    onCustomTextChange: TextAnswerOptionFieldChange? = null
){
    Column {
        choiceButton(
            text = answerOption.answerText,
            selected = answerOption.isSelected,
            isRadio = answerOption.showAsSingleChoice,
            onClick = { onClick(answerOption.id) }
        )
        // Predefined options show only the button, so that branch is empty.
        when (answerOption) {
            is AnswerOption.TextAnswerOption.Predefined -> {}
            is AnswerOption.TextAnswerOption.CustomAnswer -> {
                // The field animates in only while this custom option is selected and animates out
                // when it is deselected.
                AnimatedVisibility(visible = answerOption.isSelected) {
                    // Input is capped at characterLimit. onCustomTextChange must be non-null
                    // whenever a selected CustomAnswer is shown, or the !! throws.
                    SurveyTextField(
                        text = answerOption.customAnswerText,
                        maxLength = answerOption.characterLimit,
                        placeholder = stringResource(id = AppStrings.customAnswerLabel),
                        onValueChange = onCustomTextChange!!,
                        modifier = Modifier.padding(vertical = 16.dp),
                        height = 104.dp
                    )
                }
            }
        }

    }
}
