/*
 * Holds a fixed list of three membership options with their keys and title resources. Nothing
 * updates this state after construction.
 */
package com.dalnolix.membership.presentation

import androidx.lifecycle.ViewModel
import com.dalnolix.AppStrings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The membership options: the rewards, refer-a-friend and about screens. */
class MembershipViewModel : ViewModel() {
    /**
     * These keys must match the ones IntentFactory.create handles; for any other key, create
     * returns null.
     */
    private val state = MutableStateFlow(
        MembershipState(
            listOf(
                MembershipState.Item.Option("rewards", AppStrings.membershipRewards),
                MembershipState.Item.Option("refer_friend", AppStrings.membershipReferFriend),
                MembershipState.Item.Option("about", AppStrings.membershipAbout),
            ),
        ),
    )

    /**
     * Returns the mutable flow typed as a read-only StateFlow.
     */
    fun state(): StateFlow<MembershipState> = state
}
