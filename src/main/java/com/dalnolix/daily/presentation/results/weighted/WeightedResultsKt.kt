/*
 * Renders a weighted-results screen in Jetpack Compose. ResultsScreen holds two saveable states,
 * whether the info panel is open and which section key is selected, and passes both down to
 * SelectionDropdown. SelectionDropdown places a title, an info icon, a label and a dropdown in one
 * ConstraintLayout, then hands two of its references to InfoAboutResults so the info arrow and
 * panel can be positioned against the icon. Picking a dropdown option or tapping the icon only
 * writes back into ResultsScreen's state. The resulting recomposition animates the section change
 * and redraws the question pager for the new key.
 */
package com.dalnolix.daily.presentation.results.weighted

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.composables.renderDropdown
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.PluralStrings
import com.dalnolix.daily.presentation.results.drawQuestionPager
import com.dalnolix.flash.survey.ApplySurveyTheme

/**
 * Stateless apart from the dropdown's expanded flag: the selection and info visibility come from
 * the caller and change only through onSelect and infoClicked. selectedOption must be a key of
 * selectionOption, because selectedContent reads its label with !! and throws NullPointerException
 * when the key is absent.
 */
@Composable
fun SelectionDropdown(
    selectionOption: Map<String, String>,
    isInfoVisible: Boolean,
    info: String,
    selectedOption: String,
    infoClicked: () -> Unit,
    onSelect: (String) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // Six references are created here, but triangle and info_about_results are constrained
        // only inside InfoAboutResults, which must therefore be called from this same scope.
        val (
            title,
            info_circle,
            country,
            dropdown,
            info_about_results,
            triangle
        ) = createRefs()

        Text(
            text = stringResource(AppStrings.results_selection_title),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
            },
            color = ColorPalette.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            lineHeight = 24.sp
        )

        // Tapping this icon calls infoClicked, which the caller uses to flip the info panel's
        // visibility. Passing indication = null removes the ripple, and the interaction source is
        // remembered so it survives recompositions.
        Icon(
            painter = painterResource(id = DrawableResources.drawableLowerXAlt),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { infoClicked() }
                .constrainAs(info_circle) {
                    // Linking both top and bottom to the title centres the icon vertically on the
                    // title's line.
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                },
            tint = ColorPalette.iconTint()
        )

        // A packed chain keeps the title and icon side by side and centres the pair as one group
        // between the parent's edges, instead of spreading them apart.
        createHorizontalChain(title, info_circle, chainStyle = ChainStyle.Packed).apply {
            constrain(this) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        }

        Text(
            text = stringResource(AppStrings.results_selection_label),
            modifier = Modifier.constrainAs(country) {
                // The label sits 24dp below the title. Linking both start and end to the parent
                // centres it horizontally.
                top.linkTo(title.bottom, 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = ColorPalette.textPrimary(),
            fontSize = 16.sp,
            fontFamily = appFontFamily,
            lineHeight = 28.sp
        )

        // Plain remember rather than rememberSaveable, so the flag resets to false after a
        // configuration change. renderDropdown updates it through onExpandedChange, and it only
        // chooses selectedColor.
        val isExpanded = remember { mutableStateOf(false) }
        // Shown as the closed dropdown's content: the display label mapped from the current key,
        // not the key itself.
        val selectedContent: @Composable () -> Unit =
            {
                Text(
                    text = selectionOption[selectedOption]!!,
                    color = Color.Black,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    lineHeight = 28.sp,
                )
            }
        // The dropdown lists only the options other than the current selection
        renderDropdown(
            options = selectionOption.filterKeys { it != selectedOption },
            selectedOption = selectedOption,
            modifier = Modifier.constrainAs(dropdown) {
                top.linkTo(country.bottom, 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The 32dp bottom margin sets the gap between the dropdown and the end of the
                // layout. Because InfoAboutResults never links to parent.bottom, the info panel
                // can extend past it.
                bottom.linkTo(parent.bottom, 32.dp)
                // fillToConstraints stretches the dropdown across the full space between the
                // parent's start and end, less the outer 16dp padding.
                width = Dimension.fillToConstraints
            },
            selectedColor = if (isExpanded.value) Color.Black else ColorPalette.textSecondary(),
            selection = selectedContent,
            option = WeightedResultsComposables.optionLabel,
            onExpandedChange = { isShowing -> isExpanded.value = isShowing },
            onSelect = onSelect,
        )

        // The info icon's reference is passed as the anchor, so the arrow and panel appear under
        // the icon rather than under the title.
        InfoAboutResults(
            info = info,
            isVisible = isInfoVisible,
            triangleRef = triangle,
            infoAboutResultRef = info_about_results,
            questionMarkRef = info_circle,
        )
    }
}

/**
 * Extension on ConstraintLayoutScope so it can call constrainAs with references created by its
 * caller. Both AnimatedVisibility blocks read the same isVisible, so the pointer arrow and the
 * text panel fade in and out together.
 */
@Composable
fun ConstraintLayoutScope.InfoAboutResults(
    info: String,
    isVisible: Boolean,
    triangleRef: ConstrainedLayoutReference,
    questionMarkRef: ConstrainedLayoutReference,
    infoAboutResultRef: ConstrainedLayoutReference,
){
    androidx.compose.animation.AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier.constrainAs(triangleRef) {
            // Linking start and end to the icon's start and end centres the arrow under the icon,
            // with its top against the icon's bottom.
            top.linkTo(questionMarkRef.bottom)
            start.linkTo(questionMarkRef.start)
            end.linkTo(questionMarkRef.end)
        },
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            tint = ColorPalette.iconTint()
        )
    }

    androidx.compose.animation.AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier.constrainAs(infoAboutResultRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(triangleRef.bottom)
        },
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(ColorPalette.primaryColor())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // On top of the panel's fade, the text slides by a quarter of its own height from
            // above. For example, text 120px tall enters from -30px and leaves towards -30px.
            Text(
                text = info,
                modifier = Modifier
                    .animateEnterExit(
                        enter = slideInVertically(initialOffsetY = { -it / 4 }),
                        exit = slideOutVertically(targetOffsetY = { -it / 4 })
                    ),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = appFontFamily,
                lineHeight = 28.sp
            )
        }
    }
}

/**
 * Screen entry point for a loaded result. It owns the section and info-panel state, and rebuilds
 * the whole content column through AnimatedContent whenever the selected section changes.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun ResultsScreen(
    uiState: WeightedResultsState.Success,
    onBackPressed: () -> Unit
) {
    // rememberSaveable keeps both values across configuration changes. The section starts at
    // uiState.defaultSection, and every later change comes from the dropdown's onSelect.
    val displayInfo = rememberSaveable { mutableStateOf(false) }
    val selectedOption =
        rememberSaveable { mutableStateOf(uiState.defaultSection) }

    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition and sets the system bars to white, matching the white container
    // of the top app bar.
    systemUiController.setSystemBarsColor(Color.White)

    ApplySurveyTheme {
        Surface {
            // Inside the scaffold, AnimatedContent keys on selectedOption. On a change, the new
            // section slides up from a full height below while the old one slides a full height
            // upward, both fading over 850ms. SizeTransform(clip = false) lets the content draw
            // outside its bounds while the size changes.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    CenterAlignedTopAppBar(
                        title = {
                            Text(
                                text = stringResource(AppStrings.weighted_results_title),
                                fontFamily = appFontFamily,
                                fontSize = 28.sp,
                                color = Color.Black
                            )
                        },
                        navigationIcon = {
                            IconButton(onClick = { onBackPressed() }) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.White
                        )
                    )
                }
            ) { padding ->
                AnimatedContent(
                    targetState = selectedOption.value,
                    transitionSpec = {
                        (slideInVertically(
                            animationSpec = tween(durationMillis = 850),
                            initialOffsetY = { it }
                        ) + fadeIn(animationSpec = tween(durationMillis = 850)) with
                                slideOutVertically(
                                    animationSpec = tween(durationMillis = 850),
                                    targetOffsetY = { -it }
                                ) + fadeOut(animationSpec = tween(durationMillis = 850))).using(
                            SizeTransform(clip = false)
                        )
                    },
                ) { section ->
                    uiState.apply {
                        // The scaffold padding keeps the column clear of the top bar. The scroll
                        // state is remembered inside the animated content, so each section that
                        // comes in is composed with its own fresh scroll position.
                        Column(
                            modifier = Modifier
                                .padding(padding)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The plural form is chosen by total converted to Int; for example, a
                            // total of 1 selects the resource's singular form. The format
                            // arguments are total, panelName, date and panelName again, matching
                            // the placeholders the resource expects in that order. Tapping the
                            // icon toggles displayInfo, and choosing an option replaces
                            // selectedOption, which starts the section transition.
                            SelectionDropdown(
                                selectionOption = selectionOptions,
                                isInfoVisible = displayInfo.value,
                                info = pluralStringResource(
                                    id = PluralStrings.info_about_results,
                                    infoAboutResults.total.toInt(),
                                    infoAboutResults.total,
                                    infoAboutResults.panelName,
                                    infoAboutResults.date,
                                    infoAboutResults.panelName
                                ),
                                selectedOption = selectedOption.value,
                                infoClicked = { displayInfo.value = displayInfo.value.not() },
                                onSelect = { option -> selectedOption.value = option }
                            )

                            // The pager receives both the raw key and the politics flag, so both
                            // must stay consistent with section.
                            drawQuestionPager(
                                questionResults = questions,
                                groupKey = section,
                                highlighted = section == "politics"
                            )
                        }
                    }
                }
            }
        }
    }
}
