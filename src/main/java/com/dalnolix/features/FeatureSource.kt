/*
 * One property gives the current FeatureList of feature notifications.
 */
package com.dalnolix.features

interface FeatureSource {
    val features: FeatureList
}
