/*
 * Holds a title string resource and an optional subtitle resource that defaults to null.
 */
package com.dalnolix.search

import androidx.annotation.StringRes

data class Placeholder(@StringRes val title: Int,
                       @StringRes val subtitle: Int? = null)
