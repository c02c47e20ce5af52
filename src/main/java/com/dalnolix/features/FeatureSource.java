package com.dalnolix.features;

/**
 * Supplies the current FeatureList; implementations decide where it comes from.
 */
public interface FeatureSource {
    FeatureList getFeatures();
}
