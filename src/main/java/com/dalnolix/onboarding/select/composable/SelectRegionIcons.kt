package com.dalnolix.onboarding.select.composable

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

/**
 * The region picker's top bar icons, created once and shared. The Kotlin form of the decompiled
 * SelectRegionIcons.java, whose lambdas call Icon through a compiled name Java cannot reach.
 */
object SelectRegionIcons {

    private val plainIcon: @Composable () -> Unit = {
        Icon(painterResource(DrawableResources.plainIcon), null, Modifier.size(24.dp), Color.Black)
    }

    // Tests find the search button's icon by the tag Search_Tag.
    private val searchTagIcon: @Composable () -> Unit = {
        Icon(painterResource(DrawableResources.searchIcon), null, Modifier.size(24.dp).testTag("Search_Tag"), ColorPalette.iconTint())
    }

    fun getPlainIcon() = plainIcon

    fun getSearchTagIcon() = searchTagIcon
}
