package com.dalnolix.app;

/**
 * Exposes one string id.
 */
public interface Identifiable {
    String getId();
}
