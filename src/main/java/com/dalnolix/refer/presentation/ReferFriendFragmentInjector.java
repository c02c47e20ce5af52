package com.dalnolix.refer.presentation;

/**
 * Sets the injected fields of ReferFriendFragment; its BaseFragment calls this once.
 */
public interface ReferFriendFragmentInjector {
    void inject(ReferFriendFragment fragment);
}
