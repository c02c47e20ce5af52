/*
 * Empty interface; it declares no accessor methods for obtaining dependencies.
 */
package com.dalnolix.home.presentation;

public abstract interface HomeEntryPoint {
}
