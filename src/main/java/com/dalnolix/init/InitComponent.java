/*
 * Injection contract that Hilt_InitActivity.inject calls to populate an InitActivity's
 * dependencies.
 */
package com.dalnolix.init;

public abstract interface InitComponent {
    
    public abstract void injectActivity(com.dalnolix.init.InitActivity activity);
}
