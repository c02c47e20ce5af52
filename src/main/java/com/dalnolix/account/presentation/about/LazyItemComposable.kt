/*
 * Renders the account header, using the accountHeader string id, as the content of one lazy list
 * item; listItemLambda passes its receiver scope in.
 */
package com.dalnolix.account.presentation.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.AccountHeader

internal object LazyItemComposable {
    @Composable
    fun renderLazyItem(item: LazyItemScope) {
        AccountHeader(id = AppStrings.accountHeader)
    }
}
