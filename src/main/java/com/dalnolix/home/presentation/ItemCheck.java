package com.dalnolix.home.presentation;

/**
 * Implementers report through isAvailable whether an item can be used.
 */
public abstract interface ItemCheck {
    
    public abstract boolean isAvailable();
}
