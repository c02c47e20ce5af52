/*
 * Draws the home screen's greeting card: a hello text followed by either the user's nickname or,
 * when the nickname is empty, a tappable prompt and an edit icon. For the empty case,
 * layoutGreeting subcomposes three slots, measures each against the parent's constraints, and then
 * decides whether the prompt-and-icon group goes to the right of the hello text or drops to a
 * second row. For a set nickname, a FlowRow does the wrapping instead of custom measuring. Every
 * tappable element in the card calls the one onClick passed to nicknameCard.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeCard

/**
 * Lays out three composable slots with a SubcomposeLayout. The fit test and the resulting height
 * are both computed before layout() is called, because the reported size must be known before
 * anything is placed. The layout always reports the full maxWidth as its width, so callers should
 * give it bounded width constraints.
 */
@Composable
fun layoutGreeting(
    helloText: @Composable () -> Unit,
    nicknameWithExclamation: @Composable () -> Unit,
    iconLayout: @Composable () -> Unit
) {
    // The 20dp gap goes between the nickname slot and the icon. The 8dp gap is the vertical space
    // above the second row, used only when the group wraps.
    val nicknameIconGap = 20.dp
    val nicknameYOffsetGap = 8.dp

    // Places nickname & icon next to the hello text when they fit, otherwise below it
    SubcomposeLayout { constraints ->
        val helloPlaceable = subcomposeAndMeasure(this, "hello", constraints, helloText)
        // Every slot is measured with the parent's full constraints, not with the width left after
        // the hello text. A long nickname is therefore measured as if it had the whole row.
        val nicknamePlaceable = subcomposeAndMeasure(this, "nickname", constraints, nicknameWithExclamation)
        val iconPlaceable = subcomposeAndMeasure(this, "icon", constraints, iconLayout)

        // This width counts the nickname, the icon and the 20dp gap. For example, at 1x density a
        // 150px nickname plus a 40px icon plus a 20px gap gives 210.
        val nicknameAndIconWidth = nicknamePlaceable.width + iconPlaceable.width + nicknameIconGap.roundToPx()
        // With a 360px maximum and an 80px hello text, 280px remain. Since 210 <= 280, the example
        // group stays on the first row.
        val availableWidth = constraints.maxWidth - helloPlaceable.width

        // When the nickname wraps, the height is the hello height plus the 8dp gap plus the
        // taller of the nickname and the icon.
        val layoutHeight = if (nicknameAndIconWidth <= availableWidth) {
            // On a single row, the height is just the tallest of the three measured slots.
            maxOf(helloPlaceable.height, nicknamePlaceable.height, iconPlaceable.height)
        } else {
            helloPlaceable.height + nicknameYOffsetGap.roundToPx() +
                maxOf(nicknamePlaceable.height, iconPlaceable.height)
        }

        // Each placeRelative call below uses relative coordinates, so the horizontal order mirrors
        // in right-to-left layouts.
        layout(constraints.maxWidth, layoutHeight) {
            helloPlaceable.placeRelative(0, 0)

            // This repeats the same comparison used for layoutHeight. The two must stay identical,
            // or the placed content will not match the reported height.
            val greetingHasBeenPlaced = nicknameAndIconWidth <= availableWidth
            if (greetingHasBeenPlaced) {
                // nickname & icon can be placed on the same line as to hello text
                val gapBetweenHelloAndNick = 12.dp
                // The nickname starts after the hello width plus a 12dp gap, with its top aligned
                // to the hello text at y = 0.
                nicknamePlaceable.placeRelative(
                    helloPlaceable.width + gapBetweenHelloAndNick.roundToPx(),
                    0
                )
                // The icon's x position adds the nickname width and the 20dp gap to the nickname's
                // start.
                iconPlaceable.placeRelative(
                    helloPlaceable.width + gapBetweenHelloAndNick.roundToPx() +
                        nicknamePlaceable.width + nicknameIconGap.roundToPx(),
                    0
                )
            } else {
                // no space available, place nickname & icon under hello text
                val yLowerPosition = helloPlaceable.height + nicknameYOffsetGap.roundToPx()
                // In the wrapped case, the nickname starts at x = 0 on the second row. With a 32px
                // hello height and an 8px gap, that row sits at y = 40. The icon then follows the
                // nickname at the same y.
                nicknamePlaceable.placeRelative(0, yLowerPosition)
                iconPlaceable.placeRelative(
                    nicknamePlaceable.width + nicknameIconGap.roundToPx(),
                    yLowerPosition
                )
            }
        }
    }
}

/**
 * Subcomposes one slot and measures only the first measurable it emits. Any further root nodes are
 * ignored, and first() throws if the slot emits nothing. Every slot used here has a single root,
 * and slot ids must be distinct within one measure pass.
 */
private fun subcomposeAndMeasure(
    subcomposeMeasureScope: SubcomposeMeasureScope,
    slotId: String,
    constraints: Constraints,
    content: @Composable () -> Unit
): Placeable {
    return subcomposeMeasureScope.subcompose(slotId, content)
        .first().measure(constraints)
}

/**
 * The hello text uses 24sp type on a 32sp line height, the same as the prompt, the nickname and
 * the exclamation mark, so all of them share one line box.
 */
@Composable
private fun displayHello() {
    Text(
        text = stringResource(AppStrings.greetingHello),
        style = TextStyle(
            fontSize = 24.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.W500,
            lineHeight = 32.sp
        ))
}

/**
 * FontWeight.Medium is the same weight as W500, so the "!" matches the hello text.
 */
@Composable
private fun displayExclamation() {
    Text(
        text = "!",
        style = TextStyle(
            fontSize = 24.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 32.sp
        ))
}

/**
 * A white, full-width row whose padding is larger at the top and bottom. Its content depends on
 * which NicknameCard case is passed in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun nicknameCard(
    nickname: HomeCard.NicknameCard,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the EmptyNickname and Success cases are handled here.
        when (nickname) {

            is HomeCard.NicknameCard.EmptyNickname -> {
                // The empty case uses layoutGreeting so that the prompt and the icon move together
                // as one group.
                layoutGreeting(
                    helloText = { displayHello() },
                    nicknameWithExclamation = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            // The interaction source is remembered so it survives recomposition.
                            // Passing indication = null below removes the visual press feedback.
                            val interactionSource = remember { MutableInteractionSource() }

                            Text(
                                text = stringResource(AppStrings.emptyNicknamePrompt),
                                color = ColorPalette.textColor(),
                                modifier = Modifier
                                    .drawWithCache {
                                        // Draws a 2dp underline along the bottom edge, spanning
                                        // the text's full width. Because it is drawn behind, the
                                        // text paints over it.
                                        onDrawBehind {
                                            drawLine(
                                                color = ColorPalette.lineColor(),
                                                strokeWidth = 2.dp.toPx(),
                                                start = Offset(0f, size.height),
                                                end = Offset(size.width, size.height)
                                            )
                                        }
                                    }
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = { onClick() }
                                    ),
                                style = TextStyle(
                                    fontSize = 24.sp,
                                    fontFamily = AppTheme.appFontFamily,
                                    fontWeight = FontWeight.W500,
                                    lineHeight = 32.sp
                                )
                            )

                            // The "!" sits inside the nickname slot's Row, so its width is
                            // included in the nickname width used for the fit test.
                            displayExclamation()
                        }
                    },
                    iconLayout = {
                        val interactionSource = remember { MutableInteractionSource() }

                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .background(
                                    color = ColorPalette.circleColor(),
                                    shape = CircleShape
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = { onClick() }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon has no content description. The enclosing 40dp circle is
                            // what handles the click.
                            Icon(
                                painter = painterResource(DrawableResources.nicknameEditIcon),
                                contentDescription = null,
                                tint = ColorPalette.iconTint()
                            )
                        }
                    }
                )
            }

            is HomeCard.NicknameCard.Success -> {
                // The FlowRow moves any child that does not fit the remaining width onto a new
                // line, so no explicit fit check is needed.
                FlowRow {
                    displayHello()

                    // This 12dp spacer matches the gap between the hello text and the nickname in
                    // layoutGreeting.
                    Spacer(modifier = Modifier.width(12.dp))

                    // Unlike the empty-case prompt, this clickable keeps the default press
                    // indication.
                    Text(
                        text = nickname.text,
                        color = Color.Black,
                        modifier = Modifier
                            .drawWithCache {
                                onDrawBehind {
                                    drawLine(
                                        color = ColorPalette.lineColor(),
                                        strokeWidth = 2.dp.toPx(),
                                        start = Offset(0f, size.height),
                                        end = Offset(size.width, size.height)
                                    )
                                }
                            }
                            .clickable(onClick = { onClick() }),
                        style = TextStyle(
                            fontSize = 24.sp,
                            fontFamily = AppTheme.appFontFamily,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 32.sp
                        )
                    )
                    // The "!" is a separate FlowRow child, so it can wrap onto a new line on its
                    // own, apart from the nickname.
                    displayExclamation()
                }
            }
        }
    }
}
