package com.dalnolix.refer.presentation;

/**
 * Sets the injected members of ReferFriendActivity; Hilt_ReferFriendActivity calls this once.
 */
public interface ReferFriendActivityInjector {
    void injectReferFriendActivity(ReferFriendActivity activity);
}
