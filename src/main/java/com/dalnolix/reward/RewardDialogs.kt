/*
 * Extension functions that build themed confirmation dialogs: one gates an action behind an
 * optional confirmation, the other asks to redeem a reward and records any dismissal on the passed
 * RedeemConfirmationDialog.
 */
package com.dalnolix.reward

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalnolix.AppStrings
import com.dalnolix.PluralStrings
import com.dalnolix.StyleRes

fun Context.showOrRunAction(
    showDialog: Boolean,
    action: () -> Unit,
): AlertDialog? =
    if (showDialog) {
        // The action runs only on the positive button; cancelling just dismisses the dialog.
        AlertDialog.Builder(
            this,
            StyleRes.alert_dialog_theme
        )
            .setTitle(getString(AppStrings.action_dialog_title))
            .setMessage(getString(AppStrings.action_dialog_message))
            .setPositiveButton(AppStrings.action_dialog_confirm) { _, _ ->
                action()
            }
            .setNegativeButton(AppStrings.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    } else {
        // Without a dialog the action runs at once and null is returned.
        action()

        null
    }

fun Context.showRedeemConfirmation(
    confirmationDialog: RedeemConfirmationDialog,
    onPositiveAction: () -> Unit,
): AlertDialog =
    AlertDialog.Builder(
        this,
        StyleRes.alert_dialog_theme
    )
        .setTitle(getString(AppStrings.redeem_confirmation_title))
        .setMessage(
            resources.getQuantityString(
                PluralStrings.redeem_confirmation_message,
                confirmationDialog.points,
                confirmationDialog.points,
                confirmationDialog.rewardTitle
            )
        )
        .setPositiveButton(AppStrings.redeem) { _, _ ->
            onPositiveAction()
        }
        .setNegativeButton(AppStrings.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        .setOnDismissListener {
            // Dialog buttons also dismiss the dialog, so this becomes true after confirming as
            // well as after cancelling.
            confirmationDialog.dismissed = true
        }
        .show()
