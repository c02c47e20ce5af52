package com.dalnolix.features

/**
 * The notifications a feature's configuration lists.
 */
interface FeatureList {
    val items: List<Notification>?
}
