/*
 * Renders ConnectionSourcesState as a top bar over a spinner, an error text or a lazy list of the
 * banner, the overview and each section's sources. The screen holds no state of its own and
 * reports taps only through onAction. Styled texts become AnnotatedStrings, and the BBCode style
 * bits of each token choose bold, italic or underline.
 */
package com.dalnolix.connections.main.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.PluralStrings
import com.dalnolix.connections.main.data.network.StyledText
import com.dalnolix.connections.main.data.network.bbcode.BBCodeStringParser

/** The connection hub: its overview, the downtime banner and each section's sources with their call to action. */
@Composable
fun ConnectionSourcesScreen(state: ConnectionSourcesState, onAction: (ConnectionSourcesAction) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(AppStrings.connections_title)) },
            navigationIcon = {
                IconButton(onClick = { onAction(ConnectionSourcesAction.Back) }) { Icon(Icons.Filled.ArrowBack, stringResource(AppStrings.connections_back)) }
            },
        )
        when (state) {
            ConnectionSourcesState.Loading -> CircularProgressIndicator(Modifier.padding(24.dp))
            ConnectionSourcesState.Error -> Text(stringResource(AppStrings.connections_error), Modifier.padding(24.dp))
            is ConnectionSourcesState.Loaded -> LazyColumn(
                contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The banner item appears only when a downtime banner exists, and a null title or
                // description is left out.
                state.downtime?.let { banner ->
                    item { StyledTexts(listOfNotNull(banner.title, banner.description)) }
                }
                // The title comes first, then every description entry; a null description leaves
                // only the title.
                item { StyledTexts(listOfNotNull(state.overview.title) + state.overview.description.orEmpty(), MaterialTheme.typography.h6) }
                // Sections come in the map's order, and each header and each source is a separate
                // lazy item.
                state.sources.forEach { (section, sources) ->
                    item { Text(section, style = MaterialTheme.typography.subtitle1) }
                    sources.forEach { source ->
                        item {
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                Text(source.title, style = MaterialTheme.typography.h6)
                                Text(source.description)
                                // points sets the plural form and is also the first format
                                // argument, with frequency second, so 1 point picks the "one"
                                // form.
                                source.rewardPoints?.let { Text(pluralStringResource(PluralStrings.connections_points, it.points, it.points, it.frequency)) }
                                when {
                                    // Maintenance is checked before desktop-only, and the button
                                    // appears only when neither applies and the action has a cta.
                                    source.isUnderMaintenance -> Text(stringResource(AppStrings.connections_maintenance))
                                    source.isDesktopOnly -> Text(stringResource(AppStrings.connections_desktop_only))
                                    else -> source.action?.cta?.let { cta -> Button(onClick = { onAction(ConnectionSourcesAction.OpenSource(source)) }) { Text(cta) } }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Each styled text as a paragraph. */
@Composable
fun StyledTexts(texts: List<StyledText>, style: androidx.compose.ui.text.TextStyle = MaterialTheme.typography.body1) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        texts.forEach { Text(it.annotated(), style = style) }
    }
}

/** The tokens with their BBCode styles: bold, italic, underlined. */
fun StyledText.annotated(): AnnotatedString = buildAnnotatedString {
    // Each token gets its own span. A null field leaves the Text's style in place, so style 5
    // (BOLD or UNDERLINE) gives bold, underlined, non-italic text.
    tokens.forEach { token ->
        withStyle(
            SpanStyle(
                fontWeight = if (token.style and BBCodeStringParser.BOLD != 0) FontWeight.Bold else null,
                fontStyle = if (token.style and BBCodeStringParser.ITALIC != 0) FontStyle.Italic else null,
                textDecoration = if (token.style and BBCodeStringParser.UNDERLINE != 0) TextDecoration.Underline else null,
            ),
        ) { append(token.token) }
    }
}
