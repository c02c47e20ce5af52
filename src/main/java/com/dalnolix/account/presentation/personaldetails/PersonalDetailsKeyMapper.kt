/*
 * Maps a personal details field key to the string resource used as its label. Only six keys are
 * accepted and any other key throws IllegalArgumentException, so every new field needs an entry
 * here.
 */
package com.dalnolix.account.presentation.personaldetails

import androidx.annotation.StringRes
import com.dalnolix.AppStrings

class PersonalDetailsKeyMapper {
    @StringRes
    fun resourceIdFor(key: String): Int {
        return when (key) {
            "firstName" -> AppStrings.firstName
            "lastName" -> AppStrings.lastName
            "street" -> AppStrings.street
            "city" -> AppStrings.city
            "stateProvince" -> AppStrings.stateProvince
            "postCode" -> AppStrings.postCode
            else -> throw IllegalArgumentException("Not supported key $key")
        }
    }
}
