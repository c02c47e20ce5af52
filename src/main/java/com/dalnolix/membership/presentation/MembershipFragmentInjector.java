package com.dalnolix.membership.presentation;

/**
 * Sets the members of MembershipFragment; its BaseFragment calls this once attached.
 */
public interface MembershipFragmentInjector {
    void injectMembershipFragment(MembershipFragment fragment);
}
