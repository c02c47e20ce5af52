package com.dalnolix.refer.presentation

import com.dalnolix.refer.data.ReferralLink
import com.dalnolix.refer.data.ReferralRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The link the refer screen shows: fetched again when the screen observes it, then as stored. */
class ReferFriendDataProvider(private val repository: ReferralRepository) {

    fun observeData(): Flow<ReferralLink> = repository.stateFlow
        .onStart { repository.refreshLink() }
        .filterIsInstance<ReferralRepository.ReferralState.Present>()
        .map { it.referralLink }
}
