/*
 * Draws a row of icons, one per Rating entry, picks each icon by whether the entry is Rated, and
 * reports taps when a callback is given.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask.Rating

/**
 * Example: five ratings with the first three Rated show three rated icons and then two unrated
 * icons tinted with the inactive colour; without onRating nothing is clickable.
 */
@Composable
fun RatingBar(
    ratings: List<Rating>,
    size: Dp,
    modifier: Modifier = Modifier,
    onRating: ((Int) -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        ratings.forEachIndexed { index, rating ->
            val isRated = rating is Rating.Rated
            // Every icon but the last gets 6 dp of end padding, so gaps fall only between icons,
            // and SpaceBetween spreads any extra row width.
            Image(
                painter = painterResource(if (isRated) DrawableResources.ratedIcon else DrawableResources.unratedIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = if (index == ratings.lastIndex) 0.dp else 6.dp)
                    .size(size = size)
                    .clickable(enabled = onRating != null) {
                        // clickable is disabled when onRating is null, so this runs only with a
                        // callback; it passes the tapped entry's value, not its index.
                        onRating!!.invoke(rating.value)
                    },
                colorFilter = if (isRated) null else ColorFilter.tint(color = ColorPalette.inactive())
            )
        }
    }
}
