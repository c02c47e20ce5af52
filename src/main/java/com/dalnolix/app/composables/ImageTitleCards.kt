/*
 * Lays out a centred vertical block made of an illustration, a semibold title and an optional
 * regular-weight subtitle. Both texts use the app font family and centred alignment. Fixed spacers
 * separate the three parts.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun ImageTitleBlock(
    title: String,
    subtitle: String?,
    image: Illustrations.Illustration,
    modifier: Modifier = Modifier,
) {
    // The padding is applied before the caller's modifier. As a result, anything the caller adds,
    // such as a background or size, acts inside the 32dp horizontal padding.
    Column(
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services treat the illustration as
        // decorative.
        Image(painter = painterResource(id = image.resId), contentDescription = null)
        Spacer(modifier = Modifier.height(40.dp))
        AppText(
            text = title,
            color = ColorPalette.textPrimary(),
            textStyle = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                lineHeight = 28.sp
            ),
            textAlign = TextAlign.Center,
        )
        // This 4dp spacer is emitted even when the subtitle is null, so a title-only block keeps
        // 4dp of empty space below the title.
        Spacer(modifier = Modifier.height(4.dp))
        // The subtitle is only shown when one is given.
        if (subtitle != null) {
            // The subtitle uses the same 28sp line height as the 20sp title despite its smaller
            // 16sp font, which gives its lines more relative leading.
            AppText(
                subtitle,
                color = ColorPalette.textPrimary(),
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 28.sp
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
