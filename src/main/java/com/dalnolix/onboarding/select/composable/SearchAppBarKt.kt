/*
 * Draws a full-width, flat white top bar with two modes, chosen by the caller's searchDisplayed
 * flag. In normal mode, a tinted icon sits between two equal spacers, with a search button at the
 * right that asks the caller to turn search on. In search mode, a SearchBar replaces that row and
 * passes query text upward. The bar keeps no state of its own, so the caller must pass the changed
 * flag back in for the mode to switch.
 */
package com.dalnolix.onboarding.select.composable

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.search.SearchBar

@Composable
internal fun SearchAppBar(
	searchDisplayed: Boolean,
	showBack: Boolean,
	searchDisplayedChange: (Boolean) -> Unit,
	onBackPressed: () -> Unit,
	onQueryChanged: (String) -> Unit,
) {
	TopAppBar(
		modifier = Modifier.fillMaxWidth(),
		backgroundColor = Color.White,
		elevation = 0.dp,
		content = {
			Box(
				contentAlignment = Alignment.CenterStart,
			) {
				IconButton(
					content = {
						SelectRegionIcons.getPlainIcon()
							.invoke()
					},
					onClick = {
						// Leaving search mode takes precedence over navigating back
						if (searchDisplayed) {
							searchDisplayedChange(false)
						} else if (showBack) {
							onBackPressed()
						}
					},
				)
			}
			if (searchDisplayed) {
				SearchBar(
					onQueryChanged = onQueryChanged,
					modifier = Modifier
						.padding(start = 12.dp, end = 24.dp)
						.animateContentSize(),
				)
			} else {
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically,
				) {
					// This spacer and the one after the icon have equal weights, so the icon sits
					// midway in the row's free space.
					Spacer(modifier = Modifier.weight(1f))
					Box(
						contentAlignment = Alignment.Center,
					) {
						Icon(
							painter = painterResource(DrawableResources.appBarCenterIcon),
							contentDescription = null,
							tint = ColorPalette.greyColor(),
						)
					}
					Spacer(modifier = Modifier.weight(1f))
					Box(
						contentAlignment = Alignment.CenterEnd,
					) {
						IconButton(
							content = {
								SelectRegionIcons.getSearchTagIcon()
									.invoke()
							},
							onClick = {
								searchDisplayedChange(true)
							},
						)
					}
				}
			}
		},
	)
}
