/*
 * Immutable value holding a single autoStart flag, which alone decides its equality, hash and
 * printed form.
 */
package com.dalnolix.app.extensions;

public final class AlphaShimmerConfig {
    private final boolean autoStart;

    /**
     * Two instances with the same flag are equal; identity returns true at once, and null or any
     * other type gives false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof AlphaShimmerConfig) && this.autoStart == ((AlphaShimmerConfig) other).autoStart;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.autoStart);
    }

    public String toString() {
        return "AlphaShimmerConfig(autoStart=" + this.autoStart + ')';
    }

    public final boolean getAutoStart() {
        return this.autoStart;
    }

    public AlphaShimmerConfig(boolean autoStart) {
        this.autoStart = autoStart;
    }
}
