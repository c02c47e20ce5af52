/*
 * Immutable value made of a highlight color, a base color and an autoStart flag; equality, hashing
 * and toString each use exactly these three fields.
 */
package com.dalnolix.app.extensions;

public final class ColorShimmerConfig {
    private final boolean autoStart;
    private final int baseColor;
    private final int highlightColor;

    /**
     * All three fields must match; identity returns true early, and null or a
     * non-ColorShimmerConfig gives false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ColorShimmerConfig) && this.highlightColor == ((ColorShimmerConfig) other).highlightColor && this.baseColor == ((ColorShimmerConfig) other).baseColor && this.autoStart == ((ColorShimmerConfig) other).autoStart;
        }
        return true;
    }

    public int hashCode() {
        // Fields are folded in with the multiplier 31 and wrap on int overflow; e.g. highlight 1,
        // base 2, autoStart false gives (1*31+2)*31 = 1023, plus Boolean.hashCode(false) 1237 =
        // 2260.
        int hashCode = ((Integer.hashCode(this.highlightColor) * 31) + Integer.hashCode(this.baseColor)) * 31;
        return hashCode + Boolean.hashCode(this.autoStart);
    }

    public String toString() {
        return "ColorShimmerConfig(highlightColor=" + this.highlightColor + ", baseColor=" + this.baseColor + ", autoStart=" + this.autoStart + ')';
    }

    public final boolean getAutoStart() {
        return this.autoStart;
    }

    public final int getBaseColor() {
        return this.baseColor;
    }

    public final int getHighlightColor() {
        return this.highlightColor;
    }

    public ColorShimmerConfig(int highlightColor, int baseColor, boolean autoStart) {
        this.highlightColor = highlightColor;
        this.baseColor = baseColor;
        this.autoStart = autoStart;
    }
}
