/*
 * Holds a report dialog's string resource ids, its selectable reasons and a mutable dismissed
 * flag.
 */
package com.dalnolix.opinion.opiniondetails

import androidx.annotation.StringRes

data class ReportDialog(
    @StringRes
    val titleResId : Int,
    @StringRes
    val negativeButtonResId : Int,
    @StringRes
    val positiveButtonResId : Int,
    val reasonList : List<Reason>,
    var isDismissed: Boolean = false
)
