/*
 * Turns an account menu id into an AccountState.Success.AccountItem that carries that id's
 * drawable, its label string and the caller's time text. buildItem picks the resources for each id
 * and hands them to createItem, which only assembles the model. A null result means the id has no
 * item to show.
 */
package com.dalnolix.account.domain

import timber.log.Timber
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.account.presentation.AccountState

class AccountItemFactory {

    /**
     * Every item gets the same surveyTimeText as its lastModifiedText. Only member_insights takes
     * hasSurveys as its new badge, so buildItem("member_insights", null, hasSurveys = true) gives
     * a badged item, while support and the other ids are never badged.
     */
    fun buildItem(id: String, surveyTimeText: String?, hasSurveys: Boolean = false, idvEnabled: Boolean = false): AccountState.Success.AccountItem? {
        return when (id) {
            "personal_details" -> createItem(id, DrawableResources.personalDetailsIcon, AppStrings.personalDetailsLabel, surveyTimeText)
            "id_verification" -> {
                // With the default idvEnabled = false, id_verification is dropped and the caller
                // gets null, as with an unknown id but with no log entry.
                if (idvEnabled) createItem(id, DrawableResources.idVerificationIcon, AppStrings.idVerificationLabel, surveyTimeText)
                else null
            }
            "my_profile" -> createItem(id, DrawableResources.myProfileIcon, AppStrings.myProfileLabel, surveyTimeText)
            "member_insights" -> createItem(id, DrawableResources.memberInsightsIcon, AppStrings.memberInsightsLabel, surveyTimeText, hasSurveys)
            "permissions" -> createItem(id, DrawableResources.permissionsIcon, AppStrings.permissionsLabel, surveyTimeText)
            "settings" -> createItem(id, DrawableResources.settingsIcon, AppStrings.settingsLabel, surveyTimeText)
            "my_history" -> createItem(id, DrawableResources.myHistoryIcon, AppStrings.myHistoryLabel, surveyTimeText)
            "support" -> createItem(id, DrawableResources.supportIcon, AppStrings.supportLabel, surveyTimeText, false)
            "privacy" -> createItem(id, DrawableResources.privacyIcon, AppStrings.privacyLabel, surveyTimeText)
            "about" -> createItem(id, DrawableResources.aboutIcon, AppStrings.aboutLabel, surveyTimeText)
            "terms" -> createItem(id, DrawableResources.termsIcon, AppStrings.termsLabel, surveyTimeText)
            "sign_out" -> createItem(id, DrawableResources.signOutIcon, AppStrings.signOutLabel, surveyTimeText)
            else -> {
                // Unknown ids are logged and yield null instead of throwing.
                Timber.e("Unsupported account item id: $id")
                null
            }
        }
    }

    /**
     * The argument order must match the AccountItem constructor: id, icon, label, time text,
     * badge.
     */
    private fun createItem(id: String, iconRes: Int, textRes: Int, lastModifiedText: String?, newBadge: Boolean = false) =
            AccountState.Success.AccountItem(id, iconRes, textRes, lastModifiedText, newBadge)
}
