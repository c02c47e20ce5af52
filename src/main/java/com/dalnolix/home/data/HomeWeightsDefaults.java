/*
 * Builds a fixed HomeWeightsConfiguration from nine Configuration entries. Each entry pairs an
 * integer with an optional map of named adjustments.
 */
package com.dalnolix.home.data;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class HomeWeightsDefaults {
  // (null) leaves the configuration's map at its default value
  static public final HomeWeightsConfiguration defaultConfiguration() {
    // The arguments are positional, so their order decides each slot. The ninth entry, 1100, comes
    // last and falls outside the descending run of the others.
    return new HomeWeightsConfiguration(
      new HomeWeightsConfiguration.Configuration(
        1500,
                null),
      new HomeWeightsConfiguration.Configuration(
        1300,
                null),
      new HomeWeightsConfiguration.Configuration(
        1200,
                null),
      new HomeWeightsConfiguration.Configuration(
        1000,
                MapsKt.mapOf(TuplesKt.to("tracking_active", -300))
      ),
      new HomeWeightsConfiguration.Configuration(
              600,
                      MapsKt.mapOf(new Pair[] {
              TuplesKt.to("weighted_results_available", 0),
              TuplesKt.to("live_results_available", 0),
              TuplesKt.to("not_answered", 0),
              TuplesKt.to("live_not_answered", 0)
                      })),
      new HomeWeightsConfiguration.Configuration(
              400,
                      null
      ),
      new HomeWeightsConfiguration.Configuration(
              100,
                      null),
      new HomeWeightsConfiguration.Configuration(
              0,
                      null),
            new HomeWeightsConfiguration.Configuration(
                    1100,
                    null
                    )
    );
  }

}
