/*
 * Renders each grid section of a survey step as a title and a single-choice dropdown built from
 * that section's text answer options. The selected answer is not held here: it is read from the
 * isSelected flags on the incoming options. A pick is only reported upward through
 * onAnswerOptionClick along with the section id, so the caller must supply an updated sections
 * list for the new choice to appear. Each dropdown's open or closed state is the only local state,
 * and it affects only colours and placeholder styling.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.RadioIndicator
import com.dalnolix.app.composables.renderDropdown
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.common.AnswerOption
import com.dalnolix.flash.survey.SurveyStep

@Composable
fun SectionList(
    sections: List<SurveyStep.Content.Prompted.Grid.Section>,
    onAnswerOptionClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Every answer option is cast to TextAnswerOption, so a section holding any other option
        // type throws ClassCastException during composition.
        sections.forEach { section ->
            val options = section.answerOptions.map { it as AnswerOption.TextAnswerOption }
            val isSection = options.any { it.isSelected }
            // Holds the answer text of the first selected option, not its id; if several options
            // are flagged selected, only the first one's text is shown in the collapsed field.
            val selectedOptionId = options.find { it.isSelected }?.answerText
            // This remember call sits inside forEach and is stored by call position, so an
            // expanded flag stays with the list slot, not the section, when sections are reordered
            // or removed.
            var expanded by remember { mutableStateOf(false) }

            Text(
                text = section.name,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            )

            // Greyed styling applies only while nothing is selected and the menu is closed.
            // Opening the menu or having any selection turns the border and text black.
            renderDropdown(
                options = options.associate { it.id to it.answerText },
                selectedOption = selectedOptionId ?: stringResource(AppStrings.dropdownPlaceholder),
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 8.dp,
                borderColor       = if (!isSection && !expanded) ColorPalette.inactiveColor() else Color.Black,
                selectedColor     = if (!isSection && !expanded) ColorPalette.inactiveColor() else Color.Black,
                backgroundColor   = ColorPalette.surfaceColor(),
                selection = {
                    if (!isSection && !expanded) {
                        Text(
                            text = stringResource(AppStrings.dropdownPlaceholder),
                            color = ColorPalette.inactiveColor(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppTheme.appFontFamily,
                            lineHeight = 28.sp
                        )
                    } else {
                        // This branch is also reached when the menu is open with no selection, so
                        // the placeholder still shows here, now in black and semibold.
                        val label = selectedOptionId ?: stringResource(AppStrings.dropdownPlaceholder)
                        Text(
                            text = label,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppTheme.appFontFamily,
                            color = Color.Black,
                            lineHeight = 28.sp
                        )
                    }
                },
                option = { answer ->
                    Row(
                        modifier      = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The radio state compares the displayed answer with the selected option's
                        // text, so two options sharing the same text would both appear selected.
                        RadioIndicator(selected = answer == selectedOptionId)
                        Text(
                            text = answer,
                            modifier = Modifier.padding(start = 12.dp),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = if (answer == selectedOptionId) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = AppTheme.appFontFamily,
                            lineHeight = 28.sp
                        )
                    }
                },
                content = {
                    Divider()
                },
                onExpandedChange = { expanded = it },
                onSelect = { onAnswerOptionClick(it, section.id) }
            )
        }
    }
}
