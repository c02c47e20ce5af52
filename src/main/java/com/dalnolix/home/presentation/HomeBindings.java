/*
 * Empty interface with no members; it declares nothing itself.
 */
package com.dalnolix.home.presentation;

public interface HomeBindings {
}
