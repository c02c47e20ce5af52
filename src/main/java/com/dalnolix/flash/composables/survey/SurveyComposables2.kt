/*
 * Collects the survey UI pieces as composable lambdas: a title, a survey icon, a back arrow, the
 * discard dialog's labels, and SurveyScreen renderings fed fixed Survey data. Each screen
 * rendering comes from a nested object whose content() builds a Survey from constant arguments and
 * passes a handler that ignores every SurveyEvent, so interacting changes nothing. The Surface
 * objects wrap those same renderings by reading the public lambdas. The lambda properties at the
 * bottom are the entry points and only call into the nested objects.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.Survey
import com.dalnolix.flash.survey.SurveyEvent
import com.dalnolix.flash.survey.pages
import com.dalnolix.flash.survey.SurveyStep

internal object SurveyComposables2 {

    object SurveyTitleText {
        @Composable
        fun content(){
            // A 28sp line height gives the 20sp title 8sp of extra leading per line.
            Text(
                text = stringResource(AppStrings.surveyTitle),
                color = ColorPalette.primaryTextColor(),
                fontSize = 20.sp,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            )
        }
    }

    object SurveyScaleChoice {
        @Composable
        fun content() {
            // This rendering uses the full page list from pages(), while the two choices below
            // each pass a one-step list.
            SurveyScreen(
                survey = Survey(0.75f, "0", pages(), 0),
                onInteraction = { _: SurveyEvent ->  }
            )
        }
    }

    object SurveyIcon {
        @Composable
        fun content() {
            // The tint is fixed to black rather than taken from the current content color.
            Icon(
                painter = painterResource(DrawableResources.surveyIcon),
                contentDescription = null,
                tint = Color.Black
            )
        }
    }

    object SurveyChoiceA {
        @Composable
        fun content(){
            // Passes a single Error step with id "0". SurveyChoiceB differs only by using a
            // Syncing step instead.
            SurveyScreen(
                survey = Survey(0.75f, "0", listOf(SurveyStep.Content.Status.Error(id = "0")), 0),
                onInteraction = { _: SurveyEvent ->  }
            )
        }
    }

    object SurveyChoiceB {
        @Composable
        fun content(){
            SurveyScreen(
                survey = Survey(0.75f, "0", listOf(SurveyStep.Content.Status.Syncing(id = "0")), 0),
                onInteraction = { _: SurveyEvent ->  }
            )
        }
    }

    object SurveySurfaceContent {
        @Composable
        fun content(){

            // scaleChoice is read when this composes, not when the outer object initializes, so
            // declaring it further down is fine.
            Surface(
                content = scaleChoice
            )
        }
    }

    object SurveySurfaceContentD {
        @Composable
        fun content(){
            Surface(
                content = choiceA
            )
        }
    }

    object SurveySurfaceContentE {
        @Composable
        fun content(){
            Surface(
                content = choiceB
            )
        }
    }

    val titleText: @Composable () -> Unit = { SurveyTitleText.content() }

    val icon: @Composable () -> Unit = { SurveyIcon.content() }

    val scaleChoice: @Composable () -> Unit = { SurveyScaleChoice.content() }

    private val surfaceContent: @Composable () -> Unit = { SurveySurfaceContent.content() }

    val choiceA: @Composable () -> Unit = { SurveyChoiceA.content() }

    private val surfaceContentD: @Composable () -> Unit = { SurveySurfaceContentD.content() }

    val choiceB: @Composable () -> Unit = { SurveyChoiceB.content() }

    private val surfaceContentE: @Composable () -> Unit = { SurveySurfaceContentE.content() }

    /**
     * Unlike the other icons here, the back arrow carries a content description, so accessibility
     * services announce it.
     */
    val level1IconBack: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = stringResource(AppStrings.back), tint = Color.Black)
    }

    /**
     * The RowScope receivers match button content slots, and these two labels show the discard
     * confirm and cancel strings.
     */
    val confirmButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.discardConfirm)) }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.discardCancel)) }

    val secondaryText: @Composable () -> Unit = { Text(stringResource(AppStrings.discardTitle), fontWeight = FontWeight.Bold) }

    val hintText: @Composable () -> Unit = { Text(stringResource(AppStrings.discardHint)) }
}
