/*
 * Draws one numbered, draggable option card for a survey ordering list: a fixed-size number label
 * beside a bordered 44dp-high card holding a drag handle and the option text. Dragging itself is
 * left to the caller; the card only reports through onDragStart when a drag should begin. That
 * happens either on a long press anywhere on the row or as soon as a finger touches the handle,
 * the latter with a haptic tick. The caller's modifier is attached to the inner card, not the
 * outer row.
 */
package com.dalnolix.flash.composables.survey

import android.view.MotionEvent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NumberCard(
    text: String,
    number: String,
    onDragStart: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition so the pointer filter below can vibrate from its non-composable
    // event callback.
    val hapticFeedback = LocalHapticFeedback.current
    Row(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .pointerInput(Unit) {
                detectTapGestures(onLongPress = { onDragStart() })
            },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 24dp square keeps the number column the same width on every card, so the bordered
        // cards line up.
        Text(
            modifier = Modifier.size(24.dp),
            text = number,
            color = ColorPalette.textPrimary(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        // Chained after the border and padding, the caller's modifier acts on the padded content
        // area inside the border.
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .border(
                    BorderStroke(1.dp, ColorPalette.outline()),
                    RoundedCornerShape(2.dp)
                )
                .padding(start = 16.dp, end = 12.dp, top = 12.dp, bottom = 12.dp)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(DrawableResources.dragHandleIcon),
                contentDescription = null,
                // Touching the handle starts a drag right away
                modifier = Modifier.pointerInteropFilter { event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        onDragStart()
                        true
                    } else {
                        false
                    }
                },
                colorFilter = ColorFilter.tint(ColorPalette.outline())
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = text,
                color = ColorPalette.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            )

        }

    }

}
