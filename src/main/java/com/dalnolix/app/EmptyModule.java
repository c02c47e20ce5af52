package com.dalnolix.app;

/**
 * Declares an abstract class that has no members of its own.
 */
public abstract class EmptyModule {
}
