/*
 * Injection contract that Hilt_HomeFragment.inject calls to fill a HomeFragment's dependencies.
 */
package com.dalnolix.home.presentation;

public abstract interface FragmentComponent {
    
    public abstract void injectFragment(com.dalnolix.home.presentation.HomeFragment fragment);
}
