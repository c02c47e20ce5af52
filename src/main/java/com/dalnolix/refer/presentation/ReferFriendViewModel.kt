/*
 * Exposes referral links as a stream of screen states and passes share and copy requests straight
 * to the launcher, keeping no state of its own.
 */
package com.dalnolix.refer.presentation

import androidx.lifecycle.ViewModel
import com.dalnolix.refer.data.ReferralLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class ReferFriendViewModel(
    referFriendDataProvider: ReferFriendDataProvider,
    private val interactor: ShareLauncher,
) : ViewModel() {

    val uiState: Flow<ReferFriendResult> = referFriendDataProvider
        .observeData()
        .map<ReferralLink, ReferFriendResult> { ReferFriendResult.Success(it) }
        .onStart { emit(ReferFriendResult.Loading) }
        .catch {
            emit(ReferFriendResult.Failure)
        }

    fun shareLink(link: String) {
        interactor.shareLink(link)
    }

    fun copyLink(link: String) {
        interactor.copy(link)
    }

    sealed class ReferFriendResult {
        data class Success(val data: ReferralLink) : ReferFriendResult()
        object Loading : ReferFriendResult()
        object Failure : ReferFriendResult()
    }
}
