/*
 * Guards NavController navigation so that calls which are invalid from the current destination are
 * skipped rather than passed to navigate. navigateIfDifferent does nothing when the app is already
 * on the target. Both navigateSafe overloads require the current destination to define an action
 * with the given id, and otherwise only log through Timber.
 */
package com.dalnolix.app.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import timber.log.Timber

fun NavController.navigateIfDifferent(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extra: Navigator.Extras? = null,
) {
    // A null current destination falls through to navigate. A matching id returns from the whole
    // function, not just from the let block.
    currentDestination?.let { if (it.id == destinationId) return }
    navigate(destinationId, args, navOptions, extra)
}

fun NavController.navigateSafe(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extra: Navigator.Extras? = null,
) = navigateIfActionExists(destinationId) {
    // The same id serves as the action id in the check and is then passed to navigate, which
    // accepts either an action or a destination id.
    navigateWithId(destinationId, args, navOptions, extra)
}

fun NavController.navigateSafe(navDirections: NavDirections, args: Navigator.Extras? = null) =
    navigateIfActionExists(navDirections.actionId) {
        // Without extras, the single-argument navigate overload is used.
        navigateWithDirections(args, this, navDirections)
    }

private fun NavController.navigateWithDirections(
    navigatorExtras: Navigator.Extras?,
    navController: NavController,
    navDirections: NavDirections,
) {
    if (navigatorExtras != null) {
        navController.navigate(navDirections, navigatorExtras)
    } else {
        navController.navigate(navDirections)
    }
}

private fun NavController.navigateWithId(
    @IdRes id: Int,
    args: Bundle?,
    options: NavOptions?,
    navigatorExtras: Navigator.Extras?,
) {
    navigate(id, args, options, navigatorExtras)
}

private fun NavController.navigateIfActionExists(
    actionId: Int,
    function: () -> Unit,
) {
    // getAction also finds actions defined on parent graphs. With no current destination the check
    // fails and only the log line runs.
    if (currentDestination?.getAction(actionId) != null) {
        function()
    } else {
        Timber.d("Current destination ${currentDestination?.label} can't navigate to $actionId ")
    }
}
