package com.dalnolix.app;

/**
 * Returns the system wall-clock time in milliseconds through an instance that can be injected.
 */
public final class Clock {
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
