/*
 * Keeps only entries whose key is among the supported field names, leaving their values, nulls
 * included, unchanged.
 */
package com.dalnolix.user.domain

import com.dalnolix.account.presentation.personaldetails.PersonalDetailsFieldNames

class FilterSupportedPersonalDetailsUseCase {
    fun filter(personalDetails: Map<String, String?>): Map<String, String?> {
        val supportedPersonalDetails = personalDetails.filter { (key, _) ->
            key in PersonalDetailsFieldNames.INSTANCE.fieldNames
        }
        return supportedPersonalDetails
    }
}
