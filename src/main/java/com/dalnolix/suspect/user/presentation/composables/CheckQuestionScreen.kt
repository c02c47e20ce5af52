/*
 * Renders a question screen: a rounded header card, a bold title, the question text, an answer
 * label, a tall answer field and a full-width send button, all in one scrolling column. It holds
 * no state of its own. The caller supplies every string, the current answer and the button state.
 * Typed text goes out through onAnswerInput, and the field shows only the answer value the caller
 * passes back on the next recomposition. A click goes out through onSendAnswerClick.
 */
package com.dalnolix.suspect.user.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.composables.survey.PlaceholderTextField

/**
 * Each string is drawn as given. An empty header, title, question or answerHeader still keeps its
 * Text's padding, so the vertical spacing of the layout does not change.
 */
@Composable
fun CheckQuestionContent(
    header: String,
    title: String,
    question: String,
    answerHeader: String,
    answer: String,
    buttonState: ButtonState,
    onAnswerInput: (String) -> Unit,
    onSendAnswerClick: () -> Unit,
) {
    // The padding comes before verticalScroll, so the 24dp/12dp inset stays fixed at the screen
    // edge while the content scrolls inside it. Scrolling keeps a long question and the button
    // reachable.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The order of modifiers matters here. Clip runs before background, so the surface colour
        // takes the 3dp rounded corners. Padding runs after background, so the 24dp inset sits
        // inside the coloured card rather than around it.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(3.dp))
                .background(ColorPalette.surface())
                .padding(24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(DrawableResources.headerIcon),
                contentDescription = null,
                tint = Color.Black
            )

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = header,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp
                )
            )
        }

        // The 40dp top padding separates the title from the header card above it.
        Text(
            modifier = Modifier.padding(top = 40.dp),
            text = title,
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 32.sp
            )
        )

        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = question,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            )
        )

        // The 12dp bottom padding is the only gap between this label and the answer field.
        Text(
            modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
            text = answerHeader,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            )
        )

        // The lambda forwards each edited value unchanged to onAnswerInput. The test tag lets UI
        // tests find the field. The 124dp minimum height gives room for several lines of answer.
        PlaceholderTextField(
            modifier = Modifier.testTag("CheckQuestionInput_Tag"),
            text = answer,
            placeholder = "",
            onValueChange = {
                onAnswerInput(it)
            },
            minHeight = 124.dp,
        )

        Spacer(modifier = Modifier.weight(1f))
        // ButtonStyle supplies both enabled and disabled background colours, so the button's look
        // follows whatever buttonState the caller passes. Clicks are forwarded to
        // onSendAnswerClick, and UI tests find the button by its tag.
        ProgressButton(
            buttonStyle = ButtonStyle(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground(),
                    contentColor = Color.White,
                    disabledBackgroundColor = ColorPalette.disabledButtonBackground(),
                    disabledContentColor = Color.White
                )
            ),
            modifier = Modifier
                .padding(vertical = 4.dp)
                .fillMaxWidth()
                .testTag("CheckAnswerButton_Tag"),
            onClick = {
                onSendAnswerClick()
            },
            state = buttonState,
        )
    }
}
