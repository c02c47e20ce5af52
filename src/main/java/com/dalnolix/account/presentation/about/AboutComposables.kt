/*
 * Holds three composable lambdas that forward to the title, icon and lazy-item render functions,
 * so callers can pass them around as slot content.
 */
package com.dalnolix.account.presentation.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AboutComposables {
    val titleLambda = @Composable { TitleComposable.renderTitle() }
    val iconLambda = @Composable { IconComposable.renderIcon() }
    val listItemLambda: @Composable LazyItemScope.() -> Unit = {
        LazyItemComposable.renderLazyItem(item = this)
    }
}
