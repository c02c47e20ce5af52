/*
 * Injection contract that Hilt_HomeActivity.inject calls to fill a HomeActivity's dependencies.
 */
package com.dalnolix.home.presentation;

public abstract interface HomeComponent {
    
    public abstract void injectActivity(com.dalnolix.home.presentation.HomeActivity activity);
}
