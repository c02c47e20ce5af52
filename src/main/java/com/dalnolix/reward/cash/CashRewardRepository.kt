/*
 * Keeps the cash-reward form as JSON in preferences and exposes it as a flow of parsed models.
 * saveForm serializes a FormResponse under the cashRewardForm key. formFlow reads that key, parses
 * the JSON and maps its user data to a FormSpec and its bank account data to a BankAccountForm.
 * Both directions share one lazily created Moshi adapter.
 */
package com.dalnolix.reward.cash

import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.reward.FormSpec
import com.dalnolix.reward.cash.data.BankAccountData
import com.dalnolix.reward.cash.mapper.ExistingAccountMapper
import com.dalnolix.reward.cash.mapper.FieldInputMapper
import com.dalnolix.reward.data.FormResponse
import com.dalnolix.reward.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class CashRewardRepository(
    private val moshi: Moshi,
    private val fieldMapper: FieldInputMapper,
    private val bankAccountMapper: ExistingAccountMapper,
    private val dataStoreManager: PreferencesStore
) {
    /**
     * The adapter is created on the first formAdapter access and reused after that for reading and
     * writing.
     */
    private val formAdapterLazy = lazy { formAdapter() }


    /**
     * Until a form is saved, the stored value is the empty default, which filter drops, so nothing
     * is emitted. JSON that parses to null, or that lacks userData or bankAccountData, makes !!
     * throw and ends the flow with that error.
     */
    fun formFlow(): Flow<Pair<FormSpec, BankAccountForm>> = dataStoreManager
            .getFlow(PreferenceKeys.cashRewardForm, "")
            .filter { it.isNotEmpty() }
            .map(formAdapter::fromJson)
            .map { Pair(mapUserData(it?.userData!!), mapBankAccountForm(it.bankAccountData!!)) }

    suspend fun saveForm(form: FormResponse) {
        dataStoreManager.put(PreferenceKeys.cashRewardForm, formAdapter.toJson(form))
    }

    private val formAdapter get() = formAdapterLazy.value

    private fun mapBankAccountForm(data: BankAccountData) = data.let { accountData ->
        BankAccountForm(
            label = accountData.label,
            fields = accountData.fieldList.map(fieldMapper::map).toMutableList(),
            existingBankAccounts = accountData.existingAccountList.map(bankAccountMapper::map)
        )
    }

    private fun mapUserData(data: UserData) = data.let {
        FormSpec(
            label = it.label,
            fields = it.fieldList.map(fieldMapper::map)
        )
    }

    private fun formAdapter() = moshi.adapter(FormResponse::class.java)
}
