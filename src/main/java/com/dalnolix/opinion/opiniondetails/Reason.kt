/*
 * Pairs a reason id with its display name's string resource.
 */
package com.dalnolix.opinion.opiniondetails

import androidx.annotation.StringRes

data class Reason(val id: String, @StringRes val nameResId: Int)
