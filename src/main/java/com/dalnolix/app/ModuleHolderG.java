package com.dalnolix.app;

/**
 * An empty abstract class with no fields or methods of its own.
 */
public abstract class ModuleHolderG {
}
