/*
 * Renders an about page with a top bar and back button, the app version, and a scrolling list of
 * libraries, each with its name, license text and project link. AboutScreen reads only appVersion
 * and libraries from AboutUiState. Back taps go to the caller through onBackButtonClick, and link
 * taps go to the platform URI handler. License text is built by HtmlUtils.parseHtml and shown in a
 * classic TextView embedded through AndroidView, where automatic link detection and clickable
 * links are turned on.
 */
package com.dalnolix.account.presentation.about

import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.IdResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.HtmlUtils
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.ApplySurveyTheme

@Composable
internal fun AboutScreen(
    uiState: AboutUiState,
    onBackButtonClick: () -> Unit
) {
    ApplySurveyTheme {
        Surface {
            // Scaffold passes the space its top bar takes as paddings, so the list content can
            // start below the bar.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = AboutComposables.titleLambda,
                        navigationIcon = {
                            IconButton(onClick = { onBackButtonClick.invoke() }, content = AboutComposables.iconLambda)
                        },
                        backgroundColor = Color.White,
                        elevation = 0.dp,
                    )
                }
            ) { paddings ->
                val layoutDirection = LocalLayoutDirection.current
                // Each side gets the Scaffold inset plus 24dp; for example, a 56dp top inset gives
                // 80dp of top padding. Start and end are resolved with the current layout
                // direction, so start lands on the right in right-to-left layouts. spacedBy adds
                // 24dp between items only, not inside one.
                LazyColumn(
                    contentPadding = PaddingValues(
                        top = paddings.calculateTopPadding() + 24.dp,
                        bottom = paddings.calculateBottomPadding() + 24.dp,
                        start = paddings.calculateStartPadding(layoutDirection) + 24.dp,
                        end = paddings.calculateEndPadding(layoutDirection) + 24.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // The version row, its 24dp gap and the divider share one item, so the list's
                    // 24dp spacing does not apply between them.
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) {
                            // With a null contentDescription the icon is skipped by accessibility
                            // services, and the version text beside it carries the information.
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = DrawableResources.versionIcon),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            // appVersion is formatted into the appVersionTemplate string resource
                            // as its argument.
                            Text(
                                text = stringResource(id = AppStrings.appVersionTemplate, uiState.appVersion),
                                fontSize = 18.sp,
                                lineHeight = 24.sp,
                                fontFamily = AppTheme.appFontFamily
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .height(24.dp)
                        )
                        Divider(color = ColorPalette.dividerColor())
                    }
                    item(content = AboutComposables.listItemLambda)
                    // Emits one lazy item per library, in list order; an empty list adds nothing
                    // after the fixed items. The index is used only to decide whether a trailing
                    // divider is drawn.
                    itemsIndexed(uiState.libraries) { index, item ->
                        Text(
                            text = item.name,
                            fontSize = 18.sp,
                            lineHeight = 25.sp,
                            color = ColorPalette.primaryText(),
                            fontFamily = AppTheme.appFontFamily
                        )
                        Spacer(
                            modifier = Modifier
                                .height(12.dp)
                        )
                        // The factory runs only when the TextView is created, so it sets only
                        // things that do not depend on the library. The update block runs again on
                        // recomposition and sets the link settings and text for the current item.
                        AndroidView(
                            factory = { context ->
                                TextView(context).apply {
                                    // The typeface comes from a font resource rather than
                                    // AppTheme.appFontFamily, which the Compose Text calls use.
                                    typeface = ResourcesCompat.getFont(
                                        context,
                                        IdResources.textFont
                                    )
                                    // Adds 6dp, converted to pixels, of extra space to every line;
                                    // the multiplier of 1f leaves the base line height unchanged.
                                    setLineSpacing(
                                        DensityUtils.dpToPx(6f),
                                        1f
                                    )
                                    // The color is resolved against the view's context, so it
                                    // follows that context's resource configuration.
                                    setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            ColorResources.bodyTextColor
                                        )
                                    )
                                }
                            },
                            update = {
                                // Linkify.ALL: web, e-mail, phone and map links
                                it.autoLinkMask = 15
                                it.setLinksClickable(true)
                                it.text = if (item.normalizedLicense == "apache2") {
                                    HtmlUtils.parseHtml(
                                        it.context.getString(
                                            AppStrings.apacheLicenseTemplate,
                                            item.copyrightStatement,
                                        ),
                                    )
                                } else {
                                    HtmlUtils.parseHtml(
                                        it.context.getString(
                                            AppStrings.licenseTemplate,
                                            item.copyrightStatement,
                                            item.license,
                                            item.licenseUrl
                                        )
                                    )
                                }
                            }
                        )
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                        )
                        // LocalUriHandler.current can only be read during composition, so it is
                        // captured here and used later inside the non-composable click lambda.
                        val uriHandler = LocalUriHandler.current
                        Text(
                            text = item.url,
                            color = ColorPalette.linkColor(),
                            lineHeight = 20.sp,
                            fontFamily = AppTheme.appFontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp,
                            modifier = Modifier
                                .clickable {
                                    // The raw url string is passed to openUri unchanged, the same
                                    // text that is shown to the user.
                                    uriHandler.openUri(item.url)
                                }
                        )
                        // Draws a gap and divider after every library except the last one. With
                        // three libraries, lastIndex is 2, so dividers follow entries 0 and 1. A
                        // single library gets none.
                        if (index != uiState.libraries.lastIndex) {
                            Spacer(
                                modifier = Modifier
                                    .height(16.dp)
                            )
                            Divider(color = ColorPalette.dividerColor())
                        }
                    }
                }
            }
        }
    }
}
