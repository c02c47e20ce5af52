/*
 * Builds a single-choice report dialog from a ReportDialog, with a title, one item per reason
 * string, positive and negative buttons, and a dismiss listener. Callers react by replacing the
 * three lambda properties, whose defaults do nothing. show() disables the positive button and
 * stores it, and the first reason the user picks enables it again. So show() must run before any
 * selection is handled, since handleOptionSelected needs that stored button.
 */
package com.dalnolix.opinion.opiniondetails.mappers

import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.dalnolix.StyleRes
import com.dalnolix.app.extensions.disable
import com.dalnolix.app.extensions.enable
import com.dalnolix.opinion.opiniondetails.ReportDialog

class ReportDialogBuilder(
    reportDialog: ReportDialog,
    context: Context,
) : AlertDialog.Builder(context, StyleRes.alertDialogTheme) {
    /**
     * Assigned only in show(); if a selection is handled before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reportButton: Button
    var onOptionSelected: (Int) -> Unit = { defaultOptionSelected(it) }
    var onNegativeClick: () -> Unit = { defaultNegativeAction() }
    var onPositiveClick: () -> Unit = { defaultPositiveAction() }

    init {
        setTitle(reportDialog.titleResId)

        val items = reportDialog.reasonList.map { context.getString(it.nameResId) }.toTypedArray()
        // A checked index of -1 starts the list with no reason selected.
        setSingleChoiceItems(items, -1, ::handleOptionSelected)

        setPositiveButton(reportDialog.positiveButtonResId, ::handlePositiveClick)
        setNegativeButton(reportDialog.negativeButtonResId, ::handleNegativeClick)
        // Sets isDismissed however the dialog closes, whether by a button, back press or touch
        // outside.
        setOnDismissListener { handleDismiss(reportDialog, it) }
    }

    private fun defaultNegativeAction() = Unit

    private fun defaultPositiveAction() = Unit

    private fun defaultOptionSelected(index: Int) = Unit

    /**
     * Each selection passes its index on to onOptionSelected and enables the report button again.
     */
    private fun handleOptionSelected(dialogInterface: DialogInterface, index: Int) {
        onOptionSelected(index)
        reportButton.enable()
    }

    private fun handlePositiveClick(dialogInterface: DialogInterface, index: Int) {
        onPositiveClick()
    }

    private fun handleNegativeClick(dialogInterface: DialogInterface, index: Int) {
        onNegativeClick()
    }

    private fun handleDismiss(reportDialog: ReportDialog, dialogInterface: DialogInterface) {
        reportDialog.isDismissed = true
    }

    override fun show(): AlertDialog {
        return super.show().apply {
            // The report button stays disabled until a reason is chosen
            val button = getButton(DialogInterface.BUTTON_POSITIVE)!!
            button.disable()
            reportButton = button
        }
    }

    companion object {
        const val MAX_REASONS = 8
    }
}
