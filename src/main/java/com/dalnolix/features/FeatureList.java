package com.dalnolix.features;

import java.util.List;

/**
 * A raw List is returned, so callers must cast each element themselves.
 */
public interface FeatureList {
    List getItems();
}
