/*
 * Draws one survey entry as a white elevated card: an uppercase accent-coloured label, the survey
 * name as a title of up to three lines, and a full-width take-survey button. The title reports its
 * laid-out line count through onTextLayout into remembered state. The next composition then adds
 * blank lines, so cards whose titles wrap to fewer lines keep the same height and their buttons
 * line up.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.body
import com.dalnolix.home.presentation.SurveyItem

@Composable
fun SurveyCard(
    survey: SurveyItem,
    onSurveyClick: (SurveyItem) -> Unit
) {
    // The whole card and the button both call onSurveyClick with the same survey, so a tap
    // anywhere on the card opens the survey.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSurveyClick(survey) },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
        elevation = 4.dp
    ) {
        // Top padding is larger than the other sides, which leaves more room between the card's
        // top edge and the label.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is uppercased and kept to one line, with an ellipsis if it is too long, so
            // the title below always starts at the same height.
            Text(
                text = survey.name.uppercase(),
                color = ColorPalette.accent(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Starts at 3 so the first composition adds no padding lines. After layout it holds
            // the title's real line count, which maxLines caps at 3. The state is remembered per
            // call site, so if a different survey is shown here, the old count stays only until
            // the new title is laid out.
            var lines by remember { mutableStateOf(3) }

            // Each layout writes lineCount into lines, and a changed value recomposes the column,
            // so the padding appears right after the title is first measured. Each padding line is
            // an empty Text in the body style, so its height is that style's line height. Example:
            // a name that wraps to 2 lines sets lines = 2, and the loop below adds one blank line.
            Text(
                text = survey.name,
                color = ColorPalette.primary(),
                fontSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 25.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                onTextLayout = { textLayoutResult -> lines = textLayoutResult.lineCount }
            )

            // Pad with empty lines so every title takes up three lines
            (0 until (3 - lines)).forEach {_ ->
                Text(text = "", style = body)
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Button
            AutoSizeTextButton(
                text = stringResource(id = AppStrings.takeSurvey),
                textColor = Color.White,
                backgroundColor = ColorPalette.accent(),
                textSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onSurveyClick(survey)
                }
            )
        }
    }
}
