/*
 * Persists a reward form as JSON in a preferences store and exposes it as a flow of FormSpec.
 * saveForm serializes a FormResponse with a lazily built Moshi adapter under the standard reward
 * form key; observeForm reads that same key, parses each stored value and maps its standardData
 * into a FormSpec, so every save re-emits to collectors.
 */
package com.dalnolix.reward.standard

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

class RewardFormRepository(
    private val moshi: Moshi,
    private val fieldMapper: FieldInputMapper,
    private val dataStoreManager: PreferencesStore,
) {

    private val formAdapter by lazy { createFormAdapter() }

    fun observeForm(): Flow<FormSpec> {
        val jsonStringFlow = dataStoreManager.getFlow(PreferenceKeys.standardRewardForm, "")
        return jsonStringFlow
            .filter { json -> json.isNotEmpty() }
            .map { json -> formAdapter.fromJson(json) }
            .map { it?.standardData!! }
            .map { mapToReward(it) }
    }

    suspend fun saveForm(response: FormResponse) {
        val json = formAdapter.toJson(response)
        dataStoreManager.put(PreferenceKeys.standardRewardForm, json)
    }

    private fun createFormAdapter(): JsonAdapter<FormResponse> {
        return moshi.adapter(FormResponse::class.java)
    }

    private fun mapToReward(data: UserData): FormSpec {
        return FormSpec(
            label = data.label,
            fields = data.fieldList.map(fieldMapper::map),
        )
    }
}
