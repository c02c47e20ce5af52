package com.dalnolix.home.data.widgets.widgetStateProviders;

import java.util.Map;

public interface WidgetStateQuery {
  y0.f_2 getState(final int id, final Map<String, Integer> trackingValue,
      final y0.f_2 fallbackFlow);

  public static abstract class WidgetStateQueryDefaults {
    /**
     * Mask bit 2 nulls trackingValue and bit 4 nulls fallbackFlow; mask 6 clears both, and other
     * bits are ignored. Any non-null handler throws.
     */
    public static y0.f_2 getStateWithDefaults(WidgetStateQuery query, int id, Map trackingValue,
        y0.f_2 fallbackFlow, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getState");
      }

      if ((mask & 2) != 0) {
        trackingValue = null;
      }

      if ((mask & 4) != 0) {
        fallbackFlow = null;
      }

      return query.getState(id, trackingValue, fallbackFlow);
    }
  }
}
