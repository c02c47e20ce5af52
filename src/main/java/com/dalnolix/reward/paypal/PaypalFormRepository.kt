/*
 * Stores the PayPal reward form response as JSON in preferences and exposes it as a flow of
 * address and account form specs. saveForm serializes through a Moshi adapter that is built lazily
 * on first use. observeForms reads the same key, parses it and maps each part's field list through
 * FieldInputMapper into a FormSpec.
 */
package com.dalnolix.reward.paypal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.reward.FormSpec
import com.dalnolix.reward.cash.mapper.FieldInputMapper
import com.dalnolix.reward.data.FormResponse
import com.dalnolix.reward.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class PaypalFormRepository(
    private val moshi: Moshi,
    private val fieldMapper: FieldInputMapper,
    private val dataStoreManager: PreferencesStore
) {
    private val formResponseAdapter: JsonAdapter<FormResponse> by lazy { moshi.adapter(FormResponse::class.java) }

    private fun mapUserData(userData: UserData): FormSpec {
        val fieldsInput = userData.fieldList.map {
            fieldMapper.map(it)
        }
        return FormSpec(
            label = userData.label,
            fields = fieldsInput
        )
    }

    fun observeForms(): Flow<PaypalForm> {
        // The default is an empty string, so until something is stored nothing passes the filter
        // and nothing is emitted.
        return dataStoreManager.getFlow(key = PreferenceKeys.paypalRewardForm, defaultValue = "")
            .filter { it.isNotEmpty() }
            .map { formResponseAdapter.fromJson(it) }
            .map {
                // If parsing yields null or either part is missing, the !! throws and the flow
                // fails.
                PaypalForm(
                    addressForm = mapUserData(it?.userData!!),
                    accountForm = mapUserData(it.paypalAccountData!!)
                )
            }
    }

    suspend fun saveForm(formResponse: FormResponse) {
        dataStoreManager.put(PreferenceKeys.paypalRewardForm, formResponseAdapter.toJson(formResponse))
    }

    data class PaypalForm(
        val addressForm: FormSpec,
        val accountForm: FormSpec
    )
}
