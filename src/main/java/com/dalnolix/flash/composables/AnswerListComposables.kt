/*
 * Renders answer options in a vertical column and sends each option to the text or image item
 * composable by its type. Every tap on an option reports that option's id through the shared
 * onClick, so the caller owns the selection state.
 */
package com.dalnolix.flash.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalnolix.flash.common.AnswerOption
import com.dalnolix.flash.composables.survey.ImageAnswerOptionItem

@Composable
fun AnswerList(
    answers: List<AnswerOption>,
    onClick: AnswerOptionClick,
    onImageOptionClick: ImageAnswerOptionClick? = null,
    onTextOptionClick: TextAnswerOptionFieldChange? = null,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        answers.forEach { answer ->
            if (answer is AnswerOption.TextAnswerOption) {
                // onTextOptionClick is only forwarded here and is used by CustomAnswer items once
                // they are selected.
                AnswerOptionItem(
                    answerOption = answer,
                    onClick = {
                        onClick(answer.id)
                    },
                    onCustomTextChange = onTextOptionClick
                )
            }
            // Image options need onImageOptionClick: if the list holds any while it is null, the
            // !! throws during composition.
            if (answer is AnswerOption.ImageAnswerOption)
                ImageAnswerOptionItem(
                    answerOption = answer,
                    onClick = {
                        onClick(answer.id)
                    },
                    showPreviewClick = onImageOptionClick!!
                )
        }
    }
}
